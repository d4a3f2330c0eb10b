/*
 * Shows a bottom-anchored, full-width dialog that displays one phone number and, when its call
 * button is tapped, closes itself and hands the number to a listener. Callers chain setPhoneNumber
 * and setOnCallListener before show(). onCreate copies the number into the text view only once,
 * when the dialog is first created.
 */
package com.pellavia.yinji.new_ui.mine.material_express.logistics

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pellavia.yinji.R

class CallPhoneDialog(mContext: Context) :
    Dialog(mContext, R.style.CenterDialogTheme), View.OnClickListener {

    /**
     * Looked up again on every access, so it only resolves after setContentView has run in
     * onCreate.
     */
    private val callButton: TextView
        get() = findViewById(R.id.callPhone)

    private val phoneNumberText: TextView
        get() = findViewById(R.id.phoneNumber)


    private var listener: OnCallListener? = null
    private var phoneNumber: String? = null

    var hostContext:Context = mContext

    interface OnCallListener {
        fun onNumberConfirmed(number: String)
    }

    fun setOnCallListener(listener: OnCallListener): CallPhoneDialog {
        this.listener = listener
        return this
    }

    fun setPhoneNumber(number:String):CallPhoneDialog{
        this.phoneNumber = number
        return this
    }

    /**
     * Local copies let the nullable properties be smart-cast. A tap with no listener or no number
     * is ignored, and the dialog is dismissed before the listener runs.
     */
    override fun onClick(v: View?) {
        val listener = listener
        val phoneNumber = phoneNumber
        when (v) {
            callButton -> {
                if (listener != null && phoneNumber != null) {
                    dismiss()
                    listener.onNumberConfirmed(phoneNumber)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_call_phone)
        window?.setGravity(Gravity.BOTTOM) // 显示在底部
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        callButton.setOnClickListener(this)
        phoneNumberText.text = phoneNumber
    }

}
