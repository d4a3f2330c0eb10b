/*
 * Header view for the logistics list that shows the carrier and order number on one line and
 * offers copy and call buttons. setLogisticsData must be called to fill in the order number and
 * phone; until then both buttons do nothing. The call button opens a CallPhoneDialog and, once the
 * user confirms, dials through PhoneUtils.
 */
package com.pellavia.yinji.new_ui.mine.material_express.logistics

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellavia.yinji.databinding.HeaderLogisticsOrderFormBinding
import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData
import com.pellavia.yinji.new_utils.ClipboardUtils
import com.pellavia.yinji.new_utils.PhoneUtils
import com.pellavia.yinji.utils.ToastUtil

class HeaderLogisticsOrderForm(
    context: Context,
) : FrameLayout(context) {

    private var orderFormNumber: String? = null
    private var tel: String? = null

    /**
     * Inflated with this view as parent and attached, so the layout becomes this FrameLayout's
     * child.
     */
    private val binding = HeaderLogisticsOrderFormBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 初始化点击事件
        binding.copyButton.setOnClickListener { onCopyClick() }
        binding.callButton.setOnClickListener { onCallClick() }
    }

    private fun onCopyClick() {
        val text = orderFormNumber
        if (text != null) {
            ClipboardUtils.copyToClipboard(text)
            ToastUtil.showToast("复制成功")
        }
    }

    private fun onCallClick() {
        val tel = tel
        if (tel != null) {
            showCallDialog(tel)
        }
    }

    private fun showCallDialog(tel: String) {
        CallPhoneDialog(context).setPhoneNumber(tel).setOnCallListener(object : CallPhoneDialog.OnCallListener {
            override fun onNumberConfirmed(number: String) {
                PhoneUtils.callPhone(number, context)
            }
        }).show()
    }

    fun setLogisticsData(logisticsData: LogisticsData) {
        this.tel = logisticsData.tel
        this.orderFormNumber = logisticsData.orderFormNumber
        val company = logisticsData.company
        // The carrier and order number are joined by one space, for example company "SF" and
        // number "123" give "SF 123".
        binding.summaryText.text = "${company} ${orderFormNumber}"
    }

}
