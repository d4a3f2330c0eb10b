/*
 * Presents a bottom sheet of four share targets for a clock record. onCreate wires the buttons,
 * then prepareShareData unpacks the ClockParam into the clock and section id and builds share
 * images in advance from the record's URLs. A tap maps the chosen view to a SocialPlatform and a
 * share-type label, sends the share through XhsShareHelper, reports a map describing the share to
 * the callback, and dismisses.
 */
package com.pellavia.yinji.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.utils.XhsShareHelper
import com.pellavia.yinji.video.moudle.ClocksEntity
import share.ShareImage
import share.SocialPlatform

class ShareClockDialog(mContext: BaseActivity, private val param: ClockParam, private var clockListen: ShareCallback) :
    Dialog(mContext, R.style.CenterDialogTheme), View.OnClickListener {
    var mContext: BaseActivity

    /**
     * These stay null for NO_CLOCK records or empty URLs and are then passed to the share helper
     * as null.
     */
    private var qqImage: ShareImage? = null
    private var microBlogImage: ShareImage? = null
    /**
     * Assigned in prepareShareData, which onCreate calls; reading them before then throws.
     */
    private lateinit var clocks: ClocksEntity
    private lateinit var sectionId: String

    init {
        this.mContext = mContext
    }

    private val qzoneView: LinearLayout
        get() = findViewById<View>(R.id.ll_qzone) as LinearLayout
    private val weixinView: LinearLayout
        get() = findViewById<View>(R.id.ll_weixin) as LinearLayout
    private val weixinCircleView: LinearLayout
        get() = findViewById<View>(R.id.ll_weixin_circle) as LinearLayout
    private val sinaView: LinearLayout
        get() = findViewById<View>(R.id.ll_sina) as LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_hint_clock)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        qzoneView.setOnClickListener(this)
        weixinView.setOnClickListener(this)
        weixinCircleView.setOnClickListener(this)
        sinaView.setOnClickListener(this)
        prepareShareData()
    }

    private fun prepareShareData() {
        clocks = param.clocksEntity
        if ("NO_CLOCK" != clocks.recordType) {
            val imageURL = clocks.imageURL
            val microBlogImageUrl = clocks.microBlogImageUrl
            if (!TextUtils.isEmpty(imageURL)) {
                qqImage = ShareImage(mContext, imageURL)
            }
            if (!TextUtils.isEmpty(microBlogImageUrl)) {
                microBlogImage = ShareImage(mContext, microBlogImageUrl)
            }
        }

        sectionId = param.sectionId
    }

    override fun onClick(v: View?) {
        // Label sent to the callback as shareType; for QQ Zone and Weibo its values differ from
        // the SocialPlatform names.
        var shareto = ""
        val type: SocialPlatform? = when (v) {
            qzoneView -> {
                shareto = "QQ" //QQ、WECHAT、WECHAT_MOMENTS、MICRO_BLOG
                SocialPlatform.QZONE
            }
            weixinView -> {
                shareto = "WECHAT"
                SocialPlatform.WECHAT
            }
            weixinCircleView -> {
                shareto = "WECHAT_MOMENTS"
                SocialPlatform.WECHAT_MOMENTS
            }
            sinaView -> {
                shareto = "MICRO_BLOG" //QQ、WECHAT、WECHAT_MOMENTS、MICRO_BLOG
                SocialPlatform.WEIBO
            }
            else -> null
        }
        // Weibo gets a single text made of the link and the microblog content joined by a space,
        // plus the microblog image. Every other platform gets the link, the QQ title, the QQ
        // content and the QQ image. For example, a WeChat Moments tap calls shareWithImage with
        // type WECHAT_MOMENTS and reports shareType WECHAT_MOMENTS.
        if (type == SocialPlatform.WEIBO) {
            val shareText = "${clocks.link} ${clocks.microBlogContent}"
            XhsShareHelper.shareLink(mContext, shareText, microBlogImage, type)
        } else {
            XhsShareHelper.shareWithImage(
                mContext,
                "${clocks.link}",
                "${clocks.qqTitle}",
                "${clocks.qqContent}",
                qqImage,
                type
            )
        }
        // Report sent after the share call, holding clockId, sectionId, a fixed PLAYBACK type and
        // the label chosen above.
        val map = HashMap<String, Any>()
        map["clockId"] = clocks.id
        map["sectionId"] = sectionId
        map["type"] = "PLAYBACK"
        map["shareType"] = shareto
        clockListen.onShare(map)
        dismiss()
    }

    interface ShareCallback {
        fun onShare(jsonObject: HashMap<String, Any>)
    }
}
