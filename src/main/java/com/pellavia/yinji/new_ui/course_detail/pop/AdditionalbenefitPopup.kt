/*
 * Shows a bottom sheet that lists a course's additional benefits, taken from a LiveData list.
 * onViewCreated binds the inflated layout, then initList sets up the RecyclerView and starts
 * observing the list with the activity as lifecycle owner. Each emitted list fixes the content
 * height and replaces the adapter data. Either close button or a tap outside dismisses the sheet,
 * which slides up on show and down on dismiss.
 */
package com.pellavia.yinji.new_ui.course_detail.pop

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.PopupAdditionalbenefitBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_ui.course_detail.adapter.AdditionalbenefitAdapter
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils
import razerdp.basepopup.BasePopupWindow

class AdditionalbenefitPopup(context: BaseActivity, private val additionalbenefits: LiveData<List<NewCourseDetailEntity.AdditionalBenefit>>): BasePopupWindow(context),
    View.OnClickListener {
    private lateinit var binding: PopupAdditionalbenefitBinding
    private var adapter: AdditionalbenefitAdapter? = null
    /**
     * Declared above the init block, and Kotlin runs property initializers and init blocks in
     * declaration order, so this is already set when setContentView runs.
     */
    private val activity: BaseActivity = context

    init {
        setContentView(R.layout.popup_additionalbenefit)
    }

    private fun initList(){
        ViewUtils.setRoundBackground(binding.btnClose,"#46E0FE",20f)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AdditionalbenefitAdapter(activity)
        binding.recyclerView.adapter = adapter
        // The observer is bound to the activity, so it receives values while the activity is
        // started, whether or not the popup is showing. A value LiveData already holds is
        // delivered once observation becomes active.
        additionalbenefits.observe(activity){
            // Every emission resets the content area to a fixed 610 dp, converted to pixels for
            // the current screen density, before the rows are replaced.
            val layoutParams = binding.layoutContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = DensityUtils.dpToPx(activity,610f)
            binding.layoutContent.layoutParams = layoutParams
            adapter?.setNewData(it)
        }
    }
    private fun onCloseClicked(view: View) {
        dismiss()
    }
    private fun onBottomCloseClicked(view: View) {
        dismiss()
    }
    override fun showPopupWindow() {
        super.showPopupWindow()
    }
    override fun onCreateDismissAnimation(): Animation {
        // 从顶部到底部的动画
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, // X开始位置
            Animation.RELATIVE_TO_SELF, 0.0f, // X结束位置
            Animation.RELATIVE_TO_SELF, 0.0f, // Y开始位置
            Animation.RELATIVE_TO_SELF, 1.0f  // Y结束位置
        )
        translateAnimation.duration = 300L // 动画持续时间，单位为毫秒
        return translateAnimation
    }

    override fun onCreateShowAnimation(): Animation {
        // 从底部到顶部的动画
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, // X开始位置
            Animation.RELATIVE_TO_SELF, 0.0f, // X结束位置
            Animation.RELATIVE_TO_SELF, 1.0f, // Y开始位置
            Animation.RELATIVE_TO_SELF, 0.0f  // Y结束位置
        )
        translateAnimation.duration = 300L // 动画持续时间，单位为毫秒
        return translateAnimation
    }

    override fun onClick(v: View?) {

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // binding is lateinit, so it must be assigned here before initList or the click wiring
        // below read it.
        binding = PopupAdditionalbenefitBinding.bind(contentView)
        initList()
        setOutSideDismiss(true)
        binding.btnClose.setOnClickListener{ view -> onCloseClicked(view)}
        binding.btnBottomClose.setOnClickListener{ view -> onBottomCloseClicked(view)}
    }
}
