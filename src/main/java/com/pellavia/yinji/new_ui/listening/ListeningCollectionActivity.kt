/*
 * Shows one collection, with the whole layout built in code: a back bar, a header with cover,
 * title and introduction, a row of part tabs beside a sort label, the item list over a loading
 * spinner, a status line and a mini player. onCreate reads the collection id from the intent,
 * passes it to ListeningCollectionViewModel and collects the view model's state while the activity
 * is started. Each emission goes through render, which redraws the header, tabs, sort label, list
 * and status. User actions (a tab, a sort choice, scrolling to the end, a status tap) only call
 * the view model, and its next state updates the screen.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import kotlinx.coroutines.flow.collect
import me.jessyan.autosize.internal.CustomAdapt

/**
 * One collection: its cover and introduction, its parts as tabs, a sort choice and the paged
 * items. Tapping an item plays it with the loaded items as the playlist.
 */
class ListeningCollectionActivity : AppCompatActivity(), CustomAdapt {
    /**
     * Obtained through viewModels, so it is scoped to this activity and survives configuration
     * changes.
     */
    private val viewModel: ListeningCollectionViewModel by viewModels()
    /**
     * Kept as a plain View; render loads the image only when it really is an ImageView.
     */
    private lateinit var cover: View
    private lateinit var title: TextView
    private lateinit var introduction: TextView
    private lateinit var partContainer: LinearLayout
    private lateinit var sortView: TextView
    private lateinit var status: TextView
    private lateinit var loading: ProgressBar
    private lateinit var list: RecyclerView
    private val adapter = ItemAdapter()
    /**
     * Set in onCreate and passed to ListeningPlayerActivity.start whenever an item is played.
     */
    private var collectionId = ""
    /**
     * The part list last drawn as tabs. renderParts compares the new list against it, so tabs are
     * rebuilt only when the list changes and not on every state.
     */
    private var renderedParts: List<ListeningCollectionPart>? = null

    companion object {
        private const val EXTRA_ID = "collectionId"
        private const val EXTRA_TITLE = "collectionTitle"

        fun launch(context: Context, collection: ListeningCollection) {
            // A collection without an id opens nothing.
            val id = collection.id?.takeIf { it.isNotBlank() } ?: return
            context.startActivity(
                Intent(context, ListeningCollectionActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_TITLE, collection.name.orEmpty())
            )
        }
    }

    /**
     * Through AndroidAutoSize's CustomAdapt, this screen is laid out as if its width were 375dp.
     */
    override fun getSizeInDp() = 375f
    override fun isBaseOnWidth() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or blank id finishes the activity before any view is built; return finish()
        // compiles because finish returns Unit.
        collectionId = intent.getStringExtra(EXTRA_ID)?.takeIf { it.isNotBlank() } ?: return finish()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        root.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(
                ListeningViews.createIconButton(this@ListeningCollectionActivity, R.drawable.ic_listening_detail_back, "返回", root.getViewColor(R.color.listening_text), ::finish),
                LinearLayout.LayoutParams(dp(48), dp(60))
            )
            // The title from the launching intent shows at once, before the detail arrives.
            addView(root.createTextView(intent.getStringExtra(EXTRA_TITLE).orEmpty(), 18, bold = true).apply {
                maxLines = 1; ellipsize = TextUtils.TruncateAt.END
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        })
        // The header views start empty, and render fills them once a detail is present.
        cover = ListeningViews.createCoverImage(this, null)
        title = root.createTextView("", 18, bold = true).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END }
        introduction = root.createTextView("", 13, secondary = true).apply { maxLines = 3; ellipsize = TextUtils.TruncateAt.END }
        root.addView(LinearLayout(this).apply {
            setPadding(dp(15), dp(8), dp(15), dp(12))
            addView(cover, LinearLayout.LayoutParams(dp(94), dp(94)))
            addView(LinearLayout(this@ListeningCollectionActivity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(12), 0, 0, 0)
                addView(title)
                addView(introduction, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dp(8) })
            }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        })
        partContainer = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        // Starts with the RECOMMENDED label, the state's default sort, and render replaces it with
        // the current sort.
        sortView = root.createTextView(ListeningSort.RECOMMENDED.label, 13, secondary = true).apply {
            gravity = Gravity.CENTER
            setPadding(dp(12), dp(10), dp(15), dp(10))
            setSelectableClick { chooseSort() }
        }
        root.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Only the tabs scroll sideways; the sort label stays pinned at the right.
            addView(HorizontalScrollView(this@ListeningCollectionActivity).apply {
                isHorizontalScrollBarEnabled = false
                addView(partContainer)
            }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(sortView)
        })
        root.addView(ListeningViews.createDivider(this))
        list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ListeningCollectionActivity)
            adapter = this@ListeningCollectionActivity.adapter
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the list is at its end.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The next page loads at the bottom; while an error shows, only the status tap retries.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && viewModel.state.value.error == null) viewModel.loadMore()
                }
            })
        }
        loading = ProgressBar(this)
        // The spinner sits centered over the list. Height 0 with weight 1 gives this frame all the
        // height left by the bars, status line and mini player.
        root.addView(FrameLayout(this).apply {
            addView(list, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(loading, FrameLayout.LayoutParams(dp(32), dp(32), Gravity.CENTER))
        }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        status = root.createTextView("", 14, secondary = true).apply {
            gravity = Gravity.CENTER; minimumHeight = dp(48)
            // Without a detail, the whole screen is requested again. Once a detail exists, a tap
            // calls loadMore, which is the only way to page on after an error because scrolling
            // skips it then.
            setSelectableClick {
                val state = viewModel.state.value
                if (state.detail == null) viewModel.refresh() else viewModel.loadMore()
            }
        }
        root.addView(status, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(ListeningMiniPlayer(this), LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentView(root)
        // The id goes to the view model before any state is collected.
        viewModel.setCollectionId(collectionId)
        // launchWhenStarted suspends the collection while the activity is stopped and resumes it
        // on start, so render does not run on a stopped screen.
        lifecycleScope.launchWhenStarted { viewModel.state.collect(::render) }
    }

    /**
     * The options follow the order of ListeningSort.values(), so the preselected index is the
     * current sort's position and the chosen index maps back into the same array; picking the
     * second entry calls changeSort(sorts[1]).
     */
    private fun chooseSort() {
        val sorts = ListeningSort.values()
        ListeningChoiceDialog.createChoiceDialog(
            this,
            "排序",
            sorts.map { it.label },
            sorts.indexOf(viewModel.state.value.sort)
        ) { index -> viewModel.changeSort(sorts[index]) }.show()
    }

    /**
     * Header fields change only when the state carries a detail, so a state without one leaves the
     * last drawn header as it is.
     */
    private fun render(state: ListeningCollectionState) {
        state.detail?.let { detail ->
            title.text = detail.name.orEmpty()
            // The introduction arrives as HTML, and toString drops the markup spans, leaving plain
            // trimmed text.
            introduction.text = HtmlCompat.fromHtml(detail.introduction.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
            (cover as? android.widget.ImageView)?.let {
                com.bumptech.glide.Glide.with(this).load(detail.imageUrl).placeholder(R.drawable.listening_cover_placeholder).into(it)
            }
        }
        renderParts(state)
        sortView.text = state.sort.label
        adapter.setItems(state.items)
        // The spinner shows only while loading with nothing listed yet; a reload over existing
        // items keeps the list visible and only blanks the status.
        loading.visibility = if (state.loading && state.items.isEmpty()) View.VISIBLE else View.GONE
        // The checks run in order: loading blanks the status, an error outranks loading more, and
        // the empty message appears only once the end is reached with no items. For example, a
        // state that is not loading, has no error and has isEnd false shows 加载更多.
        status.text = when {
            state.loading -> ""
            state.error != null -> state.error
            state.loadingMore -> "正在加载更多…"
            !state.isEnd -> "加载更多"
            state.items.isEmpty() -> getString(R.string.listening_empty)
            else -> ""
        }
        // Every branch that yields empty text hides the status line.
        status.visibility = if (status.text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderParts(state: ListeningCollectionState) {
        // Without a detail, the list is empty and no tabs are shown.
        val parts = state.detail?.groups().orEmpty()
        // Compared by equality with the last drawn list, so an unchanged list keeps the existing
        // tabs.
        if (parts != renderedParts) {
            renderedParts = parts
            partContainer.removeAllViews()
            parts.forEach { part ->
                partContainer.addView(ListeningTabView(this).apply {
                    label.text = part.name.orEmpty()
                    // The part id is stored as the tag so the loop below can mark the selected
                    // tab.
                    tag = part.id
                    setOnClickListener { viewModel.selectGroup(part.id!!) }
                })
            }
        }
        // Selection is updated on every render, even when the tabs were not rebuilt.
        for (index in 0 until partContainer.childCount) {
            val tab = partContainer.getChildAt(index)
            tab.isSelected = tab.tag == state.selectedPartId
        }
    }

    private fun play(item: ListeningCollectionItem) {
        // The playlist is only the items loaded so far, not the whole collection. Without a
        // detail, the name and image are passed as empty strings.
        val detail = viewModel.state.value.detail
        ListeningPlayerActivity.start(
            this,
            item,
            viewModel.state.value.items,
            detail?.name.orEmpty(),
            detail?.imageUrl.orEmpty(),
            collectionId
        )
    }

    /** Rows of the collection's items: name and duration/play count. */
    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<ListeningCollectionItem> = emptyList()

        fun setItems(value: List<ListeningCollectionItem>) {
            items = value
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(15), dp(12), dp(15), dp(12))
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }) {}

        /**
         * A recycled row still holds the previous item's texts, so it is cleared first; the second
         * line comes from ListeningTextFormatter.formatMeta.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val row = holder.itemView as LinearLayout
            row.removeAllViews()
            row.addView(row.createTextView(item.name.orEmpty(), 15).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END })
            row.addView(row.createTextView(ListeningTextFormatter.formatMeta(item), 12, secondary = true).apply {
                setPadding(0, dp(6), 0, 0)
            })
            row.setSelectableClick { play(item) }
        }
    }
}
