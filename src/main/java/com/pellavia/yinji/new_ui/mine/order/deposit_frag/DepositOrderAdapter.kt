/*
 * Binds one deposit order row per call to convert: a rounded card background, a rounded thumbnail,
 * the title and two highlighted amounts. It also sets a payment description and an optional
 * button, both picked from the order's pay status. Taps on the card and on the button are
 * registered as child clicks, so the hosting list's child-click listener decides what each tap
 * does.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_frag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.mine.DepositOrderListEntity
import com.pellavia.yinji.new_enum.ExpandAmountsPayStatus
import com.pellavia.yinji.new_utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.dp2px
import com.pellavia.yinji.utils.formatDate
import com.pellavia.yinji.utils.setHighlightText
import com.pellavia.yinji.utils.setRoundBackground

class DepositOrderAdapter(layoutResId: Int, data: MutableList<DepositOrderListEntity>?) :
    BaseQuickAdapter<DepositOrderListEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DepositOrderListEntity?) {
        // A null item returns at once, so the recycled row keeps whatever was bound to it last
        // time.
        if(item == null) return

        //item container
        helper.getView<ConstraintLayout>(R.id.itemContainerDeposit).setRoundBackground("#ffffff", 10f)
        // Registered as a child click so the fragment's listener receives the tap together with
        // the row position.
        helper.addOnClickListener(R.id.itemContainerDeposit)

        //thumb
        val ivThumb = helper.getView<ImageView>(R.id.ivThumb)
        ImageLoader3.loadImage(item.imageUrl, ivThumb, RoundedCornersTransformation(mContext, 2.5f.dp2px()))

        //title
        helper.setText(R.id.tvTitle, item.name)

        //amount
        helper.getView<TextView>(R.id.tvDepositAmounts)
            .setHighlightText("已支付定金：", "￥${item.deposit}", "#F34A3B")
        helper.getView<TextView>(R.id.tvExpandAmounts)
            .setHighlightText("获得膨胀金：", "￥${item.expandTo}", "#F34A3B")

        //payment
        val tvPaymentDescription = helper.getView<TextView>(R.id.tvPaymentDescription)
        val tvPayment = helper.getView<TextView>(R.id.tvPayment)
        // Rows are recycled, so the button is hidden and the description reset first. Only
        // UN_START and CAN_PAY show the button again, and a status matching none of the four
        // branches ends with an empty description and no button.
        tvPayment.visibility = View.GONE
        var strDes: String = ""
        when (item.payStatus) {
            ExpandAmountsPayStatus.UN_START.value -> {
                strDes = item.payStartTime.formatDate("MM月dd日 HH:mm") + "开始支付尾款"
                tvPayment.visibility = View.VISIBLE
                tvPayment.text = "支付尾款"
                tvPayment.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                // Same label as CAN_PAY but on a grey background; the fragment acts on a button
                // tap only when the status is CAN_PAY.
                tvPayment.setRoundBackground("#EBEBEB", 15f.dp2px())
            }
            ExpandAmountsPayStatus.CAN_PAY.value -> {
                strDes = "请在" + item.payEndTime.formatDate("MM月dd日 HH:mm") + "前完成尾款支付"
                tvPayment.visibility = View.VISIBLE
                tvPayment.text = "支付尾款"
                tvPayment.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvPayment.setRoundBackground("#FF5B42", 15f.dp2px())
            }
            ExpandAmountsPayStatus.PAID.value -> {
                strDes = "已支付"
            }
            ExpandAmountsPayStatus.EXPIRED.value -> {
                strDes = "已过期"
            }
        }
        tvPaymentDescription.text = strDes
        // Registered for every row, including rows where the button is hidden.
        helper.addOnClickListener(R.id.tvPayment)
    }
}
