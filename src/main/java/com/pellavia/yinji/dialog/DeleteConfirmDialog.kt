/*
 * Shows a top-anchored confirmation dialog: delete runs the listener's doDel and then dismisses,
 * while cancel only dismisses. The message is copied into its view once, in onCreate, so setDes
 * must be called before the dialog is first shown.
 */
package com.pellavia.yinji.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.utis.DensityUtils

class DeleteConfirmDialog(mContext: BaseActivity, private var delListen: DeleteListener) : Dialog(mContext,R.style.CenterDialogTheme), View.OnClickListener {
    var mContext: BaseActivity
    /**
     * Default prompt, replaced by setDes; read only once, in onCreate.
     */
    private var text = "确认删除?"

    init {
        this.mContext = mContext
    }

    /**
     * Each getter looks the view up again, so these work only after setContentView in onCreate.
     */
    private val cancelButton: TextView
        get() = findViewById<View>(R.id.cancel_btn) as TextView
    private val delButton: TextView
        get() = findViewById<View>(R.id.del_btn) as TextView

    private val descView: TextView
        get() = findViewById<View>(R.id.del_des) as TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_del)
        val attrs = window?.attributes
        // Offsets the window 170 dp down from the top edge chosen by the gravity set below.
        attrs?.y = DensityUtils.dpToPx(mContext, 170.toFloat())
        window?.setAttributes(attrs)
        window?.setGravity(Gravity.TOP)

        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        descView.text = text
        cancelButton.setOnClickListener(this)
        delButton.setOnClickListener(this)
    }

    fun setDes(des: String): DeleteConfirmDialog {
        text = des
        return this
    }

    override fun onClick(v: View?) {
        if (v === cancelButton) {
            dismiss()
        } else if (v === delButton) {
            delListen.doDel()
            dismiss()
        }
    }

    interface DeleteListener {
        fun doDel()
    }
}
