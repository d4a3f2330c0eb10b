package com.pellavia.yinji.new_enum

/**
 * Entry names are mixed case; valueOf lookups by name are case-sensitive.
 */
enum class ConfigAdType {
    Link, Course, QRCode, Internal,
    NoLink, WxApp //NoLink 无链接, WxApp 小程序
}
