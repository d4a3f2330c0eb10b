/*
 * Shows a popup asking the user to turn on app notifications. Hilt supplies it per activity scope,
 * built from the activity context. The layout is set in init, then onViewCreated styles the
 * container and buttons. The action text and close icon both route to the one onClick, which
 * either opens the system notification settings or just dismisses.
 */
package com.pellavia.yinji.new_pop.open_notification

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellavia.yinji.R
import com.pellavia.yinji.utils.NotificationUtils
import com.pellavia.yinji.utils.ViewUtils
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import razerdp.basepopup.BasePopupWindow

/** 
 * 开启通知弹窗
 * 
 * 引导用户开启应用通知权限的弹窗界面
 * 提供前往开启通知权限的功能
 */
@ActivityScoped
class OpenNotificationPop @Inject constructor(@ActivityContext context: Context) : BasePopupWindow(context), View.OnClickListener {

    init {
        setContentView(R.layout.popup_open_notification)
    }

    /**
     * 初始化弹窗
     * 
     * 调用父类初始化方法并设置弹窗视图
     * 
     * @param contentView 弹窗视图
     */
    override fun onViewCreated(contentView: View) {
        // super.onViewCreated runs before the views are styled and wired.
        super.onViewCreated(contentView)
        setupViews(contentView)
        // Touches outside the popup do not close it, so the user has to tap the action text or the
        // close icon.
        setOutSideDismiss(false)
    }

    /**
     * 设置视图
     * 
     * 初始化弹窗内的各个视图元素，设置样式和点击监听器
     * 
     * @param view 弹窗视图
     */
    private fun setupViews(view: View) {
        ViewUtils.setRoundBackground(view.findViewById<ConstraintLayout>(R.id.contentContainer), "#ffffff", 15f)
        val tvGoOpenNotification = view.findViewById<TextView>(R.id.tvGoOpenNotification)
        tvGoOpenNotification.text = "前往开启"
        ViewUtils.setRoundBackground(tvGoOpenNotification, "#ff7f46", 23f)
        tvGoOpenNotification.setOnClickListener(this)
        // Both views share this popup as listener, so onClick tells them apart by view id.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    /**
     * 点击事件处理
     * 
     * 处理"前往开启"按钮点击和关闭按钮点击事件
     * 
     * @param v 被点击的视图
     */
    override fun onClick(v: View?) {
        // When ViewUtils.isFastClick reports true, the tap is dropped before the id is checked.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.tvGoOpenNotification -> {
                // Settings are opened first and the popup is dismissed afterwards, so it is gone
                // when the user returns.
                NotificationUtils.openNotificationSettings(getContext())
                dismiss()
            }
            R.id.ivClose -> {
                dismiss()
            }
        }
    }
}
