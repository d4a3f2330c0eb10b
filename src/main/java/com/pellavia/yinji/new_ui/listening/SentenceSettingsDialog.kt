/*
 * Bottom-sheet dialog that edits a ListeningIntensiveSettings value and reports every change to
 * the caller. Rows are rendered from the held settings. Value rows open a ListeningChoiceDialog
 * picker, and switch rows toggle in place. Both paths go through apply(), which replaces the
 * settings, calls onChange, and rebuilds every row. The speed row closes the sheet and hands
 * control to onSpeed. At most one picker is kept open, and it is closed together with the sheet.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SentenceSettingsDialog(
    context: Context,
    initial: ListeningIntensiveSettings,
    private val speed: () -> Float,
    private val onSpeed: () -> Unit,
    private val onChange: (ListeningIntensiveSettings) -> Unit,
) : BottomSheetDialog(context) {

    /**
     * The only state the rows render from. It is replaced as a whole through apply() and is not
     * edited in place.
     */
    private var settings = initial
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Held so that showPicker can close the previous picker and the dismiss listener can close an
     * open one along with the sheet.
     */
    private var currentPicker: ListeningChoiceDialog? = null

    init {
        // 关闭本 Dialog 时同步关闭选择层
        setOnDismissListener { currentPicker?.dismiss() }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(
            createLabel("单句精听设置", 18).apply {
                setTypeface(null, Typeface.BOLD)
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(context, 56)
            ),
        )
        // Zero height with weight 1 gives the scrolling rows whatever space is left between the
        // fixed 56dp title and the 52dp done button.
        root.addView(
            ScrollView(context).apply { addView(container) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
        )
        root.addView(
            createLabel("完成").apply {
                gravity = android.view.Gravity.CENTER
                setTextColor(0xFF0068F5.toInt())
                setSelectableClick { dismiss() }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 52)),
        )
        setContentView(root)
        buildRows()
        // Fixes the sheet at 72% of the screen height (a 2400px screen gives 1728px). Together
        // with skipCollapsed and STATE_EXPANDED, the sheet opens fully expanded and does not stop
        // in a collapsed state.
        setOnShowListener {
            val sheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let {
                it.background = ColorDrawable(Color.WHITE)
                it.layoutParams = it.layoutParams.apply {
                    height = (context.resources.displayMetrics.heightPixels * 0.72f).toInt()
                }
                BottomSheetBehavior.from(it).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    // 选择层使用本 Dialog 的 context 创建，同一时间只保留一个
    private fun showPicker(
        title: String,
        options: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
    ) {
        // Closes any earlier picker first, so repeated taps never stack several pickers.
        currentPicker?.dismiss()
        val dialog = ListeningChoiceDialog.createChoiceDialog(
            context = context,
            title = title,
            labels = options,
            selectedIndex = selectedIndex,
            onSelect = onSelect,
        )
        dialog.show()
        currentPicker = dialog
    }

    /**
     * Shared by the title, the done button and the row cells. It defaults to 15sp with 20dp
     * horizontal and 12dp vertical padding.
     */
    private fun createLabel(value: String, size: Int = 15): TextView =
        TextView(context).apply {
            text = value
            textSize = size.toFloat()
            setTextColor(0xFF484848.toInt())
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(
                dpToPx(context, 20),
                dpToPx(context, 12),
                dpToPx(context, 20),
                dpToPx(context, 12)
            )
        }

    private fun buildRows() {
        // buildRows runs from init and after every apply(). Clearing first makes each run replace
        // the rows rather than append duplicates.
        container.removeAllViews()
        addRow("间隔时间", if (settings.intervalSeconds == 0) "无间隔" else "${settings.intervalSeconds}秒") {
            // The picker index maps back into this same list. A stored value that is not in the
            // list makes indexOf return -1, which is passed on as the selected index.
            val intervals = listOf(0, 1, 2, 3, 5, 10, 15, 30)
            val options = intervals.map { if (it == 0) "无间隔" else "${it}秒" }
            showPicker("间隔时间", options, intervals.indexOf(settings.intervalSeconds)) {
                apply(settings.copy(intervalSeconds = intervals[it]))
            }
        }
        // speed() is read on every rebuild, so the row shows the caller's current speed. Tapping
        // closes this sheet before onSpeed runs.
        addRow("语速", SpeedDialog.formatSpeed(speed())) {
            dismiss()
            onSpeed()
        }
        // A loop count of 0 is shown as unlimited. For example, a loopCount of 3 shows "3次" and
        // selects index 3 in the picker.
        addRow("句子循环次数", if (settings.loopCount == 0) "无限" else "${settings.loopCount}次") {
            val loops = listOf(0, 1, 2, 3, 5, 10)
            val options = loops.map { if (it == 0) "无限" else "${it}次" }
            showPicker("句子循环次数", options, loops.indexOf(settings.loopCount)) {
                apply(settings.copy(loopCount = loops[it]))
            }
        }
        // Toggling a switch applies the change at once, with no picker, and triggers a full
        // rebuild.
        addSwitchRow("自动播放下一句", settings.autoNext) {
            apply(settings.copy(autoNext = it))
        }
        addSwitchRow("文章自动循环", settings.articleLoop) {
            apply(settings.copy(articleLoop = it))
        }
        addSwitchRow("句末播放提示音", settings.endCue) {
            apply(settings.copy(endCue = it))
        }
        container.addView(
            createLabel("达到循环次数后，按设置继续下一句或暂停。", 13).apply {
                setTextColor(0xFF707887.toInt())
                setPadding(
                    dpToPx(context, 20),
                    dpToPx(context, 12),
                    dpToPx(context, 20),
                    dpToPx(context, 20)
                )
            }
        )
    }

    private fun addRow(label: String, value: String, action: () -> Unit) {
        val row = LinearLayout(context).apply {
            gravity = android.view.Gravity.CENTER_VERTICAL
            minimumHeight = dpToPx(context, 56)
            addView(
                createLabel(label),
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
            )
            addView(createLabel(value).apply {
                setTextColor(0xFF0068F5.toInt())
                gravity = android.view.Gravity.END
            })
            // Reads the label and the current value together as one description for accessibility
            // services.
            contentDescription = "$label，$value"
            setSelectableClick(action)
        }
        container.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addSwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        val row = SwitchCompat(context).apply {
            text = label
            textSize = 15f
            setTextColor(0xFF484848.toInt())
            setPadding(dpToPx(context, 20), 0, dpToPx(context, 20), 0)
            minHeight = dpToPx(context, 56)
            isChecked = checked
            // The tint is taken only from the checked state at creation. It stays correct after a
            // toggle because apply() rebuilds the rows and creates a new switch.
            thumbTintList = ColorStateList.valueOf(
                if (checked) 0xFF0068F5.toInt() else 0xFF888B96.toInt()
            )
            setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
        }
        container.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The order matters: the new value is stored before onChange and buildRows run, so the
     * callback and the rebuilt rows both see the updated settings.
     */
    private fun apply(value: ListeningIntensiveSettings) {
        settings = value
        onChange(value)
        buildRows()
    }
}
