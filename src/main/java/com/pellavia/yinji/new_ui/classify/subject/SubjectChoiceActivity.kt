/*
 * Lets the user pick up to SUBJECT_COUNT subjects from a grid, then either sends the choice to the
 * server or goes straight to MainActivity. SubjectPresenter loads the categories and calls back
 * showSubjects. Each tap toggles ChoiceModel.isSelected and keeps selectedIds and selectedNames in
 * step, and the submit button is enabled only while at least one id is chosen. Submitting writes
 * the ids into ClassifyStore. Logged-in users then go through presenter.submitStage, whose
 * onSubmitSuccess and onRequestFailed callbacks both end at MainActivity.
 */
package com.pellavia.yinji.new_ui.classify.subject

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_enum.ChoiceType
import com.pellavia.yinji.new_enum.DefaultCount
import com.pellavia.yinji.new_enum.GrideConfig
import com.pellavia.yinji.new_enum.ViewType
import com.pellavia.yinji.new_sp.AppPreferences
import com.pellavia.yinji.new_ui.classify.ChoiceAdapter
import com.pellavia.yinji.new_ui.classify.ChoiceItemDecoration
import com.pellavia.yinji.new_ui.classify.ChoiceModel
import com.pellavia.yinji.new_ui.classify.ClassifyNavigator
import com.pellavia.yinji.new_ui.classify.ClassifySpWriter
import com.pellavia.yinji.new_ui.classify.ClassifyStore
import com.pellavia.yinji.new_ui.classify.SubjectChoiceEntity
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import eventbus.message.RefreshEvent

class SubjectChoiceActivity : MvpActivity<SubjectPresenter>(), SubjectView, View.OnClickListener {
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.rv)
    private val mainHeadView: TextView
        get() = findViewById(R.id.mainhead)
    private val subHeadView: TextView
        get() = findViewById(R.id.subhead)
    private val submitView: TextView
        get() = findViewById(R.id.submit)
    private val jumpView: TextView
        get() = findViewById(R.id.jump)
    private val loadingGroup: View
        get() = findViewById(R.id.loading_group)

    private lateinit var adapter: ChoiceAdapter

    /**
     * Every subject row received so far; showSubjects appends to it and never clears it.
     */
    var allItems = mutableListOf<ChoiceModel>()

    /**
     * The adapter is given this list and the span lookup indexes it, so it must match the
     * adapter's data position for position.
     */
    var visibleItems = mutableListOf<ChoiceModel>()

    /**
     * Ids of the ticked subjects in tap order; its size drives the selection limit and the submit
     * button state.
     */
    var selectedIds = arrayListOf<String>()

    /**
     * Names of the ticked subjects. A subject with a null name adds nothing here, so this list can
     * be shorter than selectedIds.
     */
    var selectedNames = arrayListOf<String>()

    override fun getLayoutId(): Int = R.layout.activity_classify

    override fun createPresenter(): SubjectPresenter = SubjectPresenter()

    /**
     * Marks classification as done in preferences as soon as the screen is built, before any
     * choice is made or sent.
     */
    override fun initView() {
        AppPreferences.putFlag("classifyDone", true)
        ClassifyNavigator.bind(this)
        initAdapter()
        initRecyclerView()
        mainHeadView.text = "选择你的目标学科"
        subHeadView.text = "最多可选择3科"
        ViewUtils.setBgColor(submitView, "#DDDDDD", 23f)
        submitView.setOnClickListener(this)
        jumpView.setOnClickListener(this)
        submitView.isClickable = false
    }

    override fun initAfterPresenter() {
        loadingGroup.visibility = View.VISIBLE
        presenter.querySubjects(this)
    }

    /**
     * Skipping and submitting run the same submit path; with nothing ticked, an empty id list is
     * stored.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            submitView -> submit()
            jumpView -> submit()
        }
    }

    private fun initAdapter() {
        adapter = ChoiceAdapter(true).apply {
            setListener(object : ChoiceAdapter.OnChoiceClickListener {
                override fun onItemClick(position: Int, id: String) {
                    val item = adapter.getItem(position) ?: return
                    // The flag is flipped first and the branch reads the new value; a selection
                    // that is turned down flips it back below.
                    item.isSelected = !item.isSelected

                    if (item.isSelected) {
                        val category = item.item
                        if (category != null) {
                            // With SUBJECT_COUNT ids already chosen, a further tap shows a toast,
                            // puts the item back to unselected and returns before
                            // notifyDataSetChanged, so the grid is not redrawn.
                            if (selectedIds.size >= DefaultCount.SUBJECT_COUNT.count) {
                                ToastUtil.showToast("最多只能选三科")
                                item.isSelected = !item.isSelected
                                return
                            }
                            selectedIds.add(id)
                            category.name?.let { selectedNames.add(it) }
                            submitView.isClickable = true
                            ViewUtils.setBgColor(submitView, "#FF5B42", 23f)
                        }
                    } else {
                        selectedIds.remove(id)
                        item.item?.name?.let { selectedNames.remove(it) }
                        // Removing the last id greys out and disables submit again, for example
                        // going from one chosen subject to none.
                        if (selectedIds.size == 0) {
                            submitView.isClickable = false
                            ViewUtils.setBgColor(submitView, "#DDDDDD", 23f)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    private fun initRecyclerView() {
        recyclerView.adapter = adapter
        val item = ChoiceItemDecoration()
        item.configure(resources.getColor(R.color.green), this)
        recyclerView.addItemDecoration(item)
        val gridLayoutManager = GridLayoutManager(this, GrideConfig.SPANCOUNT.config)
        // Titles fill three columns and items one; any other type gets a span of zero.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (visibleItems[position].type) {
                    ViewType.ITEM -> 1
                    ViewType.TITLE -> 3
                    else -> 0
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
    }

    override fun hideLoading() {
        loadingGroup.visibility = View.GONE
    }

    /**
     * Keeps only categories with a non-null name and wraps each as an unselected SUBJECT item. It
     * then rebuilds visibleItems as a copy of allItems for the adapter.
     */
    override fun showSubjects(entity: SubjectChoiceEntity) {
        loadingGroup.visibility = View.GONE
        val categories = entity.categories
        if (categories != null) {
            for (item in categories) {
                if (item.name != null) {
                    val choiceItem =
                        ChoiceModel(ViewType.ITEM, null, item, false, ChoiceType.SUBJECT)
                    allItems.add(choiceItem)
                }
            }
        }
        visibleItems.clear()
        visibleItems.addAll(allItems)
        adapter.setNewData(visibleItems)
    }

    /**
     * The login mode is stored as an Int under isLogin and defaults to 0; only the value 2 counts
     * as logged in.
     */
    private fun isLoggedIn(): Boolean {
        val mode = GenericPrefsHelper.getValue(ScApplication.getContext(), "isLogin", 0) as Int
        return mode == 2
    }

    private fun submit() {
        // Stored before branching; the logged-in path sends the selection from ClassifyStore.
        ClassifyStore.categoryIds = selectedIds
        val stageName = ClassifyStore.stageName
        val subjectNames = selectedNames.joinToString()

        // The choice is only sent to the server for logged-in users
        if (isLoggedIn()) {
            loadingGroup.visibility = View.VISIBLE
            // The presenter reads stageId and categoryIds from ClassifyStore, which is why the ids
            // are written there first.
            presenter.submitStage(this, ClassifyStore)
        } else {
            // Without a login nothing is sent or saved locally, but the screen still posts
            // RefreshEvent and moves to MainActivity.
            RefreshEvent().post()
            startActivityByClass(MainActivity::class.java)
            ClassifyNavigator.navigateToMain()
        }
    }

    override fun onSubmitSuccess() {
        loadingGroup.visibility = View.GONE
        ClassifySpWriter.save(
            ClassifyStore.stageId,
            ClassifyStore.stageName,
            ClassifyStore.categoryIds
        )
        RefreshEvent().post()
        startActivityByClass(MainActivity::class.java)
        ClassifyNavigator.navigateToMain()
    }

    override fun initAfterBind() {
        toolbar.visibility = View.GONE
    }

    /**
     * A failed or rejected submit saves nothing but still leaves for MainActivity.
     */
    override fun onRequestFailed() {
        loadingGroup.visibility = View.GONE
        startActivityByClass(MainActivity::class.java)
        ClassifyNavigator.navigateToMain()
    }

    override fun finish() {
        super.finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    SubjectChoiceActivity::class.java
                )
            )
        }
    }
}
