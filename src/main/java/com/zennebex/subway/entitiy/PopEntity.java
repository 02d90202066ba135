/*
 * One popup-menu entry: the name passed to its only constructor, and a check flag that starts
 * false until setCheck changes it.
 */
package com.zennebex.subway.entitiy;

/**
 * 弹出菜单条目
 */
public class PopEntity {

    private String name;
    private boolean check;

    public PopEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
