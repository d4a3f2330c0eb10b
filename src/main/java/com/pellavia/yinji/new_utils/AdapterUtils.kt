/*
 * Two small adapter helpers: one joins list items into a comma-separated string, the other caches
 * a ViewBinding on a holder's item view.
 */
package com.pellavia.yinji.new_utils

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 根据目标拼接字符
 */
fun <T> joinList(
        dataList: List<T>
): String = StringBuilder().apply {
    // Every item is appended with a trailing comma and the last comma is then removed, so [1, 2,
    // 3] gives "1,2,3" and an empty list gives an empty string.
    if (dataList.isNotEmpty()) {
        dataList.forEach { item -> append(item).append(",") }
        // remove last separator
        if (length > 0) deleteCharAt(length - 1)
    }
}.toString()

/**
 * 在RecyclerView.Adapter#onBindViewHolder()中可以引用当前ItemView的ViewBinding
 */
fun <VB : ViewBinding> BaseViewHolder.bindItemViewBinding(bind: (View) -> VB): VB {
    // The binding is stored as the item view's tag under the key Int.MIN_VALUE. So bind runs only
    // the first time a given view is bound, and later binds of that recycled view reuse the stored
    // binding.
    return (itemView.getTag(Int.MIN_VALUE) as? VB) ?: run {
        bind(itemView).also { itemView.setTag(Int.MIN_VALUE, it) }
    }
}
