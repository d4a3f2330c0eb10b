package web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens the app's web page (WebActivity) on a url, and the app store page to rate the app.
 * The older call forms ([Companion], [ServiceChatLauncher]) open the same web page.
 */
object WebLauncher {

    private const val WEB_ACTIVITY = "com.pellavia.yinji.new_ui.web.WebActivity"

    /**
     * Opens [url] in the web page with the refresh [type], the group-join flag and [courseId]
     * (callback is not read by the page). [finishCurrent] closes [activity] once the page is open,
     * as after a payment.
     */
    @JvmStatic
    fun launch(
        finishCurrent: Boolean,
        bundle: Bundle?,
        activity: Activity,
        url: String?,
        type: Int,
        jointGroup: Boolean,
        courseId: String?,
        callback: String?
    ) {
        val intent = Intent().setClassName(activity, WEB_ACTIVITY)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        intent.putExtra("jointGroup", jointGroup)
        intent.putExtra("courseId", courseId)
        activity.startActivity(intent)
        if (finishCurrent) activity.finish()
    }

    object Companion {
        @JvmStatic
        fun launch(
            finishCurrent: Boolean, bundle: Bundle?, activity: Activity, url: String?, type: Int,
            jointGroup: Boolean, courseId: String?, callback: String?
        ) = WebLauncher.launch(finishCurrent, bundle, activity, url, type, jointGroup, courseId, callback)
    }

    object ServiceChatLauncher {
        @JvmStatic
        fun launch(
            finishCurrent: Boolean, bundle: Bundle?, activity: Activity, url: String?, type: Int,
            jointGroup: Boolean, courseId: String?, callback: String?
        ) = WebLauncher.launch(finishCurrent, bundle, activity, url, type, jointGroup, courseId, callback)

        @JvmStatic
        fun openWebPage(
            finishCurrent: Boolean, bundle: Bundle?, activity: Activity, url: String?, type: Int,
            jointGroup: Boolean, courseId: String?, callback: String?
        ) = WebLauncher.launch(finishCurrent, bundle, activity, url, type, jointGroup, courseId, callback)
    }

    object ServiceChatLauncherKt {
        /** Opens the app's page in the app store, to rate it; nothing when no store is installed. */
        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
        }
    }
}
