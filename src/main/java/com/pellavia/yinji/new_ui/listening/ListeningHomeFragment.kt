/*
 * Builds a listening home screen in code: a search box, a horizontally scrolling tab strip, an
 * error banner, a pull-to-refresh list with a centred loading, empty and retry overlay, and a mini
 * player at the bottom. onViewCreated asks the view model to load the page for the pageId argument
 * and collects its uiState. Each emission, and each keystroke in the search box, goes through
 * renderState. renderState rebuilds the list sections from the current page and the local query,
 * switches the overlay views and refreshes the tabs. Tab taps, refresh gestures and login events
 * go back to the view model, while item and banner taps open other screens or links. Views are
 * created in onCreateView and released in onDestroyView, so every view field is nullable.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.UrlSafetyChecker
import bean.LoginEvent
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.web.WebActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListeningHomeFragment : Fragment() {

    companion object {
        private const val ARG_PAGE_ID = "pageId"

        /**
         * Stores pageId in the arguments so it survives the fragment being recreated;
         * onViewCreated reads it back and passes it, possibly null, to viewModel.search.
         */
        fun newInstance(pageId: String): ListeningHomeFragment =
            ListeningHomeFragment().apply {
                arguments = Bundle().apply { putString(ARG_PAGE_ID, pageId) }
            }
    }

    private val viewModel: ListeningHomeViewModel by viewModels()

    private var adapter: ListeningAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var tabContainer: LinearLayout? = null
    private var tabScroll: HorizontalScrollView? = null
    private var loadingBar: ProgressBar? = null
    private var emptyView: TextView? = null
    private var retryView: TextView? = null
    private var errorView: TextView? = null

    /**
     * The last tab list turned into views; renderTabs compares it with state.tabs to rebuild the
     * strip only when the list differs.
     */
    private var renderedTabs: List<ListeningSubPage>? = null
    /**
     * Local filter text that is never sent to the view model; it is restored from the saved
     * "query" key and given to ListeningPageMapper on every render.
     */
    private var query: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so onLogin is delivered only while this
        // fragment has a view.
        EventBus.getDefault().register(this)

        val pageId = arguments?.getString(ARG_PAGE_ID)
        viewModel.search(pageId)

        // The scope follows the view lifecycle and collection pauses below STARTED, so renderState
        // does not run after onDestroyView has cleared the view fields.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                renderState(state)
            }
        }
    }

    /**
     * Visibility depends on the mapped items, not on the raw page. For example, loading with no
     * items shows only the spinner, and a finished load with no items and query "abc" shows the
     * no-results text without a retry button. The error banner appears only when there is an error
     * and some items are still on screen.
     */
    private fun renderState(state: ListeningHomeState) {
        val items = ListeningPageMapper.buildSections(
            page = state.page,
            query = query
        )

        adapter?.setItems(items)

        loadingBar?.visibility = if (state.loading && items.isEmpty()) View.VISIBLE else View.GONE
        emptyView?.visibility = if (!state.loading && items.isEmpty()) View.VISIBLE else View.GONE
        // A load error takes precedence over both empty-state messages.
        emptyView?.text = state.error ?: if (query.isNotBlank()) {
            "没有找到相关内容，试试其他关键词"
        } else {
            getString(R.string.listening_empty)
        }
        // Retry is hidden while a query is typed, because an empty list then comes from the filter
        // rather than from a failed load.
        retryView?.visibility = if (!state.loading && items.isEmpty() && query.isBlank()) View.VISIBLE else View.GONE
        errorView?.visibility = if (state.error != null && items.isNotEmpty()) View.VISIBLE else View.GONE
        // orEmpty keeps the banner from reading "null" while no error is set; the text is updated
        // even when the banner is hidden.
        errorView?.text = "${state.error.orEmpty()} · 点击重试"

        // The refresh header is closed only once loading ends, and it is marked as failed when the
        // state carries an error.
        if (!state.loading) {
            refreshLayout?.finishRefresh(state.error == null)
        }

        renderTabs(state)
    }

    private fun renderTabs(state: ListeningHomeState) {
        val container = tabContainer ?: return
        // Uses List equality, which compares elements with equals, so a new list with equal tabs
        // does not rebuild the strip.
        if (renderedTabs != state.tabs) {
            renderedTabs = state.tabs
            container.removeAllViews()
            state.tabs.forEach { page ->
                val tabView = ListeningTabView(requireContext())
                tabView.label.text = page.name ?: "推荐"
                // The tag holds the page id for the selection pass below. A tab with a null id
                // gets no click listener, and it is highlighted only when selectedId is also null.
                tabView.tag = page.id
                if (page.id != null) {
                    tabView.isFocusable = true
                    tabView.setOnClickListener { viewModel.selectTab(page.id) }
                }
                container.addView(tabView)
            }
        }
        tabScroll?.visibility = if (state.tabs.isEmpty()) View.GONE else View.VISIBLE

        // Runs on every render, so a change to selectedId alone still moves the highlight. The
        // cast holds because renderTabs is the only code that adds children to the container.
        for (index in 0 until container.childCount) {
            val tabView = container.getChildAt(index) as ListeningTabView
            tabView.isSelected = tabView.tag == state.selectedId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read before the search box is built so that setText(query) shows the restored text.
        query = savedInstanceState?.getString("query").orEmpty()
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }

        val searchInput = EditText(context).apply {
            hint = "搜索本页听力"
            contentDescription = "搜索本页听力合集"
            textSize = 15f
            setTextColor(ViewUtils.color(this, R.color.listening_text))
            setHintTextColor(ViewUtils.color(this, R.color.listening_secondary))
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setPadding(ViewUtils.dpToPx(this, 16), 0, ViewUtils.dpToPx(this, 16), 0)
            background = GradientDrawable().also {
                it.cornerRadius = ViewUtils.dpToPx(this, 14).toFloat()
                it.setColor(ViewUtils.color(this, R.color.listening_surface))
            }
            // setCompoundDrawables does not apply a drawable's intrinsic size, so the icon bounds
            // are set here first; a missing drawable is passed through as null.
            ContextCompat.getDrawable(context, R.drawable.ic_listening_search)?.also {
                it.setBounds(0, 0, ViewUtils.dpToPx(this, 20), ViewUtils.dpToPx(this, 20))
            }.also { setCompoundDrawables(it, null, null, null) }
            compoundDrawablePadding = ViewUtils.dpToPx(this, 10)
            setText(query)
            // Filtering already happens on each keystroke, so the search action only hides the
            // keyboard and clears focus. Returning true consumes the action.
            setOnEditorActionListener { _, _, _ ->
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(windowToken, 0)
                clearFocus()
                true
            }
        }
        root.addView(
            searchInput,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dip(context, 48)
            ).apply {
                leftMargin = ViewUtils.dip(context, 20)
                rightMargin = ViewUtils.dip(context, 20)
                topMargin = ViewUtils.dip(context, 16)
                bottomMargin = ViewUtils.dip(context, 8)
            }
        )

        tabContainer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        tabScroll = HorizontalScrollView(context).apply {
            // Hidden until renderTabs receives at least one tab.
            visibility = View.GONE
            isHorizontalScrollBarEnabled = false
            setPadding(ViewUtils.dpToPx(this, 10), 0, ViewUtils.dpToPx(this, 10), 0)
            addView(tabContainer)
        }
        root.addView(tabScroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        errorView = ViewUtils.createTextView(root, "", 13, secondary = true).apply {
            setPadding(ViewUtils.dpToPx(this, 20), ViewUtils.dpToPx(this, 8), ViewUtils.dpToPx(this, 20), ViewUtils.dpToPx(this, 8))
            visibility = View.GONE
            ViewUtils.setSelectableClick(this) { viewModel.refresh() }
        }
        root.addView(errorView)

        val contentFrame = FrameLayout(context).also { frame ->
            recyclerView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = null
                setPadding(0, 0, 0, ViewUtils.dpToPx(this, 20))
                clipToPadding = false
            }
            adapter = ListeningAdapter(
                glide = Glide.with(this),
                onItemClick = { item ->
                    if (item.pageId.isNullOrBlank()) {
                        openLink(item.url)
                    } else {
                        ListeningPageActivity.start(requireContext(), item.pageId, item.name.orEmpty())
                    }
                },
                onAdClick = { ad ->
                    when (ad.jumpType?.lowercase()) {
                        "collection" -> ListeningCollectionActivity.launch(requireContext(), ListeningCollection(ad.contentId))
                        "course" -> CourseDetailActivity.launchFromActivity(requireActivity(), ad.contentId)
                        "web" -> openLink(ad.link)
                        "collection_item" -> ListeningPlayerActivity.start(requireContext(), ListeningCollectionItem(ad.contentId), emptyList(), "")
                    }
                },
                onCollectionClick = { item ->
                    ListeningCollectionActivity.launch(requireContext(), item)
                },
                onMoreClick = { header ->
                    ListeningMoreActivity.start(requireContext(), header.sourceId.orEmpty(), header.title)
                }
            )
            recyclerView?.adapter = adapter
            refreshLayout = SmartRefreshLayout(context).apply {
                setEnableLoadMore(false)
                setRefreshHeader(ClassicsHeader(context))
                // Non-null here because recyclerView is assigned earlier in the same block.
                setRefreshContent(recyclerView!!)
                setOnRefreshListener { viewModel.refresh() }
            }
            frame.addView(refreshLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }

        // Sits centred over the refresh layout; renderState switches its spinner, empty text and
        // retry button.
        val stateOverlay = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(ViewUtils.dpToPx(this, 24), ViewUtils.dpToPx(this, 24), ViewUtils.dpToPx(this, 24), ViewUtils.dpToPx(this, 24))
            loadingBar = ProgressBar(context)
            addView(loadingBar, LinearLayout.LayoutParams(ViewUtils.dip(context, 32), ViewUtils.dip(context, 32)))
            emptyView = ViewUtils.createTextView(root, "", 15, secondary = true).apply {
                gravity = Gravity.CENTER
                setPadding(0, ViewUtils.dpToPx(this, 16), 0, ViewUtils.dpToPx(this, 12))
            }
            addView(emptyView)
            retryView = ViewUtils.createTextView(root, getString(R.string.listening_retry), 15, bold = true).apply {
                gravity = Gravity.CENTER
                minimumHeight = ViewUtils.dpToPx(this, 48)
                setPadding(ViewUtils.dpToPx(this, 24), 0, ViewUtils.dpToPx(this, 24), 0)
                setTextColor(ViewUtils.color(this, R.color.listening_primary))
                ViewUtils.setSelectableClick(this) { viewModel.refresh() }
            }
            addView(retryView)
        }
        contentFrame.addView(stateOverlay, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))

        root.addView(contentFrame, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0,
            1f
        ))

        // Attached only after every view exists, so the earlier setText(query) does not trigger a
        // render while the view fields are still null.
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                query = s.toString()
                // Re-renders from the latest cached state, without calling the view model, so
                // typing filters the page already loaded.
                renderState(viewModel.uiState.value)
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })

        root.addView(
            ListeningMiniPlayer(context),
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        return root
    }

    private fun openLink(raw: String?) {
        val url = raw?.trim().orEmpty()
        val uri = Uri.parse(url)
        if (uri.scheme !in listOf("http", "https") || uri.host.isNullOrBlank()) return
        try {
            if (UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
                WebActivity.startCommon(requireActivity(), url)
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            Toast.makeText(context, "暂时无法打开链接", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreateView reads back.
        outState.putString("query", query)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The adapter is detached and the view fields are cleared because the fragment instance
        // can outlive its view.
        recyclerView?.adapter = null
        adapter = null
        recyclerView = null
        refreshLayout = null
        tabContainer = null
        tabScroll = null
        loadingBar = null
        emptyView = null
        retryView = null
        errorView = null
        // Cleared so that a new view rebuilds its tab strip even when the tab list has not
        // changed.
        renderedTabs = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; only a login triggers a reload, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        if (event.isLogin) viewModel.refresh()
    }
}
