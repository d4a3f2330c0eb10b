/*
 * Shows a course's detail images in a vertical list, fed by a view model shared at activity scope.
 * initView sets up the layout manager and the adapter, and registers a link handler that opens a
 * web page. It starts observing only after that, so the lateinit adapter exists before any update
 * arrives. Each emitted entity replaces the adapter data with its detailImages, and a null list
 * leaves the shown data as it was.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CourseDetailFragmentBinding
import com.pellavia.yinji.new_ui.course_detail.adapter.CourseImageDetailAdapter
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseDetailFragment : Hilt_CourseDetailFragment<CourseDetailFragmentBinding>() {

    /**
     * Activity scope lets other fragments of the same activity share one course detail.
     */
    private val shareViewModel by activityViewModels<CourseDetailShareViewModel>()

    private lateinit var adapter: CourseImageDetailAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_detail
    }

    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = CourseImageDetailAdapter(requireActivity())
        adapter.setOnImageClickListener(object : CourseImageDetailAdapter.OnImageClickListener {
            override fun onHyperLinkClick(type: Int, url: String) {
                // Taps that come too fast are dropped, so repeat taps do not open extra pages.
                if (ViewUtils.isFastClick())return
                WebActivity.startCommon(requireActivity(),url)
            }
        })
        binding.recyclerView.adapter = adapter
        observeCourseDetail()
    }

    private fun observeCourseDetail() {
        shareViewModel.courseDetailLive.observe(viewLifecycleOwner){
            detailEntity ->
            detailEntity.detailImages?.let {images ->
                adapter.setNewData(images)
            }
        }
    }
}
