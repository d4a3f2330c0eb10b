/*
 * Opens a teacher detail screen from three intent extras, copies the id, name and header into the
 * view model, then fills the title bar with the name, a back button and a share icon. The static
 * start method writes the extras under the same keys that onCreate reads, so both must change
 * together. Tapping the share icon asks the view model for share info and passes each non-null
 * result to shareTeacher.
 */
package com.pellavia.yinji.new_ui.teacher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ActivityTeacherBinding
import com.pellavia.yinji.new_ui.teacher.adapter.shareTeacher
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows a teacher's detail page, with the teacher's name as title and a share action in the title bar.
 */
@AndroidEntryPoint
class TeacherDetailActivity :

    Hilt_TeacherDetailActivity<ActivityTeacherBinding>() {
    /**
     * Assigned in onCreate before bindTeacherHeader reads it; because of orEmpty it is never left
     * uninitialised after onCreate.
     */
    private lateinit var mTeacherName: String
    private var mTeacherHeader: String? = null
    val viewModel: TeacherShareViewModel by viewModels()

    companion object {
        private val EXTRA_TEACHER_ID = "teacherId"
        private val EXTRA_TEACHER_NAME = "teacherName"
        private val EXTRA_TEACHER_HEADER = "teacherHeader"

        @JvmStatic
        fun start(
            activity: Activity,
            teacherId: String,
            teacherName: String,
            teacherHeader: String?
        ) {
            val intent = Intent(activity, TeacherDetailActivity::class.java).apply {
                putExtra(EXTRA_TEACHER_ID, teacherId)
                putExtra(EXTRA_TEACHER_NAME, teacherName)
                putExtra(EXTRA_TEACHER_HEADER, teacherHeader)
            }
            activity.startActivity(intent)
        }
    }


    override fun getLayoutResource(): Int = R.layout.activity_teacher
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive.ImmersiveHelper.setImmersive(this)
        val teacherId = intent.getStringExtra(EXTRA_TEACHER_ID)
        // A missing name extra becomes an empty title instead of null.
        mTeacherName = intent.getStringExtra(EXTRA_TEACHER_NAME).orEmpty()
        mTeacherHeader = intent.getStringExtra(EXTRA_TEACHER_HEADER)
        // If the id extra is absent, viewModel.teacherId is not assigned here.
        teacherId?.let {
            viewModel.teacherId = it
        }
        // The header extra is passed on as the share code and may be null.
        viewModel.shareCode = mTeacherHeader
        viewModel.teacherName = mTeacherName
        getBinding().titleBar.backButton.setOnClickListener {
            finish()
        }
        bindTeacherHeader()
        setupShareClick()
    }

    private fun bindTeacherHeader() {
        getBinding().titleBar.tvTitle.text = mTeacherName
        getBinding().titleBar.ivAction.visibility = View.VISIBLE
        // If the drawable cannot be loaded, the action view is still visible but no image is set
        // here.
        AppCompatResources.getDrawable(this, R.mipmap.icon_share)?.let {
            getBinding().titleBar.ivAction.setImageDrawable(it)
        }
    }

    private fun setupShareClick() {
        getBinding().titleBar.ivAction.setOnClickListener {

            // Each tap calls fetchShareInfo again and observes its result with this activity as
            // the lifecycle owner; null values are skipped.
            viewModel.fetchShareInfo().observe(this){
                it?.let {
                    shareTeacher(it)
                }
            }

        }
    }
}
