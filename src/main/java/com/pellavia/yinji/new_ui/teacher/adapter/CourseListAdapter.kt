/*
 * Paged RecyclerView adapter that shows course items through data binding and opens a course's
 * detail screen when one is tapped. PagingDataAdapter supplies the items and uses
 * CourseDiffCallback to decide which rows changed. Each holder wires its handler and click
 * listener once, when it is created, and bindItem only swaps the bound course.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.CourseItemBaseBinding
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.utils.ImageLoader3

class CourseListAdapter :
    PagingDataAdapter<CourseEntity.ListBean, CourseListAdapter.CourseViewHolder>(
        CourseDiffCallback()
    ) {
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // getItem returns null for positions whose data is not loaded yet, and those rows are left
        // unbound.
        val item = getItem(position)
        if (item != null) {
            holder.bindItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(
            CourseItemBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
                , false
            )
        )
    }

    class CourseViewHolder(private val binding: CourseItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These are set once per holder, not on every bind. Because the click reads the course
         * back from the binding, a recycled holder opens whichever course it currently shows.
         */
        init {
            binding.setHandler(ImageLoader3.placeholder)
            binding.setClickListener { openCourseDetail(this, it) }
        }

        fun bindItem(item: CourseEntity.ListBean) {
            binding.setCourse(item)

            // Applies the binding now, so the row is filled in during this bind pass instead of on
            // the next frame.
            binding.executePendingBindings()
        }

        private fun openCourseDetail(holder: CourseViewHolder, view: View) {
            // If no course is bound yet, or the course has no id, the click does nothing.
            val courseId = holder.binding.getCourse()?.id ?: return
            CourseDetailActivity.start(view.context, courseId, null)
        }
    }

    private class CourseDiffCallback : DiffUtil.ItemCallback<CourseEntity.ListBean>() {

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: CourseEntity.ListBean,
            newItem: CourseEntity.ListBean
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: CourseEntity.ListBean,
            newItem: CourseEntity.ListBean
        ): Boolean {
            // Rows are matched by course id. areContentsTheSame then uses equals to decide whether
            // a matched row needs rebinding.
            return oldItem.id == newItem.id

        }
    }
}
