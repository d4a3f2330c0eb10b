/*
 * Teacher display record. The name is non-null, while the avatar URL may be absent.
 */
package com.pellavia.yinji.new_beans

data class TeacherData(
    var name: String,
    var avatarImageUrl: String?
)
