/*
 * Keeps at most one non-cancelable loading spinner on screen through a lazily created singleton.
 * showLoading builds and shows a transparent AlertDialog unless one is already marked showing.
 * dismissLoading tears it down and clears the flag so that the next showLoading can create a fresh
 * one.
 */
package com.pellavia.yinji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.pellavia.yinji.R
import kotlin.jvm.JvmStatic

class LoadingDialogManager private constructor() {
    fun dismissLoading() {
        dialog?.let {
            // Any throwable from dismiss is swallowed so the reset below always runs.
            try {
                it.dismiss()
            } catch (e: Throwable) {
            }
        }
        dialog = null
        showing = false
    }

    @SuppressLint("InflateParams")
    fun showLoading(context: Context?) {
        // Expects an Activity, since the context is cast; a finishing Activity gets no dialog.
        if (context == null || (context as Activity).isFinishing) {
            return
        }
        if (showing) {
            return
        }
        dialog = AlertDialog.Builder(context, R.style.loading_progressBar_style).create()
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.show()
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.setContentView(mView)
        }
        showing = true
    }

    companion object {
        var mInstance: LoadingDialogManager? = null

        @JvmStatic
        val instance: LoadingDialogManager?
            get() {
                if (mInstance == null) {
                    synchronized(LoadingDialogManager::class.java) {
                        if (mInstance == null) {
                            mInstance = LoadingDialogManager()
                            return mInstance
                        }
                    }
                }
                return mInstance
            }
        /**
         * The dialog and the flag live in the companion, so every caller of the singleton shares
         * them.
         */
        private var dialog: AlertDialog? = null
        private var showing = false

    }
}
