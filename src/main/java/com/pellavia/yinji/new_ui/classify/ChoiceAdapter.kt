/*
 * Renders a classify list of title, item and placeholder rows: each ChoiceModel's ViewType picks
 * one of three layouts through ItemTypeDelegate, then convert fills the title or item views. Item
 * rows get selection styling, plus an extra highlight for the item whose id matches
 * SubjectConfig.primarySubject. Tapping an item's name reports its position and id to the listener
 * given to setListener; no click is reported before that call.
 */
package com.pellavia.yinji.new_ui.classify

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.pellavia.yinji.R
import com.pellavia.yinji.new_enum.ViewType
import com.pellavia.yinji.new_ui.SubjectConfig
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils

/**
 * 分类的adapter
 */
class ChoiceAdapter : BaseQuickAdapter<ChoiceModel, BaseViewHolder> {
    private var listener: OnChoiceClickListener? = null
    private val selectedBackgroundColor: String =  "#FFF2EE"
    private val selectedColor: String =  "#FF5B42"
    /**
     * Fixed at construction; when true, every title row in this adapter hides its cutline view.
     */
    private var hideCutLine = false
    constructor(hideCutLine: Boolean): super(null) {
        this.hideCutLine = hideCutLine
        // The delegate has to be set before registering types, because multiTypeDelegate reads it
        // back. TYPE_NONE rows get the empty item_none layout.
        setMultiTypeDelegate(ItemTypeDelegate())
        multiTypeDelegate
            .registerItemType(TYPE_NONE, R.layout.item_none)
            .registerItemType(TYPE_TITLE, R.layout.item_classify_title)
            .registerItemType(TYPE_ITEM, R.layout.item_data)
    }


    /**
     * Maps a model to a registered layout type; a null model, or a null or unknown type, falls
     * back to TYPE_NONE.
     */
    class ItemTypeDelegate: MultiTypeDelegate<ChoiceModel>() {
        override fun getItemType(t: ChoiceModel?): Int {
            return when {
                t == null -> TYPE_NONE
                ViewType.ITEM == t.type -> TYPE_ITEM
                ViewType.TITLE == t.type -> TYPE_TITLE
                ViewType.NONE == t.type -> TYPE_NONE
                else -> TYPE_NONE
            }
        }
    }

    /**
     * NONE rows and null models get no binding, so item_none is shown as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: ChoiceModel?) {
        item?.let {
            when(item.type) {
                ViewType.TITLE -> bindTitle(helper, item)
                ViewType.ITEM -> bindItem(helper, item)
                else -> {}
            }
        }
    }

    private fun bindItem(holder: BaseViewHolder, model: ChoiceModel) {
        val tvName = holder.getView<TextView>(R.id.name)
        val closeView = holder.getView<ImageView>(R.id.ivTick)
        model.item?.let {
            tvName.text = it.name
            // Selected items get the accent text colour, a 1dp outlined tinted background and a
            // visible tick; unselected ones get black text in a grey-outlined white box with the
            // tick hidden, so a recycled view keeps no stale styling.
            if (model.isSelected) {
                tvName.setTextColor(Color.parseColor(selectedColor))
                ViewUtils.setRoundedStrokeBackground(tvName, selectedColor, DensityUtils.dpToPx(mContext, 1f), selectedBackgroundColor, 4f);
                ViewUtils.setCornerRadii(closeView, selectedColor, floatArrayOf(8f, 8f, 0f, 0f, 8f, 8f, 0f, 0f))

                closeView.visibility = View.VISIBLE
            } else {
                tvName.setTextColor(mContext.resources.getColor(R.color.black))
                ViewUtils.setRoundedStrokeBackground(tvName, "#E9ECF1", DensityUtils.dpToPx(mContext, 1f), "#FFFFFF", 4f);
                closeView.visibility = View.GONE
            }
            val subjectConfig = SubjectConfig
            // Runs after the selected/unselected styling so that, for the item whose id equals
            // primarySubject, white text on a filled accent background overrides it.
            if (subjectConfig.primarySubject != null) {
                if (subjectConfig.primarySubject == it.id) {
                    tvName.setTextColor(mContext.resources.getColor(R.color.white))
                    ViewUtils.setRoundedBackground(tvName, selectedColor, 10f)
                }
            }
            // Reassigned on every bind so a recycled view reports the item it now shows.
            tvName.setOnClickListener { view -> handleItemClick(it, this@ChoiceAdapter, holder, view) }

        }

    }

    private fun bindTitle(holder: BaseViewHolder, model: ChoiceModel) {
        val tvTitle = holder.getView<TextView>(R.id.title)
        val cutline = holder.getView<LinearLayout>(R.id.cutline)
        tvTitle.text = model.title
        if (hideCutLine)  {
            cutline.visibility = View.GONE
        }
    }

    fun setListener(listener: OnChoiceClickListener) {
        this.listener = listener
    }

    companion object {
        const val TYPE_NONE: Int = 0
        const val TYPE_TITLE: Int = 1
        const val TYPE_ITEM: Int = 2
        /**
         * Reads adapterPosition at click time, not at bind time; clicks on items with a null id,
         * or made before a listener is set, are dropped.
         */
        private fun handleItemClick(
            t: ChoiceItem,
            adapter: ChoiceAdapter,
            baseViewHolder: BaseViewHolder,
            itemView: View
        ) {
            val id = t.id
            if (id != null) {
                if (adapter.listener != null) {
                    adapter.listener!!.onItemClick(baseViewHolder.adapterPosition, id)
                }
            }
        }
    }

    interface OnChoiceClickListener {
        fun onItemClick(position: Int, stageId: String)
    }
}
