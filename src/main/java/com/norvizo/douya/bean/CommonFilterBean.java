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

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CommonFilterBean() {
    }

    public CommonFilterBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
