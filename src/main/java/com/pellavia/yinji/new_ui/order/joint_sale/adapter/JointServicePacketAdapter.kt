/*
 * Renders each service packet group as a card with one hand-built row per packet, stacked in a
 * LinearLayout. Each row shows the packet's selection state, its name, a price with a smaller
 * currency sign inside a rounded bordered tag, and its clause text. Row taps report the group's
 * data position and the packet; clause-detail taps report the title and clause, both to the
 * ServicePacketClickListener set through setClickCallback.
 */
package com.pellavia.yinji.new_ui.order.joint_sale.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ItemGroupServicePacketBinding
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_utils.bindItemViewBinding
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ViewUtils

class JointServicePacketAdapter(layoutResId: Int, data: MutableList<ServicePacketBean>?) :
    BaseQuickAdapter<ServicePacketBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Null until set; handlers read it when tapped, so taps before a callback is set are ignored.
     */
    private var clickCallback: ServicePacketClickListener?= null

    fun setClickCallback(clickCallback: ServicePacketClickListener) {
        this.clickCallback = clickCallback
    }

    override fun convert(holder: BaseViewHolder, item: ServicePacketBean?) {
        val viewBinding = holder.bindItemViewBinding(ItemGroupServicePacketBinding::bind)
        item?.apply {
            // Holders are reused, so rows left from the previous group must be cleared before new
            // ones are added.
            viewBinding.llServicePackets.removeAllViews()
            servicePacks?.forEach { packet ->
                packet ?: return@forEach
                val itemPacketView = mLayoutInflater.inflate(R.layout.item_rv_service_packet, viewBinding.llServicePackets, false)
                val clItemContainer = itemPacketView.findViewById<ConstraintLayout>(R.id.clItemContainer)
                val ivSelect = itemPacketView.findViewById<ImageView>(R.id.ivSelect)
                val tvTitle = itemPacketView.findViewById<TextView>(R.id.tvTitle)
                val tvServicePrice = itemPacketView.findViewById<TextView>(R.id.tvServicePrice)
                val clClause = itemPacketView.findViewById<ConstraintLayout>(R.id.clClause)
                val tvClause = itemPacketView.findViewById<TextView>(R.id.tvClause)
                val tvClauseDetail = itemPacketView.findViewById<TextView>(R.id.tvClauseDetail)
                ivSelect.isSelected = packet.isSelected
                val title = packet.name ?: ""
                tvTitle.text = title
                val price = "￥" + MoneyUtils.formatPrice(packet.price)
                val ss: SpannableString = SpannableString(price)
                //设置字体大小
                ss.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tvServicePrice.text = ss
                //前边的角度
                val radius = ViewUtils.dpToPx(8f).toFloat()
                ViewUtils.setStrokeCornerBackground(
                    tvServicePrice, "#ffffff", 1, "#FF5B42", radius, radius, radius, radius, radius, radius, 0f, 0f
                )
                //服务条款样式
                ViewUtils.setCornerBackground(clClause, "#FFF7F2", 8f)
                // A null clause becomes an empty string, so both the label and the detail callback
                // receive a non-null value.
                val clause = packet.clause ?: ""
                tvClause.text = clause
                clItemContainer.setOnClickListener {
                    // The position is read when tapped, not when bound, so it stays current after
                    // items move; subtracting headerLayoutCount turns the layout position into an
                    // index into the data list, e.g. layout position 3 with one header gives index
                    // 2.
                    val adapterPosition = holder.layoutPosition - headerLayoutCount
                    clickCallback?.onPacketSelect(adapterPosition, packet)
                }
                // Passes the same title and clause shown in the row, both already defaulted to
                // empty strings.
                tvClauseDetail.setOnClickListener { clickCallback?.onClauseClick(title, clause) }
                viewBinding.llServicePackets.addView(itemPacketView)
            }
        }
    }
}
