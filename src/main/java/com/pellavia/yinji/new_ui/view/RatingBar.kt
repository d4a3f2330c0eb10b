/*
 * Builds a horizontal row of five star slots from XML attributes read once at construction; each
 * slot is a vertical container holding a star image and an optional label. setStar is the one path
 * that changes the display: it notifies the listener, stores the rating and swaps each image
 * between the fill and empty drawables. Taps reach setStar through handleStarClick, gated by the
 * clickable flag.
 */
package com.pellavia.yinji.new_ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavia.yinji.R
import kotlin.math.roundToInt

class RatingBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * One label per star by index; init reads labels[i] for each of starCount stars, so this list
     * needs at least starCount entries.
     */
    private var labels = listOf("极差", "较差", "一般", "不错", "很棒")
    private var starCount = 5
    private var starImageSize = 0f
    private var desTextSize = 0f
    private var starMargin = 0f
    private var rating = 0
    private var haveStarDes = false

    private var starEmptyDrawable: Drawable? = null

    private var starFillDrawable: Drawable? = null
    private var clickable = false

    private var listener: OnRatingChangeListener? = null

    init {
        orientation = HORIZONTAL
        // Dimension defaults are in pixels.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)
        starImageSize = array.getDimension(R.styleable.RatingBar_rbStarImageSize, 20f)
        desTextSize = array.getDimension(R.styleable.RatingBar_rbDesTextSize, 11f)
        starMargin = array.getDimension(R.styleable.RatingBar_rbStarPadding, 10f)
        rating = array.getInt(R.styleable.RatingBar_rbStarStep, 1)
        haveStarDes = array.getBoolean(R.styleable.RatingBar_rbHaveStarDes, false)
        starEmptyDrawable = array.getDrawable(R.styleable.RatingBar_rbStarEmpty)
        starFillDrawable = array.getDrawable(R.styleable.RatingBar_rbStarFill)
        clickable = array.getBoolean(R.styleable.RatingBar_rbClickable, true)
        array.recycle()
        //添加星星
        for (i in 0 until starCount) {
            val starLinearLayout = getStarContainer()
            val starView = getStarImageView()
            starLinearLayout.addView(starView)
            if (haveStarDes) {
                val desTextView = getDesTextView()
                desTextView.text = labels[i]
                starLinearLayout.addView(desTextView)
            }
            addView(starLinearLayout)
            // Inside init, this is the RatingBar and it is the tapped container, which is a direct
            // child of the bar.
            starLinearLayout.setOnClickListener { handleStarClick(this, it) }
        }
        // Runs after all slots exist because setStar looks them up by index; the listener is still
        // null, so no callback fires here.
        setStar(rating)
    }

    private fun getDesTextView(): TextView {
        val textView = TextView(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // getDimension already returned pixels, so the size is applied as raw pixels rather than
        // sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, desTextSize)
        textView.layoutParams = layoutParams
        return textView
    }

    private fun getStarContainer(): LinearLayout {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = VERTICAL
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Spacing comes from a right margin, e.g. an rbStarPadding of 10.4px rounds to 10px; the
        // last star gets it too.
        layoutParams.setMargins(0, 0, starMargin.roundToInt(), 0)
        linearLayout.layoutParams = layoutParams

        return linearLayout
    }


    private fun getStarImageView(): ImageView {
        val imageView = ImageView(context)
        // Fixed square size in pixels from starImageSize, e.g. 20f gives a 20 by 20 image; every
        // star starts empty.
        imageView.layoutParams = LayoutParams(starImageSize.roundToInt(), starImageSize.roundToInt())
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageDrawable(starEmptyDrawable)
        imageView.minimumWidth = 10
        imageView.maxHeight = 10
        return imageView
    }

    companion object {
        private fun handleStarClick(bar: RatingBar, view: View) {
            //判断 clickable 属性是否为 true
            if (bar.clickable) {
                // Container index is zero-based, so tapping the third star gives index 2 and
                // rating 3.
                bar.setStar(bar.indexOfChild(view) + 1)
            }
        }
    }

    //设置 clickable 属性
    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setIsHaveStarDes(haveStarDes: Boolean) {
        this.haveStarDes = haveStarDes
    }

    //设置回调方法
    fun setOnRatingChangeListener(l: OnRatingChangeListener?) {
        listener = l
    }

    //设置星级
    fun setStar(rating: Int) {
        //回调的方法
        if (listener != null) {
            // The listener hears the new value before rating and the images are updated.
            listener!!.onRatingChanged(rating)
        }
        this.rating = rating
        // 将第 1 到第 rating 个星星覆盖成亮的
        for (i in 0 until rating) {
            // Ratings run from 0 to starCount: for example 3 fills slots 0 to 2 and empties slots
            // 3 and 4, while 0 empties all.
            val starLinearLayout = getChildAt(i) as LinearLayout
            val imageView = starLinearLayout.getChildAt(0) as ImageView
            imageView.setImageDrawable(starFillDrawable)
        }
        // 把第 rating+1 到第 5 个星星覆盖成暗的
        for (i in rating until starCount) {
            val starLinearLayout = getChildAt(i) as LinearLayout
            val imageView = starLinearLayout.getChildAt(0) as ImageView
            imageView.setImageDrawable(starEmptyDrawable)
        }
    }

    //设置空白星星的图片
    fun setStarEmptyDrawable(drawable: Drawable?) {
        // Only stored; star images show it the next time setStar runs.
        starEmptyDrawable = drawable
    }

    //设置填充星星的图片
    fun setStarFillDrawable(drawable: Drawable?) {
        starFillDrawable = drawable
    }

    //设置 size
    fun setStarImageSize(size: Float) {
        // Read only when star images are created in init, so existing stars keep their size.
        starImageSize = size
    }

    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }
}
