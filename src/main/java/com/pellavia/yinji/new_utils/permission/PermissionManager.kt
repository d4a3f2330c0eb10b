/*
 * Gates actions behind Android runtime permissions. requestPermission runs the listener at once
 * when no check is needed or the permissions are already granted; otherwise it shows a
 * PermissionDialog that describes them. Confirming the dialog starts a PermissionUtil request
 * under REQUEST_CODE. A grant runs the listener, while a denial that canAskAgain reports as no
 * longer askable reopens the dialog for only the denied permissions, so dialog and request can
 * repeat. The permission groups are fixed arrays exposed through getters.
 */
package com.pellavia.yinji.new_utils.permission

import android.Manifest
import com.pellavia.yinji.dialog.PermissionDialog
import com.pellavia.yinji.global.BaseActivity

object PermissionManager {
    private const val REQUEST_CODE = 778
    const val REQUEST_CODE_SECOND = 779
    private val PHONE_STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Each of these getters returns the same array instance on every call, so writing into the
     * returned array changes the group for every later request.
     */
    val phoneStoragePermissions: Array<String>
        get() = PHONE_STORAGE_PERMISSIONS

    private val CAMERA_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    val cameraPermissions: Array<String>
        get() = CAMERA_PERMISSIONS

    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    val storagePermissions: Array<String>
        get() = STORAGE_PERMISSIONS

    private val AUDIO_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    val audioPermissions: Array<String>
        get() = AUDIO_PERMISSIONS

    private val CALL_PHONE_PERMISSIONS = arrayOf(
        Manifest.permission.CALL_PHONE
    )

    val callPhonePermissions: Array<String>
        get() = CALL_PHONE_PERMISSIONS

    private val CALENDAR_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    val calendarPermissions: Array<String>
        get() = CALENDAR_PERMISSIONS

    /**
     * Builds and starts the request. The handler passes each pause to resumeRequest, and the
     * callback keeps the same array and listener so that a denial can reopen the dialog.
     */
    private fun requestPermissions(activity: BaseActivity, permissionStrs: Array<String>, listener: (() -> Unit)?) {
        PermissionUtil.request(activity)
            .requestCode(REQUEST_CODE)
            .permissions(permissionStrs)
            .withHandler { requestCode, resumer ->
                resumeRequest(requestCode, resumer)
            }
            .callback(PermissionRequestCallback(activity, permissionStrs, listener))
            .start()
    }

    /**
     * Only requests made under REQUEST_CODE are resumed; for any other code the resumer is left
     * untouched.
     */
    private fun resumeRequest(requestCode: Int, resumer: PermissionUtil.Resumer) {
        if(requestCode == REQUEST_CODE) {
            resumer.resume()
        }
    }

    /**
     * Turns on one dialog row per recognised permission; for example, READ_CALENDAR and
     * WRITE_CALENDAR both set the calendar row. READ_EXTERNAL_STORAGE and CALL_PHONE set no row
     * but are still passed on to the request. If obtain returns null, every safe call is skipped,
     * nothing is requested and the listener never runs.
     */
    private fun requestWithDialog(activity: BaseActivity, permissionStrs: Array<String>, type: String, listener: (() -> Unit)?) {
        val dialog = PermissionDialog.obtain(activity)
        for(permission in permissionStrs) {
            when (permission) {
                Manifest.permission.CAMERA -> dialog?.withShowCamera(true)
                Manifest.permission.RECORD_AUDIO -> dialog?.withShowAudio(true)
                Manifest.permission.READ_PHONE_STATE -> dialog?.withShowPhone(true)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> dialog?.withShowSave(true)
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> dialog?.withShowCalendar(true)
            }
        }
        dialog?.setType(type)
        dialog?.withDismissOnYes(true)
        dialog?.setInquireListener(PermissionDialogCallback(activity, permissionStrs, listener))
        dialog?.show()
    }

    class PermissionDialogCallback(private val activity: BaseActivity, private val permissionStrs: Array<String>, private val listener: (() -> Unit)?): PermissionDialog.InquireListener {
        override fun onInquire() {
            requestPermissions(activity, permissionStrs, listener)
        }

    }

    class PermissionRequestCallback(private val activity: BaseActivity, private val permissionStrs: Array<String>, private val listener: (() -> Unit)?): PermissionCallback {
        /**
         * Unlike onDenied, this does not check the request code.
         */
        override fun onGranted(requestCode: Int, grantPermissions: MutableList<String>) {
            listener?.invoke()
        }

        /**
         * canAskAgain is checked against the whole original array, while the reopened dialog is
         * built from the denied ones only. When asking is still possible, the denial ends here
         * without calling the listener.
         */
        override fun onDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
            if(requestCode == REQUEST_CODE) {
                if(!PermissionUtil.canAskAgain(activity, *permissionStrs)) {
                    requestWithDialog(activity, deniedPermissions.toTypedArray(), PermissionDialog.inquireType, listener)
                }
            }
        }
    }

    /**
     * When isNeedPermission is false the listener runs without any check. When isGranted fails,
     * the full array goes to the dialog, not only the missing permissions.
     */
    fun requestPermission(isNeedPermission: Boolean, activity: BaseActivity, permissions: Array<String>, listener: (() -> Unit)?) {
        if(!isNeedPermission) {
            listener?.invoke()
            return
        }
        if(PermissionUtil.isGranted(activity, permissions.toMutableList())) {
            listener?.invoke()
            return
        } else {
            requestWithDialog(activity, permissions, PermissionDialog.inquireType, listener)
        }
    }
}
