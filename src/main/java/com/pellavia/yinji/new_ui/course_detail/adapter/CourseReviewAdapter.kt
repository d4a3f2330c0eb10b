/*
 * Shows paged course reviews in a RecyclerView. Paging supplies EvaluateEntity.ListBean items, and
 * onCreateViewHolder inflates one CourseReviewItemBinding per row. onBindViewHolder hands each
 * item to ReviewViewHolder.bind, which fills in the name, star rating and text and loads the
 * avatar with Glide. ReviewDiffCallback matches items by id and rebinds a row only when a field it
 * displays changes.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CourseReviewItemBinding
import com.pellavia.yinji.home.moudle.EvaluateEntity

class CourseReviewAdapter : PagingDataAdapter<EvaluateEntity.ListBean, CourseReviewAdapter.ReviewViewHolder>(ReviewDiffCallback) {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; bind is then skipped and
        // the row keeps the views it already had.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = CourseReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    class ReviewViewHolder(
        private val binding: CourseReviewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EvaluateEntity.ListBean): ViewTarget<ImageView, Drawable> {
            val context = binding.root.context
            binding.nameView.text = item.user?.nickname?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.course_review_anonymous)
            // Out-of-range scores are clamped before display, so 7 shows five stars and -1 shows
            // none. The clamped value also feeds the content description, so the spoken and drawn
            // ratings agree.
            val score = item.score.coerceIn(0, 5)
            binding.ratingBar.rating = score.toFloat()
            binding.ratingBar.contentDescription = context.getString(R.string.course_review_rating, score)
            binding.contentView.text = item.content?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.course_review_no_content)
            // The same default avatar shows while loading and on failure, so a missing user or
            // avatar URL still shows an icon. onBindViewHolder ignores the returned target.
            return Glide.with(binding.avatarView)
                .load(item.user?.avatar?.url)
                .placeholder(R.drawable.ic_course_review_avatar)
                .error(R.drawable.ic_course_review_avatar)
                .circleCrop()
                .into(binding.avatarView)
        }
    }

    private object ReviewDiffCallback : DiffUtil.ItemCallback<EvaluateEntity.ListBean>() {
        override fun areItemsTheSame(
            oldItem: EvaluateEntity.ListBean,
            newItem: EvaluateEntity.ListBean
        ): Boolean = oldItem.id == newItem.id

        /**
         * Compares the raw score rather than the clamped one, plus the other fields that bind
         * shows; a change to any other field does not trigger a rebind.
         */
        override fun areContentsTheSame(
            oldItem: EvaluateEntity.ListBean,
            newItem: EvaluateEntity.ListBean
        ): Boolean = oldItem.score == newItem.score &&
            oldItem.content == newItem.content &&
            oldItem.user?.nickname == newItem.user?.nickname &&
            oldItem.user?.avatar?.url == newItem.user?.avatar?.url
    }
}
