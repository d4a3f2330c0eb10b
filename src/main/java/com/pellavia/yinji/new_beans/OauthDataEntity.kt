/*
 * Groups an access token with two user id strings, all of them non-null.
 */
package com.pellavia.yinji.new_beans

data class OauthDataEntity(
    var userIdForIos: String,
    var accessToken: String,
    var userId: String
)
