/*
 * Bottom share sheet that maps four targets onto two callbacks: the WeChat, Moments and QQ rows
 * send a SocialPlatform, while the copy-link row sends ThirdShareType.COPY. Cancel matches no
 * branch, and every click ends in dismiss().
 */
package com.pellavia.yinji.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_enum.ThirdShareType
import share.SocialPlatform

/**
 * Accepts any Activity, not only BaseActivity; the listener is required.
 */
class ShareDialog(
    mContext: Activity,
    mlistern: ShareListener,
) :
    Dialog(mContext, R.style.CenterDialogTheme),
    View.OnClickListener {
    var activity: Activity

    var listener: ShareListener

    // 微信
    private val weixinLayout: LinearLayout
        get() = findViewById(R.id.ll_weixin)

    //朋友圈
    private val momentsLayout: LinearLayout
        get() = findViewById(R.id.ll_weixin_circle)

    //QQ
    private val qqLayout: LinearLayout
        get() = findViewById(R.id.ll_qq)

    //拷贝链接
    private val copyLayout: LinearLayout
        get() = findViewById(R.id.ll_copy)

    //取消
    private val cancelText: TextView
        get() = findViewById(R.id.tv_cancle)


    init {
        activity = mContext
        listener = mlistern

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_hint_share)

        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        weixinLayout.setOnClickListener(this)
        momentsLayout.setOnClickListener(this)
        qqLayout.setOnClickListener(this)
        copyLayout.setOnClickListener(this)
        cancelText.setOnClickListener(this)
    }


    interface ShareListener {

        /**
         * Declared nullable, though this dialog only ever passes a platform value.
         */
        fun onSocialPlatformSelected(shareType: SocialPlatform?)

        fun onShareTypeSelected(shareType: ThirdShareType)

    }

    /**
     * At most one of the two callbacks fires per tap, and none for cancel; the sheet closes in
     * every case.
     */
    override fun onClick(v: View?) {

        when (v) {
            weixinLayout -> {
                listener.onSocialPlatformSelected(SocialPlatform.WECHAT)
            }

            momentsLayout -> {
                listener.onSocialPlatformSelected(SocialPlatform.WECHAT_MOMENTS)
            }

            qqLayout -> {
                listener.onSocialPlatformSelected(SocialPlatform.QQ)
            }

            copyLayout -> {
                listener.onShareTypeSelected(ThirdShareType.COPY)
            }
        }
        dismiss()

    }

}
