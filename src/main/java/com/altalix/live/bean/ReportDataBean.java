/*
 * Pairs one text with a selected flag; the text is fixed at construction, while selected can be
 * toggled later through setSelected.
 */
package com.altalix.live.bean;

public class ReportDataBean {
    private String content;
    private boolean selected;

    public ReportDataBean(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
