/*
 * Holds a course's id, name, description and image URL, and is Serializable so Java serialization
 * can write it.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import java.io.Serializable

// 赠课数据
class ItemReceiveCourseFo : Serializable {
  var id: String? = null
  var name: String? = null
  var description: String? = null
  var imageUrl: String? = null
}
