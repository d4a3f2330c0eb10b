/*
 * Binds a horizontal recent-live list inside a page row and keeps its scroll place across rebinds.
 * Each bind builds a new layout manager and adapter and fills them from the component's live
 * sections. It then jumps to the saved position and offset and swaps in a scroll listener that
 * updates them when scrolling stops. The saved pair lives on the module instance, so every row
 * this module binds shares it.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_ui.adapter.RecentLiveAdapter
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.RoundedCornersTransformation

class RecentLiveModule {

    fun bindView(
        helper: BaseViewHolder, componentData: ComponentData, mContext: Context,
        listener: PageConfigAdapter.RecentLiveListener?
    ) {
        val recentLiveRecycler: RecyclerView = helper.getView(R.id.rv)
        recentLiveRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val recentLiveAdapter = RecentLiveAdapter(decoration)
        recentLiveRecycler.adapter = recentLiveAdapter
        recentLiveAdapter.setNewData(componentData.live?.userSectionLives as List<UserSectionLives?>?)
        recentLiveAdapter.clickListener = listener
        val layoutManager = recentLiveRecycler.layoutManager as LinearLayoutManager
        // Restores the saved place before any scrolling happens; the offset is the saved left edge
        // of the first visible card, so -40 puts that card 40 px past the start again.
        layoutManager.scrollToPositionWithOffset(position, offset)
        // Remember the first visible item and its offset so the scroll position survives a rebind
        (recentLiveRecycler.getTag(R.id.rv) as? RecyclerView.OnScrollListener)?.let { recentLiveRecycler.removeOnScrollListener(it) }
        val scrollListener = object :RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Positions are read only once scrolling has stopped, so frames from a fling in
                // progress are never saved.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val view = layoutManager.findViewByPosition(findFirstVisibleItemPosition)
                    // A null view means that position has no laid-out child, so the previous pair
                    // is kept.
                    if (view!=null) {
                        position = findFirstVisibleItemPosition
                        offset = view.left
                    }

                }
            }
        }
        recentLiveRecycler.addOnScrollListener(scrollListener)
        // Stored in the view's tag so the next bind on this RecyclerView can find and remove it;
        // without that, listeners would pile up and each would write the pair.
        recentLiveRecycler.setTag(R.id.rv, scrollListener)
    }

    /**
     * One transform per module, shared by every adapter this module creates.
     */
    var decoration: RoundedCornersTransformation? = RoundedCornersTransformation(
        ScApplication.getAppContext(),
        15f
    ).apply {
        setCorners(true, true, false, false)
    }

    private var position = 0
    private var offset = 0
}
