/*
 * Draws a row of three filter tabs, each a container holding a label and an arrow icon. Each tab's
 * look follows two pieces of state: an expanded flag and a selected-option string. Colours, arrow
 * drawables and default titles come from styleable attributes when the view is inflated with
 * attributes. A tab click asks the OnFilterTabClickCallback to toggle that tab's popup and hide
 * the other two, then redraws the tab and flips its flag. Callers keep the state in step through
 * the collapse, selected-string and visibility methods.
 */
package com.pellavia.yinji.new_widget.filter_tab

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.pellavia.yinji.R

class ExpandableTabLayout : LinearLayout, View.OnClickListener {
    /**
     * Stays null until setOnFilterTabClickCallback is called; until then, clicks only redraw the
     * tabs.
     */
    private var mOnFilterTabClickCallback: OnFilterTabClickCallback? = null

    private lateinit var clTabContainer1: ConstraintLayout
    private lateinit var tvFilter1: TextView
    private lateinit var ivFilter1: ImageView

    private lateinit var clTabContainer2: ConstraintLayout
    private lateinit var tvFilter2: TextView
    private lateinit var ivFilter2: ImageView

    private lateinit var clTabContainer3: ConstraintLayout
    private lateinit var tvFilter3: TextView
    private lateinit var ivFilter3: ImageView

    /**
     * These flags track whether each tab is drawn expanded. They are written only by onClick and
     * the setTabNCollapsed methods, including through the setDefTabNSelectedStrAndState methods.
     */
    private var mTab1IsExpanded: Boolean = false
    private var mTab2IsExpanded: Boolean = false
    private var mTab3IsExpanded: Boolean = false

    /**
     * An empty string means no option is chosen, so the tab shows its default title in the
     * unselected colour.
     */
    private var mTab1SelectedStr = ""
    private var mTab2SelectedStr = ""
    private var mTab3SelectedStr = ""

    /**
     * Property initialisers run after the super call and before the constructor body, so context
     * is available here and initTypedArray can overwrite these defaults.
     */
    private var selectedTextColor = ContextCompat.getColor(context, R.color.color_ff7f46)
    private var unselectedTextColor = ContextCompat.getColor(context, R.color.color_999999)

    private var expandedImgRes = R.drawable.ic_golden_arrow_up_college_filter
    private var collapsedBrightImgRes = R.drawable.ic_golden_arrow_down_college_filter
    private var collapsedGreyImgRes = R.drawable.ic_grey_arrow_down_college_filter

    /**
     * These stay empty when the view is built without attributes, because the "tab1"-style
     * fallbacks are applied only inside initTypedArray.
     */
    private var defTab1Title = ""
    private var defTab2Title = ""
    private var defTab3Title = ""

    constructor(context: Context) : this(context, null)
    /**
     * Attributes must be read before initView, because initView paints titles, colours and icons
     * from them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initTypedArray(context, attrs)
        initView(context)
    }

    private fun initTypedArray(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ExpandableTabLayout)
            typedArray?.run {
                // Styleable indices: 6 selected color, 7 unselected color, 5 expanded image,
                // 0 collapsed bright image, 1 collapsed grey image
                selectedTextColor = getColor(
                    6,
                    ContextCompat.getColor(context, R.color.color_ff7f46)
                )
                unselectedTextColor = getColor(
                    7,
                    ContextCompat.getColor(context, R.color.color_999999)
                )
                expandedImgRes = getResourceId(
                    5,
                    R.drawable.ic_golden_arrow_up_college_filter
                )
                collapsedBrightImgRes = getResourceId(
                    0,
                    R.drawable.ic_golden_arrow_down_college_filter
                )
                collapsedGreyImgRes = getResourceId(
                    1,
                    R.drawable.ic_grey_arrow_down_college_filter
                )
                defTab1Title = getString(
                    R.styleable.ExpandableTabLayout_defTab1Text
                ) ?: "tab1"
                defTab2Title = getString(
                    R.styleable.ExpandableTabLayout_defTab2Text
                ) ?: "tab2"
                defTab3Title = getString(
                    R.styleable.ExpandableTabLayout_defTab3Text
                ) ?: "tab3"

                // Recycling comes after every read, since the TypedArray must not be read once it
                // has been recycled.
                recycle()
            }
        }
    }

    private fun initView(context: Context) {
        // Inflating with attachToRoot set to true makes the layout's children children of this
        // LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_college_filter_menu, this, true)

        clTabContainer1 = findViewById(R.id.clTabContainer1)
        tvFilter1 = findViewById(R.id.tvFilter1)
        ivFilter1 = findViewById(R.id.ivFilter1)

        clTabContainer2 = findViewById(R.id.clTabContainer2)
        tvFilter2 = findViewById(R.id.tvFilter2)
        ivFilter2 = findViewById(R.id.ivFilter2)

        clTabContainer3 = findViewById(R.id.clTabContainer3)
        tvFilter3 = findViewById(R.id.tvFilter3)
        ivFilter3 = findViewById(R.id.ivFilter3)

        tvFilter1.text = defTab1Title
        tvFilter2.text = defTab2Title
        tvFilter3.text = defTab3Title

        // Paints every tab collapsed. The selected strings are still empty, so each tab shows its
        // default title, the unselected colour and the grey arrow.
        setTabExpandCollapseState(tvFilter1, ivFilter1, false, mTab1SelectedStr, defTab1Title)
        setTabExpandCollapseState(tvFilter2, ivFilter2, false, mTab2SelectedStr, defTab2Title)
        setTabExpandCollapseState(tvFilter3, ivFilter3, false, mTab3SelectedStr, defTab3Title)

        clTabContainer1.setOnClickListener(this)
        clTabContainer2.setOnClickListener(this)
        clTabContainer3.setOnClickListener(this)
    }

    /**
     * Expanded always gives the selected colour and the up arrow. Collapsed with optionSelectedStr
     * "A" gives the selected colour, the bright down arrow and the text "A". Collapsed with an
     * empty string gives the unselected colour, the grey arrow and defaultTitle. The label shows
     * the selected string whenever it is non-empty, whether expanded or not.
     */
    private fun setTabExpandCollapseState(
        tvFilter: TextView,
        ivFilter: ImageView,
        isExpanded: Boolean,
        optionSelectedStr: String,
        defaultTitle: String
    ) {
        tvFilter.setTextColor(
            if (isExpanded) {
                selectedTextColor
            } else if (!TextUtils.isEmpty(optionSelectedStr)) {
                selectedTextColor
            } else {
                unselectedTextColor
            }
        )
        ivFilter.setImageResource(
            if (isExpanded) {
                expandedImgRes
            } else if (!TextUtils.isEmpty(optionSelectedStr)) {
                collapsedBrightImgRes
            } else {
                collapsedGreyImgRes
            }
        )
        if (!TextUtils.isEmpty(optionSelectedStr)) {
            tvFilter.text = optionSelectedStr
        } else {
            tvFilter.text = defaultTitle
        }
    }

    /**
     * Each branch reads the flag before flipping it. With mTab1IsExpanded false, the callback gets
     * showOrHideTab1Pop(true), the tab is drawn expanded, and then the flag becomes true. The
     * other popups are told to hide, but their arrows and flags are left as they are;
     * setTab2Collapsed and setTab3Collapsed reset those. With no callback set, the visuals still
     * toggle.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clTabContainer1 -> {
                mOnFilterTabClickCallback?.run {
                    showOrHideTab1Pop(!mTab1IsExpanded)
                    showOrHideTab2Pop(false)
                    showOrHideTab3Pop(false)
                }

                setTabExpandCollapseState(
                    tvFilter1,
                    ivFilter1,
                    !mTab1IsExpanded,
                    mTab1SelectedStr,
                    defTab1Title
                )
                mTab1IsExpanded = !mTab1IsExpanded
            }

            R.id.clTabContainer2 -> {
                mOnFilterTabClickCallback?.run {
                    showOrHideTab1Pop(false)
                    showOrHideTab2Pop(!mTab2IsExpanded)
                    showOrHideTab3Pop(false)
                }

                setTabExpandCollapseState(
                    tvFilter2,
                    ivFilter2,
                    !mTab2IsExpanded,
                    mTab2SelectedStr,
                    defTab2Title
                )
                mTab2IsExpanded = !mTab2IsExpanded
            }

            R.id.clTabContainer3 -> {
                mOnFilterTabClickCallback?.run {
                    showOrHideTab1Pop(false)
                    showOrHideTab2Pop(false)
                    showOrHideTab3Pop(!mTab3IsExpanded)
                }

                setTabExpandCollapseState(
                    tvFilter3,
                    ivFilter3,
                    !mTab3IsExpanded,
                    mTab3SelectedStr,
                    defTab3Title
                )
                mTab3IsExpanded = !mTab3IsExpanded
            }
        }
    }

    /**
     * Stores the string and redraws the tab collapsed, so the label, colour and arrow show the new
     * selection at once.
     */
    fun setDefTab1SelectedStrAndState(selectStr: String) {
        mTab1SelectedStr = selectStr
        setTab1Collapsed()
    }

    fun setDefTab2SelectedStrAndState(selectStr: String) {
        mTab2SelectedStr = selectStr
        setTab2Collapsed()
    }

    fun setDefTab3SelectedStrAndState(selectStr: String) {
        mTab3SelectedStr = selectStr
        setTab3Collapsed()
    }

    fun setOnFilterTabClickCallback(onFilterTabClickCallback: OnFilterTabClickCallback) {
        mOnFilterTabClickCallback = onFilterTabClickCallback
    }

    /**
     * Resets tab 1 to collapsed both on screen and in mTab1IsExpanded, so the next click on it
     * expands it again.
     */
    fun setTab1Collapsed() {
        setTabExpandCollapseState(tvFilter1, ivFilter1, false, mTab1SelectedStr, defTab1Title)
        mTab1IsExpanded = false
    }

    fun setTab2Collapsed() {
        setTabExpandCollapseState(tvFilter2, ivFilter2, false, mTab2SelectedStr, defTab2Title)
        mTab2IsExpanded = false
    }

    /**
     * Only the container's visibility changes; a hidden tab keeps its selected string and expanded
     * flag.
     */
    fun setTab2Visibility(visibility: Int) {
        clTabContainer2.visibility = visibility
    }

    fun setTab3Collapsed() {
        setTabExpandCollapseState(tvFilter3, ivFilter3, false, mTab3SelectedStr, defTab3Title)
        mTab3IsExpanded = false
    }

    fun setTab3Visibility(visibility: Int) {
        clTabContainer3.visibility = visibility
    }

    /**
     * Stores the string without redrawing. It appears on the tab's next redraw, such as its next
     * click or a setTab1Collapsed call; the tab 2 and tab 3 versions below work the same way.
     */
    fun updateTab1SelectedStr(selectStr: String) {
        mTab1SelectedStr = selectStr
    }

    fun updateTab2SelectedStr(selectStr: String) {
        mTab2SelectedStr = selectStr
    }

    fun updateTab3SelectedStr(selectStr: String) {
        mTab3SelectedStr = selectStr
    }
}
