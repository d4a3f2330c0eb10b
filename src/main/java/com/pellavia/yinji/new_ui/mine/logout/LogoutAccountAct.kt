package com.pellavia.yinji.new_ui.mine.logout

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.R
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.LogoutAgreement
import com.pellavia.yinji.new_enum.HostTab
import com.pellavia.yinji.new_enum.LoginType
import com.pellavia.yinji.new_pop.confirm.ConfirmListener
import com.pellavia.yinji.new_pop.confirm.ConfirmPop
import com.pellavia.yinji.new_ui.mine.logout.notice.LogoutNoticeAct
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import bean.LoginEvent
import org.greenrobot.eventbus.EventBus
import auth.UserSession
import java.util.ArrayList

class LogoutAccountAct : MvpActivity<LogoutPresenter>(), LogoutView {
    private lateinit var mPresenter: LogoutPresenter

    /**
     * These getters call findViewById on every access instead of caching the view.
     */
    private val groupLogoutSuccess: Group
        get() = findViewById(R.id.groupLogoutSuccess)
    private val groupUnLogout: Group
        get() = findViewById(R.id.groupUnLogout)
    private val ivAgreement: ImageView
        get() = findViewById(R.id.ivAgreement)
    private val rvLogoutAgreement: RecyclerView
        get() = findViewById(R.id.rvLogoutAgreement)
    private val tvLogout: TextView
        get() = findViewById(R.id.tvLogout)
    private val tvLogoutAgreement: TextView
        get() = findViewById(R.id.tvLogoutAgreement)
    private val tvLogoutSuccess: TextView
        get() = findViewById(R.id.tvLogoutSuccess)

    private lateinit var mAdapter: LogoutAccountAdapter
    private lateinit var mLogoutConfirmPop: ConfirmPop

    override fun createPresenter(): LogoutPresenter {
        mPresenter = LogoutPresenter()
        return mPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_logout_account
    }

    override fun initView() {
        // The button starts grey because the agreement box starts unchecked; both must agree.
        updateConfirmButton(false)
        tvLogout.setOnClickListener(this)
        ivAgreement.isSelected = false
        ivAgreement.setOnClickListener(this)
        tvLogoutAgreement.setOnClickListener(this)
        tvLogoutSuccess.setOnClickListener(this)
        ViewUtils.setRoundBackground(
            tvLogoutSuccess,
            ContextCompat.getColor(getViewContext(), R.color.color_ff7f46),
            ViewUtils.dp(30f)
        )
        // Built once here and reused on each tap of the logout button.
        mLogoutConfirmPop = createConfirmPop()
    }

    private fun createConfirmPop(): ConfirmPop {
        return ConfirmPop(getViewContext()).apply {
            setTitleVisibility(View.GONE)
            setContentText("账号注销后无法恢复，确定注销账号吗？")
            setContentTextColor(ContextCompat.getColor(this@LogoutAccountAct.getViewContext(), R.color.color_14161D))
            setContentGravity(Gravity.CENTER)
            setCancelText("取消注销")
            setCancelTextColor(ContextCompat.getColor(this@LogoutAccountAct.getViewContext(), R.color.color_14161D))
            setSureText("确定注销")
            setCloseVisibility(View.GONE)
            setOutSideDismiss(true)
            setListener(object : ConfirmListener {
                override fun onSureClick() {
                    // The dialog is closed before the request starts; success arrives later
                    // through onLogoutSuccess.
                    this@apply.dismiss()
                    mPresenter.logout(this@LogoutAccountAct)
                }

                override fun onCancelClick() {
                    this@apply.dismiss()
                }

                override fun onCloseClick() = Unit
            })
        }
    }

    private fun showConfirmPop() {
        mLogoutConfirmPop.showPopupWindow()
    }

    private fun updateConfirmButton(enabled: Boolean) {
        ViewUtils.setRoundBackground(
            tvLogout,
            ContextCompat.getColor(
                getViewContext(),
                if (enabled) R.color.color_ff7f46 else R.color.color_D7DADF
            ),
            ViewUtils.dp(30f)
        )
    }

    override fun initAfterBind() {
        setTitleText("注销账户")
    }

    override fun initAfterPresenter() {
        // Numbering lives inside the title text, so reordering items means editing the strings
        // too.
        val itemList: MutableList<LogoutAgreement> = ArrayList()
        itemList.add(
            LogoutAgreement(
                "1、请确认当前帐号为您本人正常使用的帐号",
                "帐号需处于正常状态，不存在封禁、异常、被盗或违规等情况"
            )
        )
        itemList.add(
            LogoutAgreement(
                "2、帐号注销后，相关资产与购买记录将无法恢复",
                "包括但不限于已购买书籍、订单记录、阅读记录及收藏内容等"
            )
        )
        itemList.add(
            LogoutAgreement(
                "3、帐号注销后，将无法继续使用帐号相关功能",
                "包括但不限于书籍阅读、订单查询、售后服务、收藏与同步等功能"
            )
        )
        itemList.add(
            LogoutAgreement(
                "4、注销后再次使用第三方账号登录时",
                "系统将自动创建新的帐号，原帐号数据不会保留且无法关联"
            )
        )

        mAdapter = LogoutAccountAdapter(R.layout.item_logout_agreement, itemList)
        val inflater = LayoutInflater.from(getViewContext())
        val headerView = inflater.inflate(R.layout.item_logout_header, null)
        mAdapter.addHeaderView(headerView)
        rvLogoutAgreement.layoutManager = LinearLayoutManager(getViewContext())
        rvLogoutAgreement.adapter = mAdapter
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Rapid repeat taps are dropped for every view here, including the agreement toggle.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tvLogout -> {
                // The grey background does not disable the button, so the checkbox state is the
                // real gate.
                if (!ivAgreement.isSelected) {
                    ToastUtil.showToast("请勾选注销须知")
                    return
                }
                showConfirmPop()
            }

            R.id.ivAgreement -> {
                // Toggling and recolouring happen together so the button colour always tracks the
                // selection.
                ivAgreement.isSelected = !ivAgreement.isSelected
                updateConfirmButton(ivAgreement.isSelected)
            }

            R.id.tvLogoutAgreement -> {
                startActivityByClass(LogoutNoticeAct::class.java)
            }

            // MainActivity is started before the tab-change event is posted, then this screen
            // closes.
            R.id.tvLogoutSuccess -> {
                startActivityByClass(MainActivity::class.java)
                EventBus.getDefault().post(MessageEvent("change_tab", HostTab.HOME_PAGE.index))
                finish()
            }
        }

    }

    /**
     * Listeners hear the logout before the session is cleared, and the success group replaces the
     * form afterwards.
     */
    override fun onLogoutSuccess() {
        LoginEvent(false, LoginType.LOG_OUT).post()
        UserSession.clearUser()
        groupUnLogout.visibility = View.GONE
        groupLogoutSuccess.visibility = View.VISIBLE
    }
}
