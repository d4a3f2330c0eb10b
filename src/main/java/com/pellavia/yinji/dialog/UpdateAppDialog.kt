/*
 * Wraps an AlertDialog that prompts for an app update; show builds a new dialog only when none is
 * currently showing, and the update button calls the callback.
 */
package com.pellavia.yinji.dialog

import androidx.appcompat.app.AlertDialog
import com.pellavia.yinji.global.BaseActivity

class UpdateAppDialog(mContext: BaseActivity, private val defListen: UpdateCallback,resource : Int) {

    private val context: BaseActivity = mContext
    private var dialog: AlertDialog? = null

    fun interface UpdateCallback {
        fun onUpdate()
    }

    fun show() {
        if (dialog?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(context)
        builder.setMessage("检查到该试卷中存在新题型，需要更新app后作答")
            .setNegativeButton("取消", null)
            .setPositiveButton("更新") { _, _ -> defListen.onUpdate() }
        dialog = builder.create()
        dialog?.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

}
