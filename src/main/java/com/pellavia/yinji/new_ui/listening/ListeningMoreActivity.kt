/*
 * Builds a screen in code that lists the collections of one source, with a header, a search box
 * that can be shown or hidden, pull-to-refresh, a status row and a mini player. State comes from
 * ListeningMoreViewModel: every uiState emission and every keystroke in the search box calls
 * render. render filters the loaded items by the query and updates the spinner, the refresh header
 * and the status row. Pulling down, scrolling to the bottom, tapping the status row or a login
 * event asks the view model to refresh or load more. The query and whether the search box is
 * visible are saved across recreation.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import bean.LoginEvent
import kotlinx.coroutines.flow.collect
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListeningMoreActivity : AppCompatActivity(), CustomAdapt {
    private lateinit var adapter: CollectionAdapter
    private lateinit var status: TextView
    private lateinit var loading: ProgressBar
    private lateinit var refresh: SmartRefreshLayout
    private lateinit var list: RecyclerView
    private lateinit var search: EditText
    private val viewModel: ListeningMoreViewModel by viewModels()
    /**
     * Current filter text. It is set on each keystroke, restored from saved state and read by
     * render.
     */
    private var query = ""

    companion object {
        /**
         * A blank id opens nothing. The extra keys must match the ones onCreate reads.
         */
        fun start(context: Context, sourceId: String, title: String) {
            if (sourceId.isBlank()) return
            context.startActivity(Intent(context, ListeningMoreActivity::class.java).putExtra("sourceId", sourceId).putExtra("title", title))
        }
    }
    /**
     * AutoSize scales layouts against a design 375dp wide.
     */
    override fun getSizeInDp() = 375f
    override fun isBaseOnWidth() = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a usable id the activity finishes before any view exists, so the lateinit views
        // stay unset.
        val sourceId = intent.getStringExtra("sourceId")?.takeIf { it.isNotBlank() } ?: return finish()
        query = savedInstanceState?.getString("query").orEmpty()
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        // The light navigation bar flag is only added on API 26 and above, where it exists.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        root.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(createIconButton(root, R.drawable.ic_listening_detail_back, "返回", ::finish), createLayoutParams(48, 60))
            addView(createTextView(root, intent.getStringExtra("title") ?: "", 20).apply {
                maxLines = 1; ellipsize = TextUtils.TruncateAt.END
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(createIconButton(root, R.drawable.ic_listening_search, "搜索此列表") {
                // Hiding the box clears its text, which fires the text watcher and removes the
                // filter.
                search.visibility = if (search.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (search.visibility == View.VISIBLE) { search.requestFocus(); (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(search, InputMethodManager.SHOW_IMPLICIT) }
                else { search.setText(""); hideKeyboard() }
            }, createLayoutParams(48, 60))
        }, createLayoutParams(MATCH_PARENT, 60))
        root.addView(ListeningViews.createDivider(this))
        search = EditText(this).apply {
            hint = "搜索已加载的合集"; textSize = 15f; isSingleLine = true; setPadding(dp(16), 0, dp(16), 0); imeOptions = EditorInfo.IME_ACTION_SEARCH; setText(query)
            // A saved flag wins; otherwise the box shows only when a restored query is non-blank,
            // so on a first launch it stays hidden.
            visibility = if (savedInstanceState?.getBoolean("searchVisible") ?: query.isNotBlank()) View.VISIBLE else View.GONE
            setOnEditorActionListener { _, _, _ -> hideKeyboard(); true }
        }
        root.addView(search, createLayoutParams(MATCH_PARENT, 48))
        // Tapping a row opens ListeningCollectionActivity with that item.
        adapter = CollectionAdapter(Glide.with(this)) { ListeningCollectionActivity.launch(this, it) }
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@ListeningMoreActivity); adapter = this@ListeningMoreActivity.adapter; itemAnimator = null }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Load the next page once the list is scrolled to its bottom
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll that hits the end triggers paging. While an error is
                // shown, scrolling does not retry; the status row does that instead.
                if (dy > 0 && !list.canScrollVertically(1) && viewModel.uiState.value.error == null) viewModel.loadMore()
            }
        })
        refresh = SmartRefreshLayout(this).apply {
            // The layout's own load-more is off because the scroll listener handles paging.
            setEnableLoadMore(false)
            setRefreshHeader(ClassicsHeader(this@ListeningMoreActivity))
            setRefreshContent(list)
            setOnRefreshListener { viewModel.refresh() }
        }
        root.addView(FrameLayout(this).apply {
            addView(refresh, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            loading = ProgressBar(this@ListeningMoreActivity)
            // The spinner sits centred over the list, in the same frame.
            addView(loading, FrameLayout.LayoutParams(this@ListeningMoreActivity.dp(32), this@ListeningMoreActivity.dp(32), Gravity.CENTER))
        }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        status = createTextView(root, "", 14, false, true).apply {
            gravity = Gravity.CENTER; minimumHeight = dp(48); setPadding(dp(16), dp(12), dp(16), dp(12))
            // Taps only reach the view model when render has enabled the row.
            setSelectableClick { viewModel.loadOrRefresh() }
        }
        root.addView(status, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(ListeningMiniPlayer(this), LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentView(root)
        // The watcher is added only after every view exists, so the setText in the search setup
        // cannot call render on views that are not yet set.
        search.addTextChangedListener(object : TextWatcher { override fun afterTextChanged(s: Editable?) {}; override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { query = s.toString(); render(viewModel.uiState.value) }
        })
        EventBus.getDefault().register(this)
        // The id is set before collection starts, so the first collected state belongs to this
        // source.
        viewModel.setCurrentId(sourceId)
        // Collection is suspended while the activity is stopped and resumes with the latest state
        // when it starts again.
        lifecycleScope.launchWhenStarted { viewModel.uiState.collect(::render) }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The guard covers the early finish, when list was never created.
        if (::list.isInitialized) list.adapter = null
        super.onDestroy()
    }
    /**
     * Only a login, not a logout, reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onLogin(event: LoginEvent) { if (event.isLogin) viewModel.refresh() }
    override fun onSaveInstanceState(outState: Bundle) { super.onSaveInstanceState(outState); outState.putString("query", query); outState.putBoolean("searchVisible", search.visibility == View.VISIBLE) }
    private fun hideKeyboard() { (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(search.windowToken, 0); search.clearFocus() }
    /**
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged; other values are dp. For
     * example, (48, 60) becomes dp(48) by dp(60).
     */
    private fun createLayoutParams(width: Int, height: Int) = LinearLayout.LayoutParams(if (width >= 0) dp(width) else width, if (height >= 0) dp(height) else height)
    private fun createIconButton(root: LinearLayout, icon: Int, desc: String, onClick: () -> Unit) = ListeningViews.createIconButton(this, icon, desc, root.getViewColor(R.color.listening_text), onClick)
    private fun render(state: ListeningMoreState) {
        // This filters only the items already loaded; no request is made. The match is
        // case-insensitive on the trimmed query, and a null name counts as empty. For example, "
        // Jazz " matches "my jazz mix".
        val collections = state.items.filter { query.isBlank() || it.name.orEmpty().contains(query.trim(), true) }
        adapter.setCollections(collections)
        // The spinner shows only on a load with nothing to show yet. A refresh over existing items
        // shows the pull header instead.
        loading.visibility = if (state.loading && state.items.isEmpty()) View.VISIBLE else View.GONE
        // Once loading ends, the header closes as a success or a failure depending on the error.
        if (!state.loading) refresh.finishRefresh(state.error == null)
        // The first matching case wins. A load blanks the row, an error beats the loading-more
        // text, and an unfinished list beats the empty messages.
        status.text = when {
            state.loading -> ""
            state.error != null -> state.error
            state.loadingMore -> "正在加载更多…"
            !state.end -> if (query.isBlank()) "加载更多" else "搜索已加载内容 · 加载更多"
            collections.isEmpty() && query.isNotBlank() -> "没有找到相关内容，试试其他关键词"
            collections.isEmpty() -> getString(R.string.listening_empty)
            else -> ""
        }
        // An empty text hides the row, so it takes no space.
        status.visibility = if (status.text.isEmpty()) View.GONE else View.VISIBLE
        // The row is tappable only when no load is running and there is either an error to retry
        // or another page to fetch.
        status.isEnabled = !state.loading && !state.loadingMore && (state.error != null || !state.end)
    }
}
