package com.pellavia.yinji.new_enum

//数据源主界面
public enum class DataSourceIndex {
    /**
     * No codes are stored, so reordering entries changes their ordinals.
     */
    FIRST, //第一界面
    MIDDLE, //第二界面
    LAST, //第三界面
    FIRSTANDLAST // 数据源兼容第一和三级界面
}
