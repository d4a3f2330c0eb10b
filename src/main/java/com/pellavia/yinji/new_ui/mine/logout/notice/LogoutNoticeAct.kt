/*
 * Shows the logout notice screen: initData fills its one text view with a notice string from
 * resources, and initAfterBind sets the screen title once binding is done.
 */
package com.pellavia.yinji.new_ui.mine.logout.notice

import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity

class LogoutNoticeAct : BaseActivity() {

    private val contentView by lazy {
        findViewById<TextView>(R.id.tvNoticeContent)
    }

    override fun getLayoutId(): Int = R.layout.activity_logout_notice

    override fun initView() {
    }

    override fun initData() {
        val text = resources.getString(R.string.logout_notice)
        contentView.text = text
    }

    override fun initAfterBind() {
        setTitleText("注销须知")
    }
}
