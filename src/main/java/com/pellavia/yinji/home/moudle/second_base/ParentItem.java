package com.pellavia.yinji.home.moudle.second_base;

/**
 * Base of a parent (chapter) row of a two-level list; its children extend ChildItem.
 */
public class ParentItem {
}
