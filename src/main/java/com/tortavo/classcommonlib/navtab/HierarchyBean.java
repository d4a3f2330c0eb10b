/*
 * Label holder whose name is set once in the constructor and only read afterwards.
 */
package com.tortavo.classcommonlib.navtab;

/**
 * One level shown by HierarchyNavigatioinLayout.
 */
public class HierarchyBean {
    private String name;

    public HierarchyBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
