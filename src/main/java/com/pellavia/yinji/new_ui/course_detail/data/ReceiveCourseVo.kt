/*
 * Plain holder of id, img, name and des, each nullable and null by default.
 */
package com.pellavia.yinji.new_ui.course_detail.data

/**
 * 赠送单个课程的信息
 */
class ReceiveCourseVo {
    var id: String? = null
    var img: String? = null
    var name: String? = null
    var des: String? = null

}
