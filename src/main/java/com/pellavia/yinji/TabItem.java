package com.pellavia.yinji;

import com.pellavia.yinji.new_beans.TabImageUrlVo;

/**
 * Holds a tab's index, type, state and the class to open.
 */
public class TabItem {
    private int tabState;//Current status of the Tab
    private int tabIndex;
    private int tabType;

    /**
     * A raw Class: nothing checks that it can actually be opened.
     */
    private Class targetClass;//The target to open after clicking

    private TabImageUrlVo tabImage;

    /**
     * tabState is not set here, so it starts at 0 until setTabState is called.
     */
    public TabItem(Class targetClass, int tabType, int tabIndex) {
        this.tabType = tabType;
        this.tabIndex = tabIndex;
        this.targetClass = targetClass;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getTabType() {
        return tabType;
    }

    public int getTabState() {
        return tabState;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTabState(int tabState) {
        this.tabState = tabState;
    }

    public TabImageUrlVo getTabImage() {
        return tabImage;
    }

    public void setTabImage(TabImageUrlVo tabImage) {
        this.tabImage = tabImage;
    }
}
