package immersive

import android.app.Activity
import android.graphics.Color
import com.pellavia.yinji.utils.StatusBarUtils

/**
 * Gives a screen with its own toolbar a white status bar with dark icons, the content kept below it.
 */
object ImmersiveHelper {

    @JvmStatic
    fun setImmersive(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        StatusBarUtils.useDarkIcons(activity)
    }

    @JvmStatic
    fun setup(activity: Activity) = setImmersive(activity)
}
