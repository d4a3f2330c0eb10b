package com.pellavia.yinji.new_beans

/**
 * CC 直播 APP 参数
 */
data class CCVideoAppParams(
    //课程id
    var id: String?,
    //房间ID
    var roomId: String?,
    //房间用户
    var userName: String?,
    //房间口令
    var userPassword: String?,
    var recordId: String?,
    var liveId: String?,
    var recordApiKey: String?,
    var recordVideoId: String?,
    //房间名称
    var roomName: String?

)
