/*
 * Shows a teacher's introduction as a vertical list of lines. It observes teacherInfo on the
 * activity-shared view model, and each value is split into lines by the fragment-scoped
 * TeacherIntroLinesViewModel. Those lines then replace the adapter's data. initView sets up the
 * RecyclerView's white rounded background, linear layout manager and adapter.
 */
package com.pellavia.yinji.new_ui.teacher

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentTeacherIntroBinding
import com.pellavia.yinji.jetpack_mvvm.fragment.BaseFragment
import com.pellavia.yinji.new_ui.teacher.adapter.TeacherIntroAdapter
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherIntroLinesViewModel
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel
import com.pellavia.yinji.utils.ViewUtils

class TeacherIntroduceFragment : BaseFragment<FragmentTeacherIntroBinding>() {

    /**
     * Activity-scoped, so it is the same view model that the host pager fragment uses.
     */
    private val shareViewModel by activityViewModels<TeacherShareViewModel>()

    /**
     * Scoped to this fragment; it is used only to split teacher info into lines.
     */
    private val introViewModel by viewModels<TeacherIntroLinesViewModel>()

    private var adapter = TeacherIntroAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_intro
    }

    override fun initView() {
        LinearLayoutManager(activity).also {
            ViewUtils.setRoundedBackground(binding.recyclerView, "#ffffff", 0, "#ffffff", 10f, 10f, 10f,
                10f, 10f, 10f, 10f, 10f)
            binding.recyclerView.layoutManager = it
            binding.recyclerView.adapter = adapter
        }
    }

    override fun loadData() {
        // Each new teacherInfo value replaces the whole list through setNewData, so earlier lines
        // are not kept. The observer stops when the view is destroyed.
        shareViewModel.teacherInfo.observe(viewLifecycleOwner) { teacherInfo ->
            val lines = introViewModel.splitIntroLines(teacherInfo)
            adapter.setNewData(lines)
        }
    }
}
