/*
 * Numeric fields start at -1 and content at a single space.
 */
package com.pellavia.yinji.new_beans

class Danma {//弹幕
    var vod_id: Int = -1
    var send_time: Int = -1
    var style_type: Int = -1
    var content: String = " "
    var user_id: Int = -1
}
