/*
 * Holds one purchase-notes section: a title and its lines of content.
 */
package com.pellavia.yinji.new_ui.course_detail.data

// 购课须知数据
class CoursePurchaseNoteVO {
  var title: String? = null
  var content: List<String>? = null
}
