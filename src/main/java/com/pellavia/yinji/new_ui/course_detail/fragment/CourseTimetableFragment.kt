package com.pellavia.yinji.new_ui.course_detail.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentRecyclerBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_ui.course_detail.adapter.NewChaptersAdapter
import com.pellavia.yinji.new_ui.course_detail.custom.checkLoginOrRedirect
import com.pellavia.yinji.new_ui.course_detail.custom.handleTryListen
import com.pellavia.yinji.new_ui.course_detail.data.NewSectionBean
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModel
import com.pellavia.yinji.video.view.DividerItemDecoration2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseTimetableFragment : Hilt_CourseTimetableFragment<FragmentRecyclerBinding>() {

    private val timeTableViewModel: CourseTimeTableViewModel by viewModels()

    //依附于Activity的viewModel
    private val shareViewModel: CourseDetailShareViewModel by activityViewModels()

    private lateinit var newCatalogAdapter: NewChaptersAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_timetable
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration2(
                context, 0,2,
                ContextCompat.getColor(requireContext(),R.color.bg_dark),
                true
            )
        )
        // Must be assigned before observeChapters runs, because its observer reads this lateinit
        // adapter.
        newCatalogAdapter = NewChaptersAdapter()
        newCatalogAdapter.setOnSectionClickListener(object :NewChaptersAdapter.OnSectionClickListener{
            override fun onSectionClick(section: NewSectionBean) {
                openSection(section)
            }
        })
        binding.recyclerView.adapter = newCatalogAdapter
        observeChapters()
    }

    private fun openSection(bean: NewSectionBean) {
        // Sections that cannot be tried are ignored before any login check, so tapping one never
        // redirects to login.
        if (!bean.canTry) {
            return
        }

        // Does nothing if the host activity is not a BaseActivity.
        val activity = activity as? BaseActivity ?: return
        if (!activity.checkLoginOrRedirect()) {
            return
        }

        // Try-listen only works when this fragment is nested inside CourseDetailHomeFragment;
        // otherwise the tap is dropped.
        val homeFragment = parentFragment as? CourseDetailHomeFragment ?: return
        homeFragment.handleTryListen(bean.id)
    }

    override fun loadData() {
        super.loadData()

        // The course id comes from the activity-scoped view model, so each new id triggers another
        // chapter fetch.
        shareViewModel.courseIdLive.observe(viewLifecycleOwner) {
            timeTableViewModel.fetchChapter(it).observe(viewLifecycleOwner){

            }

        }
    }

    private fun observeChapters() {
        timeTableViewModel.chapters.observe(viewLifecycleOwner) { chapters ->
            newCatalogAdapter.setNewData(chapters)
            // Expanded after the data is replaced so every chapter shows its sections.
            newCatalogAdapter.expandAll()
        }
    }
}
