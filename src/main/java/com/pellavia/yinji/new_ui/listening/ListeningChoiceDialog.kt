/*
 * Builds a centered, rounded dialog for the listening screens in one of two modes, chosen by a
 * companion factory: a read-only message with a single dismiss button, or a tappable list of
 * labels. The private constructor assembles a fixed frame into rootLayout: a header with the title
 * and a close action, an optional subtitle, and a scrolling area holding contentLayout. The
 * factory then fills that area through addMessage or addChoices before the caller shows the
 * dialog. Each time the dialog starts, onStart measures rootLayout against the visible screen area
 * and sizes the window, so long content scrolls instead of overflowing.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import com.pellavia.yinji.R

/**
 * 听力模块使用的弹框。由调用方提供标题、正文或选择列表，
 * 负责呈现并把用户的选择回调给调用方。
 *
 * @param context 弹框的呈现上下文
 * @param title 弹框标题
 * @param subtitle 可选的补充说明
 */
class ListeningChoiceDialog private constructor(
    context: Context,
    title: CharSequence,
    subtitle: CharSequence? = null
) : AppCompatDialog(context) {
    /**
     * Resolved once at construction and reused for selected labels, the radio indicator and the
     * message button, so every accent in one dialog shares the same color.
     */
    private val primaryColor = resolveColor(R.color.listening_primary)
    /**
     * The only view passed to setContentView; clipToOutline clips children, including row ripples,
     * to the 12dp rounded background.
     */
    private val rootLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        background = createRoundedBackground(getViewColor(this, R.color.white), 12)
        clipToOutline = true
        setPadding(0, dpToPx(8), 0, dpToPx(12))
    }
    /**
     * Declared before the init block so it already exists when init wraps it in the scroll view;
     * addMessage and addChoices append to it only after construction.
     */
    private val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    init {
        // Must run before setContentView below, because window features can only be requested
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(20), 0, dpToPx(8), 0)
        }
        // Zero width with weight 1 lets the title shrink and ellipsize after two lines, while the
        // close action keeps its full width.
        header.addView(
            createTextView(title, 18).apply {
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setPadding(0, dpToPx(12), 0, dpToPx(12))
                ViewCompat.setAccessibilityHeading(this, true)
            },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        )
        // The 48dp minimums give a full-size touch target, and the description includes the title
        // so a screen reader names the dialog being closed.
        header.addView(
            createTextView("关闭", 14, resolveColor(R.color.listening_secondary)).apply {
                gravity = Gravity.CENTER
                minHeight = dpToPx(48)
                minWidth = dpToPx(48)
                setPadding(dpToPx(8), dpToPx(12), dpToPx(8), dpToPx(12))
                contentDescription = "关闭${title}"
                background = createRippleBackground(Color.TRANSPARENT)
                setOnClickListener { dismiss() }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = dpToPx(8)
            }
        )
        rootLayout.addView(header)

        // Blank or null subtitles add no view, so no empty padding is left under the header.
        if (!subtitle.isNullOrBlank()) {
            rootLayout.addView(
                createTextView(subtitle, 13, resolveColor(R.color.listening_secondary)).apply {
                    setPadding(dpToPx(20), 0, dpToPx(20), dpToPx(12))
                }
            )
        }

        // Height 0 with weight 1 lets the scroll area take only the space left under the height
        // cap set in onStart, keeping the header and any button visible while the content scrolls.
        rootLayout.addView(
            NestedScrollView(context).apply {
                isFillViewport = false
                isVerticalScrollBarEnabled = true
                addView(contentLayout)
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        setContentView(rootLayout)
        setCanceledOnTouchOutside(true)
    }

    /**
     * The confirm button goes into rootLayout after the scroll view, not into contentLayout, so it
     * stays pinned below a long message instead of scrolling with it.
     */
    private fun addMessage(message: CharSequence) {
        contentLayout.addView(
            createTextView(message, 15, resolveColor(R.color.listening_detail_text)).apply {
                setPadding(dpToPx(20), dpToPx(4), dpToPx(20), dpToPx(20))
                setLineSpacing(dpToPx(5).toFloat(), 1f)
                setTextIsSelectable(true)
            }
        )
        rootLayout.addView(
            createTextView("知道了", 15, primaryColor).apply {
                gravity = Gravity.CENTER
                minHeight = dpToPx(48)
                setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
                background = createRippleBackground(getViewColor(this, R.color.listening_surface))
                setOnClickListener { dismiss() }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = dpToPx(20)
                marginEnd = dpToPx(20)
            }
        )
    }

    /**
     * Adds one row per label and reports its position to onSelect, so duplicate labels stay
     * distinct and an empty list leaves the content area empty. A null selectedIndex gives plain
     * rows with a chevron. Any non-null value turns on radio rings, and an index matching no row
     * shows all rings empty.
     */
    private fun addChoices(labels: List<String>, selectedIndex: Int?, onSelect: (Int) -> Unit) {
        labels.forEachIndexed { index, label ->
            val isSelected = selectedIndex == index
            contentLayout.addView(
                LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    minimumHeight = dpToPx(52)
                    setPadding(dpToPx(12), 0, dpToPx(12), 0)
                    this.isSelected = isSelected
                    background = createRippleBackground(
                        if (isSelected) getViewColor(this, R.color.listening_surface) else Color.TRANSPARENT
                    )
                    setOnClickListener {
                        // Dismissing first means the dialog is already closing when the callback
                        // runs.
                        dismiss()
                        onSelect(index)
                    }
                    addView(
                        createTextView(label, 15, if (isSelected) primaryColor else resolveColor(R.color.listening_text)).apply {
                            setPadding(0, dpToPx(14), dpToPx(12), dpToPx(14))
                            if (isSelected) {
                                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        },
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    )
                    addView(
                        ImageView(context).apply imageView@{
                            // The indicator style depends only on whether a selection was
                            // supplied, not on whether this row is the selected one.
                            if (selectedIndex != null) {
                                // Radio-style indicator: outlined ring, with a filled dot when selected
                                val outer = GradientDrawable().apply {
                                    shape = GradientDrawable.OVAL
                                    setColor(Color.TRANSPARENT)
                                    setStroke(
                                        dpToPx(if (isSelected) 2 else 1),
                                        if (isSelected) primaryColor else getViewColor(this@imageView, R.color.listening_secondary)
                                    )
                                }
                                setImageDrawable(
                                    if (isSelected) {
                                        val indicator = GradientDrawable().apply {
                                            shape = GradientDrawable.OVAL
                                            setColor(primaryColor)
                                        }
                                        LayerDrawable(arrayOf(outer, indicator)).apply {
                                            // The view is 24dp with 2dp padding, leaving 20dp for
                                            // the ring; 5dp insets on each side leave a 10dp
                                            // filled dot.
                                            setLayerInset(1, dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
                                        }
                                    } else {
                                        outer
                                    }
                                )
                                setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
                            } else {
                                setImageResource(R.drawable.ic_listening_player_chevron)
                                imageTintList = ColorStateList.valueOf(getViewColor(this, R.color.listening_secondary))
                                setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4))
                            }
                            // The icon is decorative: clicks, focus and the spoken label all
                            // belong to the row.
                            isClickable = false
                            isFocusable = false
                            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        },
                        LinearLayout.LayoutParams(dpToPx(24), dpToPx(24))
                    )
                    // Keeps keyboard and accessibility focus on the row as a single item rather
                    // than on its text or icon.
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    contentDescription = label
                    ViewCompat.setAccessibilityDelegate(
                        this,
                        @Suppress("DEPRECATION")
                        object : AccessibilityDelegateCompat() {
                            // Only in radio mode is the row announced as a checkable radio button
                            // with its checked state; plain rows keep the default node info.
                            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                if (selectedIndex != null) {
                                    info.className = RadioButton::class.java.name
                                    info.isCheckable = true
                                    info.isChecked = isSelected
                                }
                            }
                        }
                    )
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = dpToPx(8)
                    marginEnd = dpToPx(8)
                }
            )
        }
    }

    /**
     * Reads from the dialog's context, so colors follow that context's resources.
     */
    private fun resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    private fun dpToPx(value: Int): Int = dpToPx(context, value)

    /**
     * The size is applied through TextView.textSize, which interprets the value in sp; text
     * without an explicit color uses the standard listening text color.
     */
    private fun createTextView(
        value: CharSequence,
        textSizeSp: Int,
        color: Int = resolveColor(R.color.listening_text)
    ): TextView {
        return TextView(context).apply {
            text = value
            textSize = textSizeSp.toFloat()
            setTextColor(color)
        }
    }

    /**
     * The white rounded mask confines the ripple to the same 8dp rounded shape even when the fill
     * is transparent, as on the close action and unselected rows.
     */
    private fun createRippleBackground(fillColor: Int): RippleDrawable {
        return RippleDrawable(
            ColorStateList.valueOf(resolveColor(R.color.listening_explanation_tint)),
            createRoundedBackground(fillColor, 8),
            createRoundedBackground(Color.WHITE, 8)
        )
    }

    private fun createRoundedBackground(fillColor: Int, radiusDp: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(fillColor)
            cornerRadius = dpToPx(radiusDp).toFloat()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // A transparent window background lets the rounded corners of rootLayout show instead
            // of the default window frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.32f)
            setGravity(Gravity.CENTER)
            val visibleFrame = Rect()
            decorView.getWindowVisibleDisplayFrame(visibleFrame)
            val displayMetrics = context.resources.displayMetrics
            // Falls back to the full display size when the visible frame is still empty, for
            // example before the decor view has been laid out.
            val visibleWidth = visibleFrame.width().takeIf { it > 0 } ?: displayMetrics.widthPixels
            val visibleHeight = visibleFrame.height().takeIf { it > 0 } ?: displayMetrics.heightPixels
            // The width is capped at 320dp but keeps a 20dp margin on each side. A 400dp-wide
            // frame gives 320dp, a 300dp frame gives 260dp, and the floor of 1 keeps the width
            // positive on very narrow frames.
            val dialogWidth = dpToPx(320).coerceAtMost((visibleWidth - dpToPx(40)).coerceAtLeast(1))
            // For example, a 2000px visible height caps the dialog at 1600px.
            val maxHeight = (visibleHeight * 0.8f).toInt()
            // Measures with an exact width and an upper-bound height to find how tall the content
            // wants to be, then sizes the window to that height without exceeding the cap.
            rootLayout.measure(
                View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            )
            setLayout(dialogWidth, rootLayout.measuredHeight.coerceAtMost(maxHeight))
        }
    }

    companion object {
        /**
         * Message dialogs never get a subtitle; the caller must still call show on the returned
         * dialog.
         */
        fun createMessageDialog(
            context: Context,
            title: CharSequence,
            message: CharSequence
        ): ListeningChoiceDialog {
            return ListeningChoiceDialog(context, title).apply {
                addMessage(message)
            }
        }

        /**
         * Passing selectedIndex switches the rows to radio style; onSelect receives the tapped
         * position after the dialog is dismissed.
         */
        fun createChoiceDialog(
            context: Context,
            title: CharSequence,
            labels: List<String>,
            selectedIndex: Int? = null,
            subtitle: CharSequence? = null,
            onSelect: (Int) -> Unit
        ): ListeningChoiceDialog {
            return ListeningChoiceDialog(context, title, subtitle).apply {
                addChoices(labels, selectedIndex, onSelect)
            }
        }
    }
}
