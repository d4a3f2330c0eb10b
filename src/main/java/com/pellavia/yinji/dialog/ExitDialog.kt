/*
 * Shows a centered exit confirmation: cancel dismisses it, while confirm only calls the listener's
 * onExit and leaves the dialog open, so closing or finishing is left to the listener.
 */
package com.pellavia.yinji.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.pellavia.yinji.R

class ExitDialog(mContext: Activity, private var exitListen: ExitListener) : Dialog(mContext,R.style.CenterDialogTheme), View.OnClickListener {
    interface ExitListener {
        fun onExit()
    }

    var mContext: Activity

    init {
        this.mContext = mContext
    }

    /**
     * Looked up on every access, so valid only once onCreate has set the content view.
     */
    private val cancelButton: TextView
        get() = findViewById<View>(R.id.cancel_exit) as TextView
    private val confirmButton: TextView
        get() = findViewById<View>(R.id.confirm_exit) as TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_window_exit)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The identity comparison works because findViewById returns the same inflated view
        // instance each time.
        if (v === cancelButton) {
            dismiss()
        } else if (v === confirmButton) {
            exitListen.onExit()

        }
    }
}
