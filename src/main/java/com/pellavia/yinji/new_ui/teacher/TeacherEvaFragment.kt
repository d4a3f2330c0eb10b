/*
 * Shows a teacher's evaluations as a paged list in a RecyclerView, backed by a paging adapter with
 * a retry footer for failed loads. On lazy load, the teacher id from the activity-scoped shared
 * view model is used to request evaluations. Each emitted PagingData is submitted to the adapter.
 * Load-state changes come back through the LoadStateCallback overrides, which hide the loading
 * indicator, mark the binding empty, or append an end-of-list footer. initView must run before
 * those callbacks because it creates the concat adapter.
 */
package com.pellavia.yinji.new_ui.teacher

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentTeacherEvaBinding
import com.pellavia.yinji.jetpack_mvvm.custom.observeLoadState
import com.pellavia.yinji.new_ui.teacher.adapter.EvaluateAdapter
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModel
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FooterAdapter
import app.ui.binding.RetryLoadStateAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.callback2.LoadStateCallback

@AndroidEntryPoint
class TeacherEvaFragment : Hilt_TeacherEvaFragment<FragmentTeacherEvaBinding>(), LoadStateCallback {

    override fun getLayoutId(): Int = R.layout.fragment_teacher_eva

    private val adapter by lazy { EvaluateAdapter() }
    /**
     * Kept so that a new fetch cancels the previous collection, leaving only one PagingData stream
     * feeding the adapter.
     */
    private var loadJob: Job? = null
    private lateinit var mConcatAdapter: ConcatAdapter

    private val evaViewModel: TeacherEvaViewModel by viewModels()

    private fun fetchEva(type: String, params: HashMap<String, Any>) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Collection lasts until the job is cancelled or the lifecycle scope ends, and each
            // emission replaces the adapter's contents.
            evaViewModel.loadEvaluations(type, params).collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    private val shareViewModel: TeacherShareViewModel by activityViewModels()

    private fun bindLoadStates() {
        adapter.observeLoadState(this)
    }

    fun isLazyLoad() = true

    override fun initView() {
        val manager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = manager
        // The footer's retry action calls adapter.retry(), which asks paging to reload what
        // failed.
        mConcatAdapter = adapter.withLoadStateFooter(RetryLoadStateAdapter { adapter.retry() })
        binding.recyclerView.adapter = mConcatAdapter
        // white background with 10px rounded corners
        ViewUtils.setRoundedBackground(
            binding.recyclerView, "#ffffff", 0, "#ffffff",
            floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f)
        )
    }

    override fun lazyLoad() {
        super.lazyLoad()
        val map = HashMap<String, Any>()
        // The teacher id is passed as the type argument, with an empty params map.
        fetchEva(shareViewModel.teacherId, map)
        // Registers this fragment as the callback, so the load-state overrides below receive the
        // adapter's state changes.
        bindLoadStates()
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        dismissLoading()
    }

    override fun onLoadEmpty() {
        super.onLoadEmpty()
        binding.setEmpty(true)
    }

    override fun onLoadError() {
        super.onLoadError()
    }

    override fun onNoMoreData() {
        super.onNoMoreData()
        // Appends the footer after the load-state footer, so it sits at the very end of the list.
        mConcatAdapter.addAdapter(FooterAdapter())
    }

}
