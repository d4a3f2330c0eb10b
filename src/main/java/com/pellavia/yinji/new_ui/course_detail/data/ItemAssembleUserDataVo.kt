/*
 * Holds a group-buy user's nickname and avatar, as used by ItemAssembleDataVo.
 */
package com.pellavia.yinji.new_ui.course_detail.data

// 拼团用户数据
class ItemAssembleUserDataVo {
  var nickname: String? = null
  var avatar: ItemAssembleUserAvatarVo? = null
}
