package com.norvizo.douya.ui.incomedetail;

/**
 * One row of the income detail list. The three bill types answer in two shapes, and both are read
 * into this.
 */
public class IncomeDetailItem {
    private final String title;
    private final String amount;
    private final String remark;
    private final String createdAt;

    public IncomeDetailItem(String title, String amount, String remark, String createdAt) {
        this.title = title;
        this.amount = amount;
        this.remark = remark;
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
