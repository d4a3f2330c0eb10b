/*
 * Bottom sheet that offers three payment methods and reports the pick as ThirdPayType WECHAT, ALI
 * or CREDIT_PAY to the listener given at construction. Every tap, including the close icon, ends
 * by dismissing the sheet.
 */
package com.pellavia.yinji.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_enum.ThirdPayType

/**
 * The listener is non-null, so each pick reaches it without a null check.
 */
class PayTypeDialog(
    mContext: BaseActivity,
    mlistern: PayTypeListener,
) :
    Dialog(mContext, R.style.CenterDialogTheme),
    View.OnClickListener {
    var activity: BaseActivity

    var listener: PayTypeListener

    // 微信
    private val wxContainer: ConstraintLayout
        get() = findViewById(R.id.clWxContainer)

    //支付宝
    private val aliContainer: ConstraintLayout
        get() = findViewById(R.id.clAliContainer)

    //花呗
    private val huaBeiContainer: ConstraintLayout
        get() = findViewById(R.id.clHuaBeiContainer)

    //关闭
    private val closeIv: ImageView
        get() = findViewById(R.id.ivClose)


    init {
        activity = mContext
        listener = mlistern

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_hint_select_paytype)

        val window = window
        // Anchored at the bottom, full width, as tall as its content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        wxContainer.setOnClickListener(this)
        aliContainer.setOnClickListener(this)
        huaBeiContainer.setOnClickListener(this)
        closeIv.setOnClickListener(this)
    }

    interface PayTypeListener {

        fun onPayTypeSelected(payType: ThirdPayType)

    }

    /**
     * The close icon matches no branch, so it dismisses without a callback; each payment row fires
     * exactly one callback before the dismiss.
     */
    override fun onClick(v: View?) {

        when (v) {
            wxContainer -> {
                listener.onPayTypeSelected(ThirdPayType.WECHAT)
            }

            aliContainer -> {
                listener.onPayTypeSelected(ThirdPayType.ALI)
            }

            huaBeiContainer -> {
                listener.onPayTypeSelected(ThirdPayType.CREDIT_PAY)
            }
        }

        dismiss()

    }

}
