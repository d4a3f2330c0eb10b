/*
 * Binds message detail items into data-bound rows and forwards row clicks to an optional listener.
 * onCreateDefViewHolder inflates the binding so that convert can get it back from the row view.
 * convert then fills the binding from the item and adds a click handler that reports the row's
 * position and item through handleItemClick.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.databinding.ItemMessageDetailBinding
import com.pellavia.yinji.new_beans.mine.message.MessageDetailItemData
import com.pellavia.yinji.new_utils.ClickListenerHook
import com.pellavia.yinji.utils.DateUtils2

class MessageDetailListAdapter :
    BaseQuickAdapter<MessageDetailItemData, BaseViewHolder>(null) {
    /**
     * Stays null until setOnItemClickListener is called; while it is null, clicks do nothing.
     */
    private var listener: ItemClickListener? = null

    private fun handleItemClick(
        adapter: MessageDetailListAdapter,
        helper: BaseViewHolder,
        t: MessageDetailItemData,
        v: View?
    ) {
        // The position is read at click time from absoluteAdapterPosition, so it is still current
        // after rows above have been added or removed.
        if (adapter.listener != null) {
            adapter.listener!!.onItemClick(helper.absoluteAdapterPosition, t)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageDetailItemData?) {
        val binding: ItemMessageDetailBinding? =
            DataBindingUtil.getBinding(helper.itemView)
        // If the binding is missing, the row is not filled in, but the hook and the
        // pending-bindings call below still run.
        if (item != null && binding != null) {
            // Null or blank text becomes "", so TextUtils.isEmpty below treats both cases the same
            // way.
            val title = item.title.takeIf { it?.isNotBlank() == true } ?: ""
            val describe = item.describe.takeIf { it?.isNotBlank() == true } ?: ""
            // The unread count is 8 when there is no describe text and 0 when there is; the date
            // is set only in the second case.
            if (TextUtils.isEmpty(describe)) {
                binding.setUnreadCount(8)
            } else {
                binding.setUnreadCount(0)
                binding.setDate(describe)
            }

            if (TextUtils.isEmpty(title)) {
                binding.authorView.visibility = View.GONE
            } else {
                binding.setAuthor(title)
                binding.authorView.visibility = View.VISIBLE
            }

            // For example, a created value that falls on 3 March 2024 is shown as "2024.03.03"; a
            // null created value gives an empty title.
            binding.setTitle(item.created?.let { DateUtils2.getLongToString(it, "yyyy.MM.dd") } ?: "")
            // These four values are fixed and do not come from the item.
            binding.setReplyCount(8)
            binding.setContent("#FFFFFF")
            binding.setProgress(9f)
            helper.itemView.setOnClickListener { v: View? ->
                handleItemClick(this, helper, item, v)

            }
        }
        ClickListenerHook.hookClickListener(mContext, helper.itemView)
        // Applies the values set above right away, so a recycled row never shows the previous
        // item's data.
        binding?.executePendingBindings()
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val itemBinding: ItemMessageDetailBinding =
            ItemMessageDetailBinding.inflate(LayoutInflater.from(mContext), parent, false)
        // The root view carries the binding that DataBindingUtil.getBinding in convert looks up.
        return BaseViewHolder(itemBinding.root)
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: MessageDetailItemData)
    }
}
