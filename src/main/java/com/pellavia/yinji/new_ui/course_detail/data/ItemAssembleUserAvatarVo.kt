/*
 * Holds the avatar image URL that ItemAssembleUserDataVo points to.
 */
package com.pellavia.yinji.new_ui.course_detail.data

// 拼团头像数据
class ItemAssembleUserAvatarVo {
  var url: String? = null
}
