/*
 * Mutable holder for one tab: title and icon resource ids, a state value, a class to open and an
 * optional image object.
 */
package com.pellavia.yinji;

import com.pellavia.yinji.new_beans.TabImageUrlVo;

/**
 * Holds a tab's icon and title resources, state and the class to open.
 */
public class TabItem {
    /**
     * The constructor never sets it, so it stays 0 until setTabState is called.
     */
    private int tabState;//Current status of the Tab
    private int iconRes;
    private int titleRes;

    private Class targetClass;//The target to open after clicking

    /**
     * Left null by the constructor; only setTabImage fills it.
     */
    private TabImageUrlVo tabImage;

    /**
     * Arguments come as class, title, then icon; swapping the two int resource ids still compiles.
     */
    public TabItem(Class targetClass, int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getTabState() {
        return tabState;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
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
