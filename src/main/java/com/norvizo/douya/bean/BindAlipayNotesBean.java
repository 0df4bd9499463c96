package com.norvizo.douya.bean;

/**
 * The Alipay binding notes setting (settings key alipay_notes).
 */
public class BindAlipayNotesBean {

    private String alipay_notes;

    public String getAlipay_notes() {
        return alipay_notes;
    }
}
