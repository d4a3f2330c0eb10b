/*
 * A selectable answer row for a question. It inflates badge, icon, text and result-label children,
 * and implements Checkable so that a checked flag adds the checked drawable state and drives
 * accessibility reporting. Callers fill the text through content, pick a letter or an icon for the
 * badge, and set multiSelect to switch between radio-style and checkbox-style badges and
 * announcements. applyState turns the row into a read-only result display: it restyles the
 * background, badge tint and label for one OptionRenderState and drops checkable semantics until
 * they are turned back on.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pellavia.yinji.R

class QuestionOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), Checkable {

    private companion object {
        /**
         * Merged into the drawable state whenever checked is true, so stateful backgrounds can
         * draw the selected look.
         */
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }

    private val badgeView: FrameLayout
    private val letterView: TextView
    private val iconView: ImageView
    private val contentView: TextView
    private val resultLabelView: TextView
    private var checked: Boolean = false
    private var multiSelect: Boolean = false
    /**
     * Starts true; applyState clears it, and only setExposesCheckableSemantics sets it again.
     */
    private var exposesCheckableSemantics: Boolean = true

    init {
        // Inflates with attachToRoot true, so the layout's children become children of this row;
        // the findViewById lookups below depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.item_question_bank_option, this, true)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.question_bank_option_bg)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.question_bank_touch_target)
        val paddingH = resources.getDimensionPixelSize(R.dimen.question_bank_option_padding_horizontal)
        val paddingV = resources.getDimensionPixelSize(R.dimen.question_bank_option_padding_vertical)
        // Set after the background, since assigning a background can replace padding with the
        // drawable's own.
        setPadding(paddingH, paddingV, paddingH, paddingV)
        isClickable = true
        isFocusable = true

        badgeView = findViewById(R.id.option_badge)
        letterView = findViewById(R.id.option_letter)
        iconView = findViewById(R.id.option_icon)
        contentView = findViewById(R.id.option_content)
        resultLabelView = findViewById(R.id.option_result_label)
    }

    fun getMultiSelect(): Boolean = multiSelect

    fun setMultiSelect(value: Boolean) {
        // Returning early on an unchanged value avoids reloading the badge drawable.
        if (multiSelect == value) return
        multiSelect = value
        badgeView.setBackgroundResource(
            if (value) R.drawable.question_bank_option_badge_multi_bg
            else R.drawable.question_bank_option_badge_bg,
        )
        badgeView.refreshDrawableState()
    }

    /**
     * Exposes the text view so callers can set its text or styling directly.
     */
    val content: TextView get() = contentView

    fun getExposesCheckableSemantics(): Boolean = exposesCheckableSemantics

    fun setExposesCheckableSemantics(value: Boolean) {
        exposesCheckableSemantics = value
    }

    fun showIcon(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
        iconView.visibility = VISIBLE
        letterView.visibility = GONE
    }

    /**
     * Indices 0 to 25 map to letters (0 gives "A", 25 gives "Z"). Any other index shows the number
     * one higher, so 26 gives "27" and -1 gives "0".
     */
    fun showIndexLabel(index: Int) {
        letterView.text = if (index in 0..25) {
            ('A' + index).toString()
        } else {
            (index + 1).toString()
        }
        letterView.visibility = VISIBLE
        iconView.visibility = GONE
    }

    fun applyState(state: OptionRenderState) {
        // Result display is read-only: clicks, focus and checkable accessibility are all switched
        // off.
        exposesCheckableSemantics = false
        isClickable = false
        isFocusable = false
        // Every state but DEFAULT counts as checked, so the checked drawable state applies to all
        // highlighted results.
        setChecked(state != OptionRenderState.DEFAULT)
        val styleSpec = when (state) {
            OptionRenderState.DEFAULT -> ResultStyle(
                background = R.drawable.question_bank_option_bg,
                badgeColor = null,
                label = null,
                labelColor = R.color.question_bank_text_regular,
            )
            OptionRenderState.CORRECT -> ResultStyle(
                background = R.drawable.question_bank_review_option_correct_bg,
                badgeColor = R.color.question_bank_success_strong,
                label = R.string.question_bank_report_correct_answer,
                labelColor = R.color.question_bank_success_strong,
            )
            OptionRenderState.USER_CORRECT -> ResultStyle(
                background = R.drawable.question_bank_review_option_correct_bg,
                badgeColor = R.color.question_bank_success_strong,
                label = R.string.question_bank_review_your_correct_choice,
                labelColor = R.color.question_bank_success_strong,
            )
            OptionRenderState.USER_WRONG -> ResultStyle(
                background = R.drawable.question_bank_review_option_wrong_bg,
                badgeColor = R.color.question_bank_error_strong,
                label = R.string.question_bank_review_your_wrong_choice,
                labelColor = R.color.question_bank_error_strong,
            )
            OptionRenderState.USER_SELECTED -> ResultStyle(
                background = R.drawable.question_bank_review_option_selected_bg,
                badgeColor = R.color.question_bank_selection,
                label = R.string.question_bank_review_your_choice,
                labelColor = R.color.question_bank_text_primary,
            )
        }
        setBackgroundResource(styleSpec.background)
        // A null badge color clears the tint, leaving the badge drawable's own colors for DEFAULT.
        badgeView.backgroundTintList =
            styleSpec.badgeColor?.let { color ->
                ColorStateList.valueOf(ContextCompat.getColor(context, color))
            }
        // Label text is set only when present, but labelColor is applied in every state.
        resultLabelView.visibility = if (styleSpec.label == null) GONE else VISIBLE
        styleSpec.label?.let { resultLabelView.setText(it) }
        resultLabelView.setTextColor(ContextCompat.getColor(context, styleSpec.labelColor))
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(drawableState, checkedStateSet)
        return drawableState
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // With semantics off, the row is reported as a plain layout, neither checkable nor
        // checked.
        if (!exposesCheckableSemantics) {
            info.className = LinearLayout::class.java.name
            info.isCheckable = false
            info.isChecked = false
            return
        }
        // Reported as a CheckBox in multi-select mode and as a RadioButton otherwise, with the
        // current checked flag.
        info.className = (if (multiSelect) CheckBox::class.java else RadioButton::class.java).name
        info.isCheckable = true
        info.isChecked = checked
    }

    override fun setChecked(value: Boolean) {
        if (checked == value) return
        checked = value
        // Rebuilds the drawable state so onCreateDrawableState adds or drops state_checked.
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Resources chosen per OptionRenderState in applyState; a null badgeColor or label means no
     * tint or no label.
     */
    private data class ResultStyle(
        @param:DrawableRes val background: Int,
        @param:ColorRes val badgeColor: Int?,
        @param:StringRes val label: Int?,
        @param:ColorRes val labelColor: Int,
    )
}
