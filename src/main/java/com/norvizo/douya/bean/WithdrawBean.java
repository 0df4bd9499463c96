/*
 * A withdrawal option: id and amount are read-only, and selected, false until set, is the one
 * field the client changes.
 */
package com.norvizo.douya.bean;

/**
 * One withdrawal amount; selected is the client's choice.
 */
public class WithdrawBean {

    private int id;
    private String amount;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
