/*
 * Builds a selectable card for one service package. The constructor inflates the layout, stores
 * the packet and listener, and bindData fills in the name and price. Tapping the card toggles its
 * selected state. updateSelection copies that state onto the icon, the packet's isSelected flag
 * and the background, then reports the packet id to the listener. Tapping the clause button
 * forwards the package name and clause text instead.
 */
package com.pellavia.yinji.new_ui.course_detail.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ServicePackageBinding
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewCourseDetailServicePackage(
    context: Context,
    servicePacketBean: ServicePacket,
    onSelectServicePackageIdListener: PackageSelectListener
) : FrameLayout(context), View.OnClickListener {

    private lateinit var binding: ServicePackageBinding
    private var servicePacket: ServicePacket?=null
    private var listener: PackageSelectListener?=null
    /**
     * onPackageSelected fires on every selection update, including the one during initial binding.
     * onClauseClick fires only when the clause button is tapped.
     */
    interface PackageSelectListener {
        fun onPackageSelected(id: String, selected: Boolean)
        fun onClauseClick(name: String, clause: String)
    }

    init {
        binding= ServicePackageBinding.inflate(LayoutInflater.from(context), this,true)

        this.servicePacket = servicePacketBean
        this.listener = onSelectServicePackageIdListener
        ViewUtils.setRoundBackground(
            binding.container, "#F8FAFB", 23f
        )
        // This runs after servicePacket and listener are assigned, so the updateSelection call
        // inside it already notifies the listener of the initial state.
        bindData(servicePacketBean)

    }

    private fun bindData(servicePacketBean: ServicePacket) {
        binding.nameText.text=servicePacketBean.name
        servicePacketBean.let { packet ->
            val spannable = SpannableString("\uffe5" + MoneyUtils.formatPrice(packet.price))
            // Only the first character, the currency sign, is shrunk to 70% of the price text
            // size.
            spannable.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.priceText.text=spannable
            binding.container.setOnClickListener(this)
            binding.clauseButton.setOnClickListener(this)
            updateSelection(packet.isSelected)
        }
    }

    // Resolves a color resource to a "#RRGGBB" string, dropping the alpha channel
    private fun formatColor(colorResId: Int): String {
        val color = ContextCompat.getColor(context, colorResId)
        // Masking keeps the low 24 bits, e.g. 0xFFFF8800 becomes "#FF8800".
        return String.format("#%06X", 0xFFFFFF and color)
    }
    private fun updateSelection(isSelected: Boolean) {
        binding.container.isSelected = isSelected
        binding.selectIcon.isSelected = isSelected
        servicePacket?.isSelected=isSelected
        if (isSelected) {
            ViewUtils.setStrokeBackground(
                binding.container,
                formatColor(R.color.orange),
                1,
                formatColor(R.color.gt_brand_soft),
                23f
            )
        } else {
            ViewUtils.setRoundBackground(
                binding.container,
                "#F8FAFB",
                23f
            )
        }
        // No callback is made when the packet has no id.
        servicePacket?.id?.let { listener?.onPackageSelected(it, isSelected) }
    }

    override fun onClick(v: View?) {
        if (v!=null&&v == binding.container){
            // The container's own selected flag drives the state: it is flipped first and the new
            // value is passed on.
            v.isSelected = !v.isSelected
            updateSelection(v.isSelected)
        }else if (v!=null&&v==binding.clauseButton){
            val name=servicePacket?.name
            // A missing clause becomes an empty string, but a missing name suppresses the callback
            // entirely.
            val clause=servicePacket?.clause?:""
            if (listener!=null&&name!=null){
                listener?.onClauseClick(name, clause)
            }
        }
    }
}
