/*
 * Shows one teacher's courses as a paged RecyclerView list, with a footer that lets the user retry
 * a failed load. lazyLoad starts collecting paged courses for the teacher id held in the
 * activity-wide view model, and PagingCollector passes each PagingData to the course adapter.
 * Load-state callbacks then show the content or empty view and add an end footer. initView has to
 * run before onNoMoreData, because concatAdapter is lateinit and is only set there.
 */
package com.pellavia.yinji.new_ui.teacher

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.TeacherCourseBinding
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.jetpack_mvvm.custom.observeLoadState
import com.pellavia.yinji.new_ui.teacher.adapter.CourseListAdapter
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModel
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel
import com.pellavia.yinji.utils.ViewUtils

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.FooterAdapter
import app.ui.binding.RetryLoadStateAdapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import app.callback2.LoadStateCallback

@AndroidEntryPoint
class TeacherCourseFragment :
    Hilt_TeacherCourseFragment<TeacherCourseBinding>(), LoadStateCallback {

    /**
     * Holds the running collection so that a new fetch cancels it first; otherwise two collectors
     * would submit PagingData to the same adapter.
     */
    private var loadJob: Job? = null

    /**
     * Scoped to the host activity, so teacherId comes from state shared with that activity's other
     * fragments.
     */
    private val shareViewModel: TeacherShareViewModel by activityViewModels()

    private val courseAdapter: CourseListAdapter by lazy { CourseListAdapter() }

    private val courseViewModel: TeacherCourseViewModel by viewModels()

    private lateinit var concatAdapter: ConcatAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_course
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(activity)
        /// Recyclerview LayoutManager
        binding.recyclerView.layoutManager = layoutManager

        // withLoadStateFooter returns a ConcatAdapter, so onNoMoreData can append more adapters
        // later; the footer's retry action re-requests the failed page.
        concatAdapter = courseAdapter.withLoadStateFooter(RetryLoadStateAdapter {
            courseAdapter.retry()
        })
        /// Recyclerview adapter
        binding.recyclerView.adapter = concatAdapter
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The map stays empty, so loadCourses gets no filters beyond the teacher id.
        val params = HashMap<String, Any>()
        fetchCourse(shareViewModel.teacherId, params)
        bindLoadState()
    }

    override fun onNoMoreData() {
        super.onNoMoreData()
        // Every call appends a new FooterAdapter after the load-state footer.
        concatAdapter.addAdapter(FooterAdapter())
    }

    fun isLazyLoad(): Boolean = true

    override fun onLoadSuccess() {
        super.onLoadSuccess()
        ViewUtils.setShapeBackground(
            binding.recyclerView,
            "#ffffff",
            0,
            "#ffffff",
            floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f)
        )
        binding.setShowContent(true)
    }

    /// 绑定加载状态
    private fun bindLoadState() {
        courseAdapter.observeLoadState(this)
    }

    private fun fetchCourse(teacherId: String, params: HashMap<String, Any>) {
        //取消任务
        loadJob?.cancel()
        //Receive Paging Data
        loadJob = lifecycleScope.launch {
            courseViewModel.loadCourses(teacherId, params).collect(PagingCollector())
        }
    }

    private inner class PagingCollector() : FlowCollector<PagingData<CourseEntity.ListBean>> {
        override suspend fun emit(value: PagingData<CourseEntity.ListBean>) {
            submitPagingData(value)
        }
        /**
         * submitData suspends until the next PagingData arrives or the job is cancelled, so emit
         * does not return while a generation is live.
         */
        suspend fun submitPagingData(data: PagingData<CourseEntity.ListBean>) {
            //Submit Paging Data
            courseAdapter.submitData(data)
        }
    }

    override fun onLoadEmpty() {
        super.onLoadEmpty()
        // Hides the list when a load returns no courses.
        binding.setShowContent(false)
    }
}
