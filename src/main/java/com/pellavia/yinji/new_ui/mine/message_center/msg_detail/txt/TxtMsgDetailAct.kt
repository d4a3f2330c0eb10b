/*
 * Shows one text message's title and body, fetched by a message id and type passed in as intent
 * extras. The companion start builds that intent. initAfterPresenter reads the extras and sends
 * them as the id and type request fields through the presenter. The presenter's subscriber then
 * calls showMsgDetail with the loaded entity. The presenter field is set only in createPresenter,
 * so that call must come before initAfterPresenter.
 */
package com.pellavia.yinji.new_ui.mine.message_center.msg_detail.txt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.mine.message.TxtMsgEntity
import com.pellavia.yinji.utils.ToastUtil
import kotlin.properties.Delegates

class TxtMsgDetailAct : MvpActivity<TxtMsgDetailPresenter>(), TxtMsgDetailView {

    private val msgContentView: TextView
        get() = findViewById(R.id.tvMsgContent)
    private lateinit var txtMsgDetailPresenter: TxtMsgDetailPresenter
    private var messageId = ""
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, and it
     * is assigned only inside the extras block below.
     */
    private var mMessageType by Delegates.notNull<Int>()

    override fun getLayoutId(): Int = R.layout.activity_txt_msg_detail

    override fun initView() {

    }

    override fun showMsgDetail(txtMsgEntity: TxtMsgEntity) {
        setTitleText(txtMsgEntity.title)
        msgContentView.text = txtMsgEntity.describe
    }

    override fun createPresenter(): TxtMsgDetailPresenter {
        txtMsgDetailPresenter = TxtMsgDetailPresenter()
        return txtMsgDetailPresenter
    }

    override fun initAfterPresenter() {
        intent?.extras?.let {
            // A missing id falls back to an empty string, and a missing type gets getInt's default
            // of 0.
            messageId = it.getString(MESSAGE_ID_KEY, "")
            mMessageType = it.getInt(MESSAGE_TYPE_KEY)
        }

        val map = mutableMapOf<String, Any>()
        map["id"] = messageId
        map["type"] = mMessageType
        txtMsgDetailPresenter.requestMessageDetail(this, map)
    }

    override fun initAfterBind() {

    }

    companion object {
        private const val MESSAGE_ID_KEY = "messageId"
        private const val MESSAGE_TYPE_KEY = "messageType"

        /**
         * A blank id, such as an empty or whitespace-only string, only shows a toast and starts
         * nothing. A non-null flag is added to the intent's flags.
         */
        fun start(context: Context, flag: Int?, messageId: String, messageType: Int) {
            if (messageId.isNotBlank()) {
                val intent = Intent(context, TxtMsgDetailAct::class.java)
                flag?.let { intent.addFlags(it) }
                val bundle = Bundle()
                bundle.putString(MESSAGE_ID_KEY, messageId)
                bundle.putInt(MESSAGE_TYPE_KEY, messageType)
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else
                ToastUtil.showToast("消息id数据为空")
        }
    }
}
