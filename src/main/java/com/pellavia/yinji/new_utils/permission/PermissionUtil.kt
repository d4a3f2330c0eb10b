package com.pellavia.yinji.new_utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission requests: [request] builds one (request code, permissions, an optional
 * handler that may explain before asking again, the callback) and [Request.start] asks for what is
 * not granted yet, through a headless fragment that receives the system's answer.
 */
object PermissionUtil {

    /** Request code of the app's system settings page opened by [defineSettingDialog]. */
    const val REQUEST_SETTING = 0x3ec

    fun request(activity: FragmentActivity) = Request(activity)

    fun isGranted(context: Context, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** True while the system would still show its dialog for one of the permissions. */
    fun canAskAgain(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /** Opens (execute) or drops (cancel) the app's settings page, to grant refused permissions. */
    fun defineSettingDialog(activity: Activity, requestCode: Int) = SettingTask(activity, requestCode)

    class SettingTask(private val activity: Activity, private val requestCode: Int) {
        fun execute() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, requestCode)
        }

        fun cancel() {
        }
    }

    /** Goes on with a request that its handler held back. */
    fun interface Resumer {
        fun resume()
    }

    class Request internal constructor(private val activity: FragmentActivity) {
        private var requestCode = 0
        private var permissions: Array<String> = emptyArray()
        private var handler: ((Int, Resumer) -> Unit)? = null
        private var callback: PermissionCallback? = null

        fun requestCode(code: Int) = apply { requestCode = code }
        fun permissions(permissions: Array<String>) = apply { this.permissions = permissions }

        /** Called instead of asking when the user refused before; asking goes on at resume(). */
        fun withHandler(handler: (Int, Resumer) -> Unit) = apply { this.handler = handler }
        fun callback(callback: PermissionCallback) = apply { this.callback = callback }

        fun start() {
            val denied = permissions.filterNot { isGranted(activity, listOf(it)) }
            if (denied.isEmpty()) {
                callback?.onGranted(requestCode, permissions.toMutableList())
                return
            }
            val h = handler
            if (h != null && canAskAgain(activity, *denied.toTypedArray())) {
                h(requestCode, Resumer { ask() })
            } else {
                ask()
            }
        }

        private fun ask() {
            val fragment = PermissionFragment()
            fragment.setup(permissions, requestCode, callback)
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        }
    }

    private const val TAG = "PermissionUtil"

    /** Asks once it is attached, reports the answer, then removes itself. */
    class PermissionFragment : Fragment() {
        private var permissions: Array<String> = emptyArray()
        private var code = 0
        private var callback: PermissionCallback? = null

        internal fun setup(permissions: Array<String>, code: Int, callback: PermissionCallback?) {
            this.permissions = permissions
            this.code = code
            this.callback = callback
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            @Suppress("DEPRECATION")
            requestPermissions(permissions, code and 0xffff)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = mutableListOf<String>()
            val denied = mutableListOf<String>()
            permissions.forEachIndexed { i, permission ->
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(permission) else denied.add(permission)
            }
            if (denied.isEmpty()) callback?.onGranted(code, granted) else callback?.onDenied(code, denied)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
