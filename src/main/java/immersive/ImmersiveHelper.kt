package immersive

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Gives a screen with its own toolbar a white status bar with dark icons, the content kept below it.
 */
object ImmersiveHelper {

    @JvmStatic
    fun setImmersive(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setup(activity: Activity) = setImmersive(activity)
}
