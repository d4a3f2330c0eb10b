/*
 * Hosts a horizontally scrolling list of discount entries. Construction inflates the layout and
 * wires a DiscountFormulaAdapter to the recycler. setData then hands each new list straight to
 * that adapter.
 */
package com.pellavia.yinji.new_ui.course_detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.HeaderDiscountsFormulaBinding
import com.pellavia.yinji.new_ui.course_detail.adapter.DiscountFormulaAdapter
import com.pellavia.yinji.new_ui.course_detail.data.DiscountDataVo

class HeaderDiscountsFormula(context: Context) : FrameLayout(context) {
    private lateinit var binding: HeaderDiscountsFormulaBinding
    private var discounts: List<DiscountDataVo>? = null
    private var adapter: DiscountFormulaAdapter? = null

    init {
        binding = HeaderDiscountsFormulaBinding.inflate(LayoutInflater.from(context), this, true)
        initRecyclerView()
    }

    /**
     * This is public, so calling it again would replace the adapter and lose any data set earlier.
     */
    fun initRecyclerView() {
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = DiscountFormulaAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(manager)
    }

    fun setData(list: List<DiscountDataVo>) {
        // The null-checked call always reaches an adapter after construction, because init has
        // already created it.
        adapter?.setNewData(list)
    }
}
