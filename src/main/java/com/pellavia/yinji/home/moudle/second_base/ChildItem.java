/*
 * Base type holding a parent's name; protected so subclasses may set parentName directly.
 */
package com.pellavia.yinji.home.moudle.second_base;

public class ChildItem {
    protected String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
