package com.pellavia.yinji.new_enum

/**
 * No codes are stored, so reordering entries changes their ordinals.
 */
enum class CurrentNetType {
    MOBILE, //移动流量
    WIFI, //WIFI
    NONE //既无WIFI也无流量
}
