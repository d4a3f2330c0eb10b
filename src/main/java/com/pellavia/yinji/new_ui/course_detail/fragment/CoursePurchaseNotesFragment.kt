/*
 * Shows a vertical list of purchase notes for the course whose id an activity-scoped view model
 * holds, fetched through a fragment-scoped view model. The adapter is created in initView and
 * filled in the loadData callback, so initView must have run before that callback fires.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CoursePurchaseNotesFragmentBinding
import com.pellavia.yinji.new_ui.course_detail.adapter.CoursePurchaseNoteAdapter
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CoursePurchaseNotesFragment :
    Hilt_CoursePurchaseNotesFragment<CoursePurchaseNotesFragmentBinding>() {

    private val notesViewModel by viewModels<CoursePurchaseNotesViewModel>()

    /**
     * Scoped to the host activity, so a course id set there by other screens is readable here.
     */
    private val shareViewModel by activityViewModels<CourseDetailShareViewModel>()

    private lateinit var adapter: CoursePurchaseNoteAdapter


    override fun getLayoutId(): Int {
        return R.layout.fragment_course_purchase_notes
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.notesList.layoutManager = layoutManager
        adapter = CoursePurchaseNoteAdapter()
        binding.notesList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Without a course id nothing is queried, and the adapter keeps what it holds.
        if (shareViewModel.courseIdLive.value == null) return
        notesViewModel.queryPurchaseNoteAsync(shareViewModel.courseIdLive.value!!) { notes ->
            adapter.setNewData(notes)
        }
    }

}
