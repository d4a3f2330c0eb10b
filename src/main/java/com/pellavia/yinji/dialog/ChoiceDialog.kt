/*
 * Shows a full-screen grid of choice models that the user picks from, one at a time or several
 * across types. onCreate builds the adapter and the grid, so setChoiceMap, setChoices and
 * setSelectMode must run after showDialog(). A tap updates each model's isSelected flag and, in
 * multi mode, selectedMap, which holds at most one item id per ChoiceType; setChoiceMap also seeds
 * that map. The listener gets every tapped item, and the submit button hands over the map plus all
 * models.
 */
package com.pellavia.yinji.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_enum.ChoiceType
import com.pellavia.yinji.new_enum.GrideConfig
import com.pellavia.yinji.new_enum.SelectMode
import com.pellavia.yinji.new_enum.ViewType
import com.pellavia.yinji.new_ui.classify.ChoiceAdapter
import com.pellavia.yinji.new_ui.classify.ChoiceItem
import com.pellavia.yinji.new_ui.classify.ChoiceItemDecoration
import com.pellavia.yinji.new_ui.classify.ChoiceModel
import com.pellavia.yinji.utils.ViewUtils
import java.util.EnumMap

class ChoiceDialog(context: BaseActivity) :
    Dialog(context, R.style.CenterDialogTheme),
    View.OnClickListener {
    /**
     * Receives picks, submit and close; while it is null those callbacks are skipped.
     */
    private var listener: ChoiceListener? = null

    /**
     * Each of these getters calls findViewById on every access, so they only work once onCreate
     * has set the layout.
     */
    private val closeIv: ImageView
        get() = findViewById(R.id.close)

    private val recyclerView: RecyclerView
        get() = findViewById(R.id.rv)

    private val titleText: TextView
        get() = findViewById(R.id.title)

    private val submitBtn: TextView
        get() = findViewById(R.id.submit)

    private val selectGroup: ConstraintLayout
        get() = findViewById(R.id.select_group)

    private val themeColor = "#FF5B42"

    private var ownerActivity: BaseActivity

    private lateinit var adapter: ChoiceAdapter

    /**
     * SINGLE by default; setSelectMode changes it and also shows or hides the submit button.
     */
    private var selectMode = SelectMode.SINGLE

    var activity: BaseActivity

    /**
     * Keyed by ChoiceType, so a newer pick of the same type overwrites the older id.
     */
    private val selectedMap = EnumMap<ChoiceType, String>(ChoiceType::class.java)

    init {
        activity = context
        ownerActivity = context
    }

    /**
     * Runs on the first show; the adapter must exist before initRecyclerView attaches it to the
     * list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_subject)
        val window = window

        // Stretches the window over the whole screen instead of the theme's default size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        initAdapter()

        initRecyclerView()

        ViewUtils.setRoundBackground(submitBtn, themeColor, 100f)

        ViewUtils.setRoundBackground(selectGroup, "#FFFFFF", 15f)

        ViewUtils.setStrokeBackground(
            closeIv,
            "#FFFFFF",
            1,
            "#00000000",
            1000f
        )

        submitBtn.setOnClickListener(this)
        closeIv.setOnClickListener(this)
    }

    /**
     * Needs the content view set in onCreate, so call it after showDialog().
     */
    fun setTitle(titleStr: String): ChoiceDialog {
        titleText.text = titleStr
        return this
    }

    /**
     * Flattens the groups in insertion order into one list and records ids of models already
     * marked selected; if two models of one type are selected, the later id wins, and entries from
     * earlier calls are kept. Example: {STATUS: [a selected, id "1"], COURSE: [b, c selected, id
     * "7"]} gives the list a, b, c and the map STATUS to "1", COURSE to "7".
     */
    fun setChoiceMap(map: LinkedHashMap<ChoiceType, List<ChoiceModel>>): ChoiceDialog {
        val subjects = mutableListOf<ChoiceModel>()
        for (entry in map.entries) {
            for (choice in entry.value) {
                subjects.add(choice)
                if (choice.isSelected) {
                    val id = choice.item?.id
                    if (id != null) {
                        selectedMap[entry.key] = id
                    }
                }
            }
        }
        // adapter is created in onCreate, so this throws if called before the dialog is shown.
        adapter.setNewData(subjects)
        return this
    }

    /**
     * Unlike setChoiceMap, leaves selectedMap untouched.
     */
    fun setChoices(choices: List<ChoiceModel>): ChoiceDialog {
        adapter.setNewData(choices)
        return this
    }

    /**
     * In SINGLE mode a tap closes the dialog itself, so the submit button is hidden.
     */
    fun setSelectMode(selectMode: SelectMode): ChoiceDialog {
        this.selectMode = selectMode
        if (this.selectMode == SelectMode.SINGLE) {
            submitBtn.visibility = View.GONE
        } else {
            submitBtn.visibility = View.VISIBLE
        }
        return this
    }

    private fun initAdapter() {
        adapter = ChoiceAdapter(false)
        adapter.setListener(object : ChoiceAdapter.OnChoiceClickListener {
            override fun onItemClick(position: Int, id: String) {
                // Ignores a position that has no model.
                val choice = adapter.getItem(position) ?: return
                // Single mode clears every model so only the tapped one stays selected;
                // selectedMap is not written in this mode.
                if (selectMode == SelectMode.SINGLE) {
                    for (c in adapter.data) {
                        c.isSelected = false
                    }
                } else {
                    // Multi mode clears same-type models only for STATUS and COURSE, so each keeps
                    // one pick while other types can stay selected together. Example: tapping
                    // course B after course A unselects A and sets selectedMap[COURSE] to B's id.
                    for (c in adapter.data) {
                        if (choice.choiceType == ChoiceType.STATUS && c.choiceType == ChoiceType.STATUS) {
                            c.isSelected = false
                        }
                        if (choice.choiceType == ChoiceType.COURSE && c.choiceType == ChoiceType.COURSE) {
                            c.isSelected = false
                        }
                    }
                    val choiceId = choice.item?.id
                    if (choiceId != null) {
                        selectedMap[choice.choiceType] = choiceId
                    }
                }
                choice.isSelected = true
                // Redraws the whole list because several rows may have changed.
                adapter.notifyDataSetChanged()
                val data = choice.item
                if (data != null) {
                    listener?.onItemSelected(data)
                }
                // The listener has already been told about the pick before the dialog closes.
                if (selectMode == SelectMode.SINGLE) {
                    dismiss()
                }
            }
        })
    }

    private fun initRecyclerView() {
        recyclerView.adapter = adapter
        val decoration = ChoiceItemDecoration()
        decoration.configure(ownerActivity.resources.getColor(R.color.green), ownerActivity)
        recyclerView.addItemDecoration(decoration)
        val layoutManager = GridLayoutManager(ownerActivity, GrideConfig.SPANCOUNT.config)
        // Title rows take 3 spans and items 1; the lookup reads adapter.data at layout time, so it
        // follows later setNewData calls.
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.data[position].type) {
                        ViewType.ITEM -> 1
                        ViewType.TITLE -> 3
                        else -> 0
                    }
                }
            }
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Both buttons dismiss first and notify afterwards, so listener code runs with the dialog
     * already closed.
     */
    override fun onClick(v: View?) {
        when (v) {
            submitBtn -> {
                dismiss()
                // The dialog's own selectedMap is passed, together with every model and its
                // isSelected state.
                listener?.onSubmit(selectedMap, adapter.data)
            }
            closeIv -> {
                dismiss()
                listener?.onCloseClick()
            }
        }
    }

    fun setListener(onClickListener: ChoiceListener): ChoiceDialog {
        listener = onClickListener
        return this
    }

    fun showDialog(): ChoiceDialog {
        show()
        return this
    }

    /**
     * onItemSelected fires on each tap, onSubmit only from the submit button, onCloseClick only
     * from the close icon.
     */
    interface ChoiceListener {

        fun onCloseClick()

        fun onSubmit(map: Map<ChoiceType, String>, choices: List<ChoiceModel>)

        fun onItemSelected(item: ChoiceItem)

    }
}
