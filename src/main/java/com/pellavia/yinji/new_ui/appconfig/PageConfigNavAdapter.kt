/*
 * Binds NavDetail.Item entries into the view_nav layout as five-column grid cells, each a fifth of
 * the screen width less 30dp, loading the icon when present and showing the name. A click on a
 * cell's group view goes through the companion's onItemClick to the ItemClickCallback last passed
 * to setOnItemClickListener; before one is set, clicks do nothing.
 */
package com.pellavia.yinji.new_ui.appconfig

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.NavDetail
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utis.DensityUtils
import me.jessyan.autosize.utils.ScreenUtils

class PageConfigNavAdapter() :
    BaseQuickAdapter<NavDetail.Item, BaseViewHolder>(R.layout.view_nav, null) {

    companion object {
        const val COLUMN_COUNT = 5

        private fun onItemClick(
            adapter: PageConfigNavAdapter,
            helper: BaseViewHolder,
            item: NavDetail.Item,
            view: View
        ) {
            val callback: ItemClickCallback? = adapter.itemClickCallback
            // adapterPosition is read at click time rather than bind time, and can be
            // RecyclerView.NO_POSITION (-1) while the holder is detached.
            callback?.onItemClicked(helper.adapterPosition, item)
        }
    }

    private var itemClickCallback: ItemClickCallback? = null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun bindItem(
        helper: BaseViewHolder,
        item: NavDetail.Item
    ) {

        val iconView = helper.getView<ImageView>(R.id.icon)
        val textView = helper.getView<TextView>(R.id.text)
        val group = helper.getView<ConstraintLayout>(R.id.group)

        // Split the screen width (minus 30dp of margins) evenly among the columns
        val width: Int = (ScreenUtils.getScreenSize(mContext)[0] - DensityUtils.dpToPx(mContext,30f)) /
                COLUMN_COUNT;

        // Example: a 1080px screen where dpToPx gives 90 yields (1080 - 90) / 5 = 198px per cell,
        // with any remainder dropped.
        val lp = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        group.layoutParams = lp
        if (item.icon != null) {
            ImageLoader3.load(item.icon, iconView)
        }
        textView.text = item.name
        // Each bind replaces the listener, so a recycled holder reports its current item.
        group.setOnClickListener { view -> onItemClick(this, helper, item, view) }


    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder, item: NavDetail.Item?) {
        if (item != null) {
            // Null items are skipped, so the holder keeps its previous contents.
            bindItem(helper, item)
        }
    }



    interface ItemClickCallback {
        fun onItemClicked(position: Int, item: NavDetail.Item)
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickCallback) {
        itemClickCallback = onItemClickListener
    }
}
