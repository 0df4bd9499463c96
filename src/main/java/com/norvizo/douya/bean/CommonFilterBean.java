package com.norvizo.douya.bean;

/**
 * One row of the filter popup: its text and whether it is the chosen one.
 */
public class CommonFilterBean {

    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public CommonFilterBean() {
    }

    public CommonFilterBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
