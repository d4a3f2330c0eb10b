package com.pellavia.yinji.new_pop

import android.content.Context
import android.view.View
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.PopupServicePacketClauseBinding
import com.pellavia.yinji.utils.ViewUtils
import razerdp.basepopup.BasePopupWindow

/** 
 * 服务包条款弹窗
 * 显示服务包的相关条款和说明信息
 * 提供用户查看和确认服务包条款的界面功能
 */
class ServicePacketClausePop(context: Context) : BasePopupWindow(context) {

    /**
     * setClauseText and setTitleText must run only after onViewCreated has bound this. Earlier calls throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: PopupServicePacketClauseBinding

    init {
        setContentView(R.layout.popup_service_packet_clause)
    }

    /**
     * 初始化视图
     * 设置背景样式及关闭按钮事件监听
     * 
     * @param contentView 弹窗视图
     */
    override fun onViewCreated(contentView: View) {
        mBinding = PopupServicePacketClauseBinding.bind(contentView)
        // The colours and corner radii are applied in code, so they override any background set in
        // the layout.
        ViewUtils.setRoundBackground(mBinding.contentLayout, "#FFF7F2", 15f)
        ViewUtils.setRoundBackground(mBinding.closeButton, "#FEDFCF", 18f)
        mBinding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    /**
     * 关闭按钮点击事件处理
     * 关闭条款弹窗
     * 
     * @param v 被点击的视图
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * 设置条款文本内容
     * 
     * @param clauseStr 条款文本内容
     */
    fun setClauseText(clauseStr: String) {
        mBinding.tvClause.text = clauseStr
    }

    /**
     * 设置标题文本内容
     * 
     * @param titleStr 标题文本内容
     */
    fun setTitleText(titleStr: String) {
        // The same binding requirement as setClauseText applies.
        mBinding.tvTitle.text = titleStr
    }
}
