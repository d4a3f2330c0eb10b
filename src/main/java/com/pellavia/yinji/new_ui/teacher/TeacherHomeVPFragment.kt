/*
 * Hosts a three-page teacher pager (introduction, courses, evaluations) with a tab navigator bound
 * to the pager and an app bar state held in navParam. initView builds the page list, gives it to
 * vp, then binds the app bar and the tabs to the same navParam. loadData requests teacher info for
 * the teacher id from the activity-scoped shareViewModel and binds that view model to the layout,
 * so the child pages can read the same data.
 */
package com.pellavia.yinji.new_ui.teacher

import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentHomeVpBinding
import com.pellavia.yinji.jetpack_mvvm.custom.bindAppBarState
import com.pellavia.yinji.jetpack_mvvm.custom.setFragmentAdapter
import com.pellavia.yinji.jetpack_mvvm.custom.setupGradientNavigator
import com.pellavia.yinji.jetpack_mvvm.fragment.BaseFragment
import com.pellavia.yinji.new_ui.teacher.data.NavParam
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel

class TeacherHomeVPFragment : BaseFragment<FragmentHomeVpBinding>() {

    /**
     * Titles match the pages in fragments by position, so both lists must keep the same order and
     * length (three each).
     */
    var titles: List<String> = listOf("教师风采", "在授课程", "用户评价")

    private var fragments: MutableList<Fragment> = mutableListOf()

    /**
     * This one instance, starting at false, goes to both bindAppBarState and the layout, so both
     * work on the same observable flag.
     */
    private var navParam = NavParam(ObservableField(false))

    /**
     * Scoped to the activity, so child pages that use activityViewModels get this same instance.
     */
    private val shareViewModel: TeacherShareViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_vp
    }

    override fun initView() {
        binding.apply {
            fragments.apply {
                // Clearing first keeps the list at three pages if initView runs again on this
                // fragment instance.
                clear()
                add(
                    TeacherIntroduceFragment()
                )
                add(
                    TeacherCourseFragment()
                )
                add(
                    TeacherEvaFragment()
                )
            }
            vp.setFragmentAdapter(fragments, this@TeacherHomeVPFragment)
            setupAppBar()
            setupTabs()
        }
    }

    override fun loadData() {
        super.loadData()
        observeTeacherInfo(shareViewModel.teacherId)
    }

    private fun setupAppBar() {
        bindAppBarState(binding.appBarLayout, navParam)
    }

    private fun setupTabs() {
        binding.apply {
            setNavParam(navParam)
            nav.setupGradientNavigator(titles, vp)
        }
    }

    private fun observeTeacherInfo(teacherId: String) {
        binding.apply {
            // The observer ignores the value; the layout gets shareViewModel through setViewModel
            // below instead.
            shareViewModel.fetchTeacherIntro(teacherId)
                .observe(viewLifecycleOwner) {
                }
            setViewModel(shareViewModel)
            // With a lifecycle owner set, LiveData used in the layout's binding expressions
            // updates the views.
            lifecycleOwner = this@TeacherHomeVPFragment
        }
    }
}
