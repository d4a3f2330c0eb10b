/*
 * Sets grid spacing for ChoiceAdapter rows: titles get top and bottom gaps, and items get a bottom
 * gap with left/right padding chosen by their column. getItemOffsets finds an item's column from
 * its distance to the last TITLE or NONE row seen and caches that anchor per position. An adapter
 * data observer clears the cache on any change. configure must run first, or every spacing stays
 * zero, and the RecyclerView must use a GridLayoutManager and a ChoiceAdapter.
 */
package com.pellavia.yinji.new_ui.classify

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.new_enum.ViewType
import com.pellavia.yinji.utis.DensityUtils

class ChoiceItemDecoration : RecyclerView.ItemDecoration() {
    private var topSpacing: Int = 0
    private var titleBottomSpacing: Int = 0
    private var horizontalSpacing: Int = 0
    private var itemBottomSpacing: Int = 0
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var spanIndexCache: HashMap<Int, Int> = HashMap()
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { spanIndexCache.clear() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { spanIndexCache.clear() }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { spanIndexCache.clear() }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { spanIndexCache.clear() }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { spanIndexCache.clear() }
    }
    /**
     * Updated as title or none rows pass through computeSpanOffset, so item columns depend on the
     * title above having been measured before its items.
     */
    var lastTitlePosition: Int  = -1

    private fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager: GridLayoutManager?  = parent.layoutManager as GridLayoutManager?
        return layoutManager!!.spanCount
    }

    /**
     * Returns the item's column as (pos - anchor title position) % spanCount; e.g. title at 3 with
     * spanCount 2: item 4 gives 1 and item 5 gives 0. Titles, NONE rows and non-grid managers give
     * 0.
     */
    private fun computeSpanOffset(
        adapter: ChoiceAdapter?,
        parent: RecyclerView,
        pos: Int,
        spanCount: Int
    ): Int {
        if (parent.layoutManager is GridLayoutManager) {
            val type = adapter?.getItem(pos)?.type
            if (ViewType.TITLE == type || ViewType.NONE == type) {
                lastTitlePosition = pos
            } else {
                // The anchor is stored on first sight, so later calls reuse it until a data change
                // clears the cache.
                if (spanIndexCache[pos] == null) {
                    spanIndexCache[pos] = lastTitlePosition
                }
                if (spanIndexCache[pos] != null) {
                    val lastTitle = spanIndexCache[pos]!!
                    return (pos - lastTitle) % spanCount
                }
            }
        }
        return 0
    }


    fun configure(@ColorInt color: Int, context: Context?) {
        topSpacing = DensityUtils.dpToPx(context, 10f)
        horizontalSpacing = DensityUtils.dpToPx(context, 25f)
        itemBottomSpacing = DensityUtils.dpToPx(context, 20f)
        titleBottomSpacing = DensityUtils.dpToPx(context, 15f)
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val viewLayoutPosition = layoutParams.viewLayoutPosition
        val adapter = parent.adapter as ChoiceAdapter?
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter?.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            spanIndexCache.clear()
        }
        val spanCount = getSpanCount(parent)
        val spanOffset = computeSpanOffset(adapter, parent, viewLayoutPosition, spanCount)
        val type: ViewType? = adapter?.getItem(viewLayoutPosition)?.type

        var left = 0
        var right = 0
        var top = 0
        var bottom = 0

        if (type == ViewType.TITLE) {
            top = topSpacing
            bottom = titleBottomSpacing
        }
        if (type == ViewType.ITEM) {
            // Column 0 takes half the horizontal spacing on the left, column 1 takes half on the
            // right, and any other column takes a quarter on each side; NONE rows and null types
            // get no offset.
            when(spanOffset) {
                0 -> {
                    left = horizontalSpacing / 2
                    right = 0
                    bottom = itemBottomSpacing
                }
                1 -> {
                    left = 0
                    right = horizontalSpacing / 2
                    bottom = itemBottomSpacing
                }
                else -> {
                    left = horizontalSpacing / 4
                    right = horizontalSpacing / 4
                    bottom = itemBottomSpacing
                }
            }
        }
        outRect.set(left, top, right, bottom)
    }
}
