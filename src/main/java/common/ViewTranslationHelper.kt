package common

import android.view.View

/**
 * Moves views along the Y axis (the home header is reset to an offset of 0 this way).
 */
class ViewTranslationHelper private constructor() {

    fun translateY(view: View, y: Float) {
        view.translationY = y
    }

    companion object {
        private val instance = ViewTranslationHelper()

        @JvmStatic
        fun getInstance(): ViewTranslationHelper = instance
    }
}
