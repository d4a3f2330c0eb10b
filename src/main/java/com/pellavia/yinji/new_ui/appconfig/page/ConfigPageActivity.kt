/*
 * Shows a configured page by id, splitting it into up to three tabs when it has subpages, each tab
 * backed by a PageConfigFragment. The launchers put the id, nav and page type into the intent, and
 * setupAfterCreate reads them back. initAfterPresenter then asks ConfigPagePresenter to load the
 * page, and the presenter calls showPage. showPage labels the tabs through bindSubPages and loads
 * the fragments into the container. The fragments array is filled in showPage and read by onClick,
 * which switches fragments and recolours the tabs through updateTabs.
 */
package com.pellavia.yinji.new_ui.appconfig.page

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentEntity
import com.pellavia.yinji.new_beans.SubPageData
import com.pellavia.yinji.new_enum.ConfigPageType
import com.pellavia.yinji.new_enum.PageQueryType
import com.pellavia.yinji.new_ui.appconfig.PageConfigFragment
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import me.yokeyword.fragmentation.ISupportFragment

@AndroidEntryPoint
class ConfigPageActivity :
    Hilt_ConfigPageActivity<ConfigPagePresenter>(), ConfigPageView, View.OnClickListener {

    /**
     * These extra keys are shared by both launchers and setupAfterCreate, so a renamed key must
     * change on both sides.
     */
    companion object {
        private const val KEY_PAGE_ID = "pageId"
        private const val KEY_NAV = "nav"
        private const val KEY_CONFIG_PAGE_TYPE = "configPageType"
        @JvmStatic
        fun start(activity: Activity, pageId: String, nav: String?, configPageType: ConfigPageType) {
            val intent = Intent(activity, ConfigPageActivity::class.java)
            intent.putExtra(KEY_PAGE_ID, pageId)
            intent.putExtra(KEY_NAV, nav)
            intent.putExtra(KEY_CONFIG_PAGE_TYPE, configPageType)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startDraft(activity: Activity, pageId: String, configPageType: ConfigPageType) {
            val intent = Intent(activity, ConfigPageActivity::class.java)
            intent.putExtra(KEY_PAGE_ID, pageId)
            intent.putExtra(KEY_CONFIG_PAGE_TYPE, configPageType)
            activity.startActivity(intent)
        }

        var currentPosition: Int = 1
    }

    private var pageId: String? = null
    private var nav: String? = null
    private var configPageType: ConfigPageType = ConfigPageType.PAGE
    /**
     * Stays null until showPage runs, so a tab click before the response arrives passes null to
     * startFragment; slots are index-aligned with the tabs.
     */
    private var fragments: Array<ISupportFragment?>? = null

    /**
     * Each getter calls findViewById on every access instead of caching, so these are only usable
     * once the layout is inflated.
     */
    private val tabThree: TextView
        get() = findViewById(R.id.tab_three)
    private val tabThreeBtLine: View
        get() = findViewById(R.id.tab_three_bt_line)
    private val tabThreeGroup: LinearLayout
        get() = findViewById(R.id.tab_three_group)
    private val tabTwo: TextView
        get() = findViewById(R.id.tab_two)
    private val tabTwoBtLine: View
        get() = findViewById(R.id.tab_two_bt_line)
    private val tabTwoGroup: LinearLayout
        get() = findViewById(R.id.tab_two_group)
    private val tabOne: TextView
        get() = findViewById(R.id.tab_one)
    private val tabOneBtLine: View
        get() = findViewById(R.id.tab_one_bt_line)
    private val tabOneGroup: LinearLayout
        get() = findViewById(R.id.tab_one_group)
    private val back: ImageView
        get() = findViewById(R.id.back)
    private val gapOne: View
        get() = findViewById(R.id.gapOne)
    private val gapTwo: View
        get() = findViewById(R.id.gapTwo)
    private val toolbar2: Toolbar
        get() = findViewById(R.id.toolbar)
    override fun showError() {

    }

    override fun createPresenter(): ConfigPagePresenter {
        return ConfigPagePresenter()
    }

    /**
     * onClick identifies the source by reference equality against these same getters, which holds
     * because findViewById returns the inflated view instances.
     */
    override fun setupAfterCreate() {
        super.setupAfterCreate()
        pageId = intent.getStringExtra(KEY_PAGE_ID)
        nav = intent.getStringExtra(KEY_NAV)
        configPageType = intent.getSerializableExtra(KEY_CONFIG_PAGE_TYPE) as ConfigPageType
        back.setOnClickListener(this)
        tabOneGroup.setOnClickListener(this)
        tabTwoGroup.setOnClickListener(this)
        tabThreeGroup.setOnClickListener(this)
    }

    /**
     * Without an id no request is sent, so showPage never runs and the tabs keep their layout
     * state.
     */
    override fun initAfterPresenter() {
        if (pageId == null) {
            ToastUtil.showToast("页面id为空")
            return
        }
        // The null check above is what makes the !! hold.
        presenter.loadPageDetail(this, pageId!!, configPageType)

    }

    override fun initAfterBind() {
       toolbar2.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_config
    }

    override fun initView() {

    }


    /**
     * Tab group one maps to fragments[0], two to [1] and three to [2]; the highlight is updated
     * before the fragment is shown.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view === tabOneGroup) {
            updateTabs(1)
            startFragment(fragments?.get(0))
        } else if (view === tabTwoGroup) {
            updateTabs(2)
            startFragment(fragments?.get(1))
        } else if (view === tabThreeGroup) {
            updateTabs(3)
            startFragment(fragments?.get(2))
        } else if (view === back) {
            finish()
        }
    }

    /**
     * Shows one tab group per subpage for at most three subpages, and later subpages get no tab.
     * With two pages, tab one keeps its underline, tab two shows none and gapOne appears, so tab
     * one reads as selected; with one page even that underline is hidden.
     */
    private fun bindSubPages(pages: List<SubPageData>?) {
        pages?.forEachIndexed { index, data ->
            if (index == 0) {
                tabOneGroup.visibility = View.VISIBLE
                tabOne.text = data.name
                if (pages.size == 1) {
                    tabOneBtLine.visibility = View.GONE
                } else {
                    tabOneBtLine.visibility = View.VISIBLE
                }
            } else if (index == 1) {
                tabTwoGroup.visibility = View.VISIBLE
                tabTwo.text = data.name
                tabTwoBtLine.visibility = View.GONE
                gapOne.visibility = View.VISIBLE
            } else if (index == 2) {
                tabThreeGroup.visibility = View.VISIBLE
                tabThree.text = data.name
                tabThreeBtLine.visibility = View.GONE
                gapTwo.visibility = View.VISIBLE
            }
        }

        // With no subpages a single tab is shown without an underline, labelled with nav when nav
        // is non-null.
        if (pages == null || pages.isEmpty()) {
            tabOneGroup.visibility = View.VISIBLE
            nav?.let {
                tabOne.text = nav
            }
            tabOneBtLine.visibility = View.GONE
        }
    }

    /**
     * Tabs are bound before fragments are loaded, so labels and content share the same index
     * order.
     */
    override fun showPage(entity: ComponentEntity) {
        val pages = entity.pages
        // Replaces the nav read from the intent, so the fallback label in bindSubPages comes from
        // the loaded entity's name.
        nav = entity.name
        bindSubPages(pages)
        // With no subpages the page is loaded as one root fragment under its own pageId, matching
        // the single tab.
        if (pages.isNullOrEmpty()) {
            pageId?.let { id ->
                loadRootFragment(
                    R.id.container,
                    PageConfigFragment.FACTORY.newInstance(
                        PageQueryType.SUBPAGE,
                        id, configPageType,
                        entity.name
                    )
                )
            }
        } else {
            // From here on pageId refers to the first subpage, not the id the screen was started
            // with.
            pageId = entity.pages?.get(0)?.id
            // One slot per subpage; a subpage without an id leaves null, so three pages with the
            // middle id missing give [f0, null, f2].
            fragments = arrayOfNulls(pages.size)
            pages.forEachIndexed { index, data ->
                fragments!![index] = data.id?.let {
                    PageConfigFragment.FACTORY.newInstance(
                        PageQueryType.SUBPAGE,
                        it, configPageType,
                        data.name,
                    )
                }
            }
            fragments?.let {
                if (it.isNotEmpty()) {
                    // Index 0 is shown first, matching the underline that bindSubPages leaves on
                    // tab one.
                    loadMultiRootFragment(R.id.container, 0, *it)
                }
            }
        }
    }

    /**
     * Tabs 1 to 3 turn black with a visible underline while the others turn grey with the
     * underline gone; any other value greys all three.
     */
    fun updateTabs(tab: Int) {
        tabOne.setTextColor(if (tab == 1) ResourcesCompat.getColor(resources, R.color.black, theme) else ResourcesCompat.getColor(resources, R.color.color_898991, theme))
        tabTwo.setTextColor(if (tab == 2) ResourcesCompat.getColor(resources, R.color.black, theme) else ResourcesCompat.getColor(resources, R.color.color_898991, theme))
        tabThree.setTextColor(if (tab == 3) ResourcesCompat.getColor(resources, R.color.black, theme) else ResourcesCompat.getColor(resources, R.color.color_898991, theme))
        tabOneBtLine.visibility = if (tab == 1) View.VISIBLE else View.GONE
        tabTwoBtLine.visibility = if (tab == 2) View.VISIBLE else View.GONE
        tabThreeBtLine.visibility = if (tab == 3) View.VISIBLE else View.GONE
    }
}
