/*
 * Tag with an id, name, color, count and selected flag. getBean is the only way to set id, num,
 * name and color, while selected can change later through setSelected.
 */
package com.altalix.live.bean;

public class TagBean {
    private int id;
    private String name;
    private String color;
    private int num;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getNum() {
        return num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A tag of the evaluation list (TagListBean like/hate); its state is kept as the count.
     */
    public static TagBean getBean(int id, int num, String name, String color) {
        // The implicit no-argument constructor leaves selected false, so every tag built here
        // starts unselected.
        TagBean bean = new TagBean();
        bean.id = id;
        bean.num = num;
        bean.name = name;
        bean.color = color;
        return bean;
    }
}
