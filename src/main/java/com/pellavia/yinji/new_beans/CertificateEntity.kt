/*
 * Immutable certificate record: images, certification time, text and edging colors, and its user;
 * every field but the time is nullable.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.mine.moudle.UserEntity

data class CertificateEntity(
    val id: String?,
    val certificateImage: String?,
    val certificatedTime: Long,
    val dateColor: String?,
    val describe: String?,
    val describeColor: String?,
    val edgingColor: String?,
    val nicknameColor: String?,
    val signetImage: String?,
    val user: UserEntity?
)
