/*
 * Bottom sheet for picking a playback speed between 0.2x and 2.0x in 0.05x steps, using a seek bar
 * and slower, faster and reset buttons. The constructor builds a header row with a title and close
 * button above a scroll area, which buildSpeedPanel fills. When the sheet is shown it gets a
 * transparent background, is sized to its content and opens fully expanded. Every control goes
 * through applySpeed, which asks the caller's callback and stores the new value only if the
 * callback returns true. refresh then syncs the seek bar, label and button states to the stored
 * speed.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellavia.yinji.R
import java.util.Locale
import kotlin.math.roundToInt

class SpeedDialog(
    context: Context,
    initialSpeed: Float,
    private val applySpeed: (Float) -> Boolean
) : BottomSheetDialog(context) {

    /**
     * The last accepted speed. The step buttons count from it and refresh redraws from it.
     */
    private var speed = initialSpeed
    private val accentColor = ContextCompat.getColor(context, R.color.listening_player_blue)
    private val headingColor = ContextCompat.getColor(context, R.color.listening_explanation_heading)
    private val sheetContent = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val actionRow = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    /**
     * Properties initialize top to bottom, so headingColor is already set when createLabel runs
     * here.
     */
    private val titleView = createLabel("自定义倍速", 17).apply {
        gravity = Gravity.CENTER_VERTICAL
        setTypeface(null, Typeface.BOLD)
        setPadding(dpToPx(20), dpToPx(12), 0, dpToPx(12))
    }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                val radius = dpToPx(18).toFloat()
                // The eight values are x/y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners, so only the top corners are rounded.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
        actionRow.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        actionRow.addView(createActionButton("关闭") { dismiss() }.apply {
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.listening_explanation_action))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(actionRow, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        content.addView(NestedScrollView(context).apply {
            addView(sheetContent)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(content)
        buildSpeedPanel()
        setOnShowListener {
            // The sheet container is looked up only once the dialog is shown. Its transparent
            // background lets the rounded content corners show through.
            findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                sheet.background = ColorDrawable(Color.TRANSPARENT)
                postSheetHeightAdjustment()
                BottomSheetBehavior.from(sheet).apply {
                    // Without this the sheet could stop in a collapsed state when dragged down.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private fun applySpeed(seekBar: SeekBar, valueView: TextView, slower: TextView, faster: TextView, value: Float) {
        // When the callback rejects a value, speed keeps its old value and refresh moves the
        // controls back to it.
        if (this.applySpeed.invoke(value)) speed = value
        refresh(seekBar, valueView, slower, faster)
    }

    private fun createActionButton(text: String, onClick: () -> Unit) = createLabel(text, 16).apply {
        gravity = Gravity.CENTER
        minHeight = dpToPx(48)
        setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
        // Reads the theme's selectable background. The typed array has to be recycled after use.
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        background = attributes.getDrawable(0)
        attributes.recycle()
        setOnClickListener { onClick() }
    }

    private fun dp(value: Int) = context.dpToPixels(value)

    private fun postSheetHeightAdjustment() {
        val sheet = findViewById<View>(R.id.design_bottom_sheet) ?: return
        // Posted so that the sheet has been laid out and its width is known before measuring.
        sheet.post { adjustBottomSheetHeight(sheet) }
    }

    // Fits the sheet to its content, capped at 78% of the window height.
    private fun adjustBottomSheetHeight(sheet: View) {
        // Falls back to the screen height if the window has no decor view yet.
        val totalHeight = window?.decorView?.height ?: context.resources.displayMetrics.heightPixels
        // Exact width with unbounded height gives the full natural height of the content. With
        // content 900, a header of 120 and a window of 1000, the cap is 780.
        sheetContent.measure(
            View.MeasureSpec.makeMeasureSpec(sheet.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        sheet.layoutParams = sheet.layoutParams.apply {
            height = (sheetContent.measuredHeight + actionRow.height).coerceAtMost((totalHeight * 0.78f).toInt())
        }
    }
    private fun createLabel(text: String, size: Int) = TextView(context).apply {
        this.text = text
        textSize = size.toFloat()
        setTextColor(headingColor)
    }
    private fun buildSpeedPanel() {
        titleView.text = "自定义倍速"
        // Clearing first means a rebuild does not stack a second panel.
        sheetContent.removeAllViews()
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(20), dpToPx(4), dpToPx(20), dpToPx(16))
        }
        sheetContent.addView(body)
        body.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(createLabel("播放速度", 13).apply {
                setTextColor(ContextCompat.getColor(context, R.color.listening_explanation_action))
            }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(createLabel(formatSpeed(speed), 22).apply {
                gravity = Gravity.END
                setTextColor(accentColor)
                setTypeface(null, Typeface.BOLD)
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        })
        // Takes the large speed label back out of the first row. This depends on it being that
        // row's second child.
        val valueView = body.getChildAt(0).let { (it as LinearLayout).getChildAt(1) as TextView }
        // Progress 0..36 maps to 0.2x..2.0x in 0.05 steps.
        val seekBar = SeekBar(context).apply {
            max = 36
            // For a speed of 1.0, (1.0 − 0.2) / 0.05 gives progress 16.
            progress = ((speed - 0.2f) / 0.05f).roundToInt().coerceIn(0, max)
            progressTintList = ColorStateList.valueOf(accentColor)
            thumbTintList = ColorStateList.valueOf(accentColor)
            contentDescription = "自定义播放倍速"
        }
        body.addView(seekBar, LinearLayout.LayoutParams(MATCH_PARENT, dp(48)))
        body.addView(LinearLayout(context).apply {
            addView(createLabel("0.2x · 慢", 12), LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(createLabel("2.0x · 快", 12).apply { gravity = Gravity.END },
                LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        })
        // The click lambdas refer to both buttons before they are assigned. They run only on a
        // click, after both are set.
        lateinit var slower: TextView
        lateinit var faster: TextView
        body.addView(LinearLayout(context).apply {
            slower = createTextButton("减慢") {
                // Rounds the speed to twentieths, steps down one and stops at 4/20 = 0.2x. For
                // example, 1.0 becomes 19/20 = 0.95. The faster button caps at 40/20 = 2.0x in the
                // same way.
                applySpeed(seekBar, valueView, slower, faster, ((speed * 20).roundToInt() - 1).coerceAtLeast(4) / 20f)
            }.apply { contentDescription = "减慢 0.05 倍速" }
            faster = createTextButton("加快") {
                applySpeed(seekBar, valueView, slower, faster, ((speed * 20).roundToInt() + 1).coerceAtMost(40) / 20f)
            }.apply { contentDescription = "加快 0.05 倍速" }
            val reset = createTextButton("恢复 1.0x", true) {
                applySpeed(seekBar, valueView, slower, faster, 1f)
            }
            addView(slower, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(reset, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.2f).apply {
                marginStart = dp(8)
                marginEnd = dp(8)
            })
            addView(faster, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dp(12) })
        body.addView(createLabel("每次微调 0.05x · 滑动松手后生效", 12).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.listening_explanation_action))
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dp(8) })
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var tracking = false
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Progress 16 gives 20 / 20 = 1.0x, the inverse of the mapping above.
                val next = (progress + 4) / 20f
                valueView.text = formatSpeed(next)
                // While dragging, only the label follows; the speed is applied on release.
                if (!tracking) applySpeed(seekBar, valueView, slower, faster, next)
            }
            override fun onStartTrackingTouch(bar: SeekBar) { tracking = true }
            override fun onStopTrackingTouch(bar: SeekBar) {
                tracking = false
                // Applies the value where the drag ended.
                applySpeed(seekBar, valueView, slower, faster, (bar.progress + 4) / 20f)
            }
        })
        // Sets the starting progress and enables or dims the step buttons before the sheet is
        // shown.
        refresh(seekBar, valueView, slower, faster)
    }

    private fun createTextButton(text: String, primary: Boolean = false, onClick: () -> Unit) = createActionButton(text, onClick).apply {
        textSize = 14f
        setPadding(dpToPx(4), dpToPx(8), dpToPx(4), dpToPx(8))
        background = RippleDrawable(
            ColorStateList.valueOf(0x180068F5), GradientDrawable().apply {
                cornerRadius = dpToPx(8).toFloat()
                setColor(ContextCompat.getColor(context, if (primary) R.color.listening_explanation_tint else R.color.listening_explanation_divider))
            }, null
        )
        if (primary) setTextColor(accentColor)
    }

    private fun refresh(seekBar: SeekBar, valueView: TextView, slower: TextView, faster: TextView) {
        // Setting progress from code reports fromUser as false, so the listener returns early and
        // does not call applySpeed again.
        seekBar.progress = ((speed - 0.2f) / 0.05f).roundToInt().coerceIn(0, seekBar.max)
        valueView.text = formatSpeed(speed)
        // A small margin allows for float error, so a speed of exactly 4/20f still disables the
        // slower button.
        slower.isEnabled = speed > 0.2001f
        faster.isEnabled = speed < 1.9999f
        slower.alpha = if (slower.isEnabled) 1f else 0.4f
        faster.alpha = if (faster.isEnabled) 1f else 0.4f
    }

    companion object {
        /**
         * Formats to two decimals and then drops a single trailing zero, so 1.0 shows as "1.0x",
         * 1.5 as "1.5x" and 0.25 as "0.25x". Locale.ROOT keeps the decimal point a dot.
         */
        fun formatSpeed(value: Float): String = "%.2f".format(Locale.ROOT, value).removeSuffix("0") + "x"
    }
}
