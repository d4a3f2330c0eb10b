/*
 * Collects a six-character invitation code in a popup and reports it to a listener. onViewCreated
 * finds the input field and sends both buttons to onClick. OK closes the popup, rejects empty or
 * wrong-length text with a toast, and passes valid text to the callback set through setCallback.
 */
package com.pellavia.yinji.new_ui.order.order.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.utils.ToastUtil
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import razerdp.basepopup.BasePopupWindow

@ActivityScoped
class CodeSelectPopWindow  @Inject constructor(@ActivityContext context: Context):BasePopupWindow(context),View.OnClickListener {
    /**
     * The injected context must be a BaseActivity, and any other context makes construction throw
     * a ClassCastException.
     */
    private val activity: BaseActivity = context as BaseActivity
    private var callback: OnCodeConfirmListener? = null
    private var codeEditText:EditText? = null

    fun getActivity(): BaseActivity{
        return this.activity
    }
    fun setCallback(clickListener: OnCodeConfirmListener){
        callback = clickListener
    }

    init {
        setContentView(R.layout.view_school_invitation)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        codeEditText = contentView.findViewById(R.id.et_code)
        val close = contentView.findViewById<ImageView>(R.id.iv_close)
        val btnOk = contentView.findViewById<Button>(R.id.btn_ok)
        close.setOnClickListener(this)
        btnOk.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_close ->{
                dismiss()
            }
            R.id.btn_ok->{
                // The popup is dismissed before the checks, so it also closes when the input is
                // rejected.
                dismiss()
                val code = codeEditText?.text
                if(TextUtils.isEmpty(code)){
                    ToastUtil.showToast("输入不能为空")
                    return
                }
                // This counts characters, not digits: "12345" has length 5 and is rejected, while
                // any six characters pass.
                if(code?.length != 6){
                    ToastUtil.showToast("请输入6位邀请码")
                    return
                }
                callback?.onCodeConfirmed(code.toString())
            }
        }
    }


    interface OnCodeConfirmListener {
        fun onCodeConfirmed(code: String)
    }



}
