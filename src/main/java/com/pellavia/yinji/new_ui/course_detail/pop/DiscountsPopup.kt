/*
 * Shows a bottom sheet that explains a course's discounts: a cash header, a formula header and a
 * list of discount items below them. onViewCreated binds the layout and builds the adapter and
 * both headers. The three public setters then forward data to those views. Tapping an item of the
 * discount-course type opens that course's detail screen, and both close buttons dismiss the
 * sheet.
 */
package com.pellavia.yinji.new_ui.course_detail.pop

import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ActivityDiscountBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_enum.ItemDiscountType
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.course_detail.adapter.DiscountListAdapter
import com.pellavia.yinji.new_ui.course_detail.data.DiscountDataVo
import com.pellavia.yinji.new_ui.course_detail.data.ItemDiscountVo
import com.pellavia.yinji.new_ui.course_detail.view.HeadDiscountCash
import com.pellavia.yinji.new_ui.course_detail.view.HeaderDiscountsFormula
import com.pellavia.yinji.utils.ViewUtils
import razerdp.basepopup.BasePopupWindow

/**
 * The headers exist only after onViewCreated has run. Until then the setters below do nothing.
 */
class DiscountsPopup(context: BaseActivity) : BasePopupWindow(context) {
    /**
     * Nullable rather than lateinit, so code that reads it before onViewCreated gets null through
     * the safe calls instead of throwing.
     */
    private var binding: ActivityDiscountBinding? = null
    private var adapter: DiscountListAdapter? = null
    private var cashHeader: HeadDiscountCash? = null
    private var formulaHeader: HeaderDiscountsFormula? = null
    private val activity: BaseActivity = context

    init {
        setContentView(R.layout.popup_discount)
    }

    private fun setupList() {

        ViewUtils.setRoundBackground(binding?.layoutContent, "#FFFFFF", 10f)

        binding?.let { popupBinding ->
            popupBinding.recyclerView.layoutManager = LinearLayoutManager(activity)

            adapter = DiscountListAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onItemClicked(adapter, view, position)
                }
            }
            popupBinding.recyclerView.adapter = adapter

            // Headers are added in this order, so the cash header sits above the formula header,
            // and both sit above the item rows that setItems fills.
            cashHeader = HeadDiscountCash(activity)
            adapter?.addHeaderView(cashHeader!!)

            formulaHeader = HeaderDiscountsFormula(activity)
            adapter?.addHeaderView(formulaHeader!!)
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is used directly as an index into the adapter's data list, and the item found
        // there is cast to ItemDiscountVo.
        val data = this.adapter!!.data[position] as ItemDiscountVo?

        val courseId = data?.receiveCourseVo?.id
        // Navigation happens only when the course id exists and the item type is DISCOUNT_COURSE.
        // A tap on any other item does nothing.
        if (courseId != null && data?.type == ItemDiscountType.DISCOUNT_COURSE) {
            CourseDetailActivity.launch(activity, courseId)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun setCashText(cash: SpannableString) {
        cashHeader?.setCash(cash)
    }

    fun setFormulaData(deductions: List<DiscountDataVo>) {
        formulaHeader?.setData(deductions)
    }

    fun setItems(datas: List<ItemDiscountVo>) {
        adapter?.setNewData(datas)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = ActivityDiscountBinding.bind(contentView)

        setupList()

        binding?.btnClose?.setOnClickListener { view -> onCloseClicked(view) }
        binding?.btnCancel?.setOnClickListener { view -> onCancelClicked(view) }

    }
}
