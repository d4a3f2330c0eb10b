package com.pellavia.yinji.new_utils.permission

/** The answer to a [PermissionUtil] request: the permissions granted, or those refused. */
interface PermissionCallback {
    fun onGranted(requestCode: Int, grantPermissions: MutableList<String>)

    fun onDenied(requestCode: Int, deniedPermissions: MutableList<String>)
}
