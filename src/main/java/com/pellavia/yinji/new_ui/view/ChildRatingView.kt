/*
 * Inflates ChildRatingViewBinding into itself at construction and stores the star image and
 * description text sizes passed to its two setters.
 */
package com.pellavia.yinji.new_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellavia.yinji.databinding.ChildRatingViewBinding

class ChildRatingView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var starImageSize = 0f
    private var desTextSize = 0f

    /**
     * Inflates with attachToParent true, so the binding root becomes this frame's child right
     * away.
     */
    private var binding: ChildRatingViewBinding = ChildRatingViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setDesTextSize(desTextSize: Float) {
        this.desTextSize = desTextSize
    }

    fun setStarImageSize(starImageSize: Float) {
        this.starImageSize = starImageSize
    }
}
