/*
 * Shows a course's evaluations as a paged list, reloading it whenever the activity-scoped shared
 * view model publishes a course id. fetchEva clears the list and collects paging data from
 * evaViewModel into evaAdapter, and the list sits inside a ConcatAdapter with a retry footer.
 * loadStateListener reads the adapter's load states to toggle the loading, error and empty views
 * and to append an end-of-list footer.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FooterAdapter
import app.ui.binding.RetryLoadStateAdapter
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentCourseEvaBinding
import com.pellavia.yinji.new_ui.course_detail.adapter.CourseReviewAdapter
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CourseEvaFragment : Hilt_CourseEvaFragment<FragmentCourseEvaBinding>() {


    private val evaAdapter by lazy {
        CourseReviewAdapter()
    }

    private val evaViewModel:CourseEvaViewModel by viewModels()

    private val shareViewModel: CourseDetailShareViewModel by activityViewModels()

    /**
     * Holds the running collection so that a new course id or the view's destruction can cancel
     * it.
     */
    private var evaJob: Job? = null

    private lateinit var concatAdapter: ConcatAdapter

    private val emptyAdapter = FooterAdapter()

    private fun fetchEva(courseId:String,map: HashMap<String, Any>){
        // Cancelling first stops pages from the previous course from reaching the adapter;
        // submitting empty data then clears its old rows.
        evaJob?.cancel()
        evaJob = viewLifecycleOwner.lifecycleScope.launch {
            evaAdapter.submitData(PagingData.empty())
            binding.setShowEmpty(false)
            binding.setShowError(false)
            binding.setShowLoading(true)
            // collectLatest abandons work on an older PagingData as soon as a newer one arrives.
            evaViewModel.loadCourseEvaluations(courseId,map).collectLatest {

                evaAdapter.submitData(it)

            }
        }
    }

    /**
     * Each state view depends on an empty list, so a failed refresh with rows still present keeps
     * the rows: Error with 0 items shows the error view, while Error with 20 items shows none.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        val isListEmpty = evaAdapter.itemCount == 0

        binding.setShowLoading(loadState.refresh is LoadState.Loading && isListEmpty)

        binding.setShowError(loadState.refresh is LoadState.Error && isListEmpty)

        binding.setShowEmpty(loadState.refresh is LoadState.NotLoading && isListEmpty)

        // The end-of-list footer is shown only for a non-empty list whose paging has reached the end
        val showEmpty = !isListEmpty && loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached

        if (showEmpty) {
            // The listener fires on every state change, so the check stops the footer being added
            // twice.
            if (!concatAdapter.adapters.contains(emptyAdapter)) concatAdapter.addAdapter(emptyAdapter)
        } else {
            concatAdapter.removeAdapter(emptyAdapter)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // One empty map is created per lazyLoad and reused for every course id this observer
        // receives.
        val map = HashMap<String, Any>()


        shareViewModel.courseIdLive.observe(viewLifecycleOwner) {
            fetchEva(it,map)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_eva
    }

    override fun initView() {



        val ln = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = ln



        concatAdapter = evaAdapter.withLoadStateFooter(RetryLoadStateAdapter { evaAdapter.retry() })
        binding.recyclerView.adapter = concatAdapter



        binding.retryView.setOnClickListener { onRetryClick(it) }

        // Registered only after concatAdapter is assigned, because the listener reads that
        // lateinit field.
        evaAdapter.addLoadStateListener(loadStateListener)



    }

    private fun onRetryClick(view: View) {

        evaAdapter.retry()
    }

    override fun onDestroyView() {
        evaJob?.cancel()
        evaAdapter.removeLoadStateListener(loadStateListener)
        binding.recyclerView.adapter = null
        super.onDestroyView()

    }






}
