/*
 * Shows the playback session's queue in a bottom sheet dialog: a header with the collection title
 * and a repeat-mode toggle, a scrolling list of tracks, a divider and a close row. The whole
 * layout is built once in init, while content is filled only by updateViews. On show, the sheet is
 * sized and expanded, and a coroutine collects session.stateVersionFlow, calling updateViews for
 * each emitted value so the header and every row are redrawn. Row taps call back into the session
 * (togglePlay, loadTrack, removeAt), and the session's next emission redraws the sheet. The scope
 * is cancelled on dismiss, so collection runs only while the sheet is shown.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellavia.yinji.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The sheet keeps no copy of the queue: every count, name and index is read from session at bind
 * time, and every change goes through session methods.
 */
class ListeningPlaylistSheet(
    context: Context,
    private val session: ListeningPlaybackSession,
) : BottomSheetDialog(context) {

    private val rootLayout: LinearLayout
    private val titleView: TextView
    private val repeatView: TextView
    private val queueAdapter = QueueAdapter()
    private val queueList: RecyclerView
    /**
     * Stays null until the first show; a fresh scope is made on each show and cancelled on
     * dismiss, so reopening the same dialog starts a new collector.
     */
    private var scope: CoroutineScope? = null
    /**
     * Half a dp rounded to whole pixels, never below 1: density 1.0 gives 0.5, which roundToInt
     * takes to 1, and density 3.0 gives 1.5, which becomes 2. It sets both the border stroke and
     * the divider row height.
     */
    private val dividerWidth = (context.resources.displayMetrics.density * 0.5f)
        .roundToInt()
        .coerceAtLeast(1)

    init {
        rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dpToPx(8).toFloat()
                setStroke(dividerWidth, getViewColor(R.color.listening_divider))
            }
            // The view's outline comes from the rounded GradientDrawable background, so clipping
            // to it keeps list rows from painting over the corners.
            clipToOutline = true
        }
        titleView = rootLayout.createTextView("", 17, bold = true).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = context.dpToPx(4)
            // The click only acts when collectionId is non-blank; updateViews also turns
            // clickability off in that case. The current item's image serves as the collection
            // image.
            setSelectableClick {
                if (session.collectionId.isNotBlank()) {
                    ListeningCollectionActivity.launch(
                        context = context,
                        collection = ListeningCollection(
                            id = session.collectionId,
                            name = session.collectionName,
                            imageUrl = session.currentItemImage,
                        ),
                    )
                    dismiss()
                }
            }
        }
        repeatView = rootLayout.createTextView("", 13).apply {
            gravity = Gravity.CENTER
            minimumHeight = dpToPx(48)
            setPadding(dpToPx(8), 0, dpToPx(12), 0)
            // Only flips the mode in the session; the label and icon change later, when the flow
            // emission reaches updateViews.
            setSelectableClick { session.toggleRepeatOne() }
        }
        queueList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = queueAdapter
            isVerticalScrollBarEnabled = true
            itemAnimator = null
        }.also {
            // The addView calls below set the vertical order: a 56dp header, the list, the divider
            // and a 48dp close row.
            val header = android.widget.LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dpToPx(16), 0, 0, 0)
            }
            header.addView(FrameLayout(context).apply {
                addView(titleView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }, android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            header.addView(repeatView, android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            rootLayout.addView(
                header,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(56)),
            )
            // Height 0 with weight 1 gives the list whatever height the fixed rows leave, so long
            // queues scroll inside the sheet.
            rootLayout.addView(
                it,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f,
                ),
            )
            rootLayout.addView(
                View(context).apply { setBackgroundColor(rootLayout.getViewColor(R.color.listening_divider)) },
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dividerWidth,
                ),
            )
            rootLayout.addView(
                rootLayout.createTextView("关闭", 15, bold = true).apply {
                    gravity = Gravity.CENTER
                    setTextColor(getViewColor(R.color.listening_secondary))
                    setSelectableClick { dismiss() }
                },
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dpToPx(48),
                ),
            )
        }
        setContentView(rootLayout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ))
        setOnShowListener {
            // design_bottom_sheet is the Material container that wraps the content; without it,
            // sizing and collection are both skipped.
            val bottomSheet = findViewById<View>(
                R.id.design_bottom_sheet,
            ) ?: return@setOnShowListener
            // Made transparent so the rounded, stroked rootLayout shows instead of the container's
            // square background.
            bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
            // For example, a decor view 2000 px tall gives a 1300 px sheet; the display height is
            // used when the window or its decor view is missing.
            val sheetHeight = (window?.decorView?.height
                ?: context.resources.displayMetrics.heightPixels
                ) * 0.65f
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                height = sheetHeight.toInt()
            }
            BottomSheetBehavior.from(bottomSheet).apply {
                // Skipping the collapsed state opens the sheet fully rather than at peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Main.immediate keeps updateViews on the main thread, where it touches views.
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { coroutineScope ->
                coroutineScope.launch {
                    session.stateVersionFlow
                        .collect { updateViews() }
                }
            }
            // Scrolls to the current track only once per show; later updates do not move the list.
            queueList.scrollToPosition(session.currentIndex)
        }
        setOnDismissListener {
            scope?.cancel()
            scope = null
        }
    }

    private fun updateViews() {
        // An empty queue closes the sheet, for example after the last track is removed with
        // removeAt.
        if (session.playlistIds.isEmpty()) {
            dismiss()
            return
        }
        titleView.text = session.collectionName.ifBlank { "播放列表" }
        // One flag drives the chevron, clickability, focus and spoken label of the title.
        val hasCollection = session.collectionId.isNotBlank()
        titleView.setCompoundDrawables(
            null,
            null,
            if (hasCollection) ContextCompat.getDrawable(context, R.drawable.ic_listening_player_chevron)
                ?.apply { setBounds(0, 0, context.dpToPx(16), context.dpToPx(16)) }
            else null,
            null,
        )
        titleView.isClickable = hasCollection
        titleView.isFocusable = hasCollection
        titleView.contentDescription = if (hasCollection) "${titleView.text}，进入合集" else titleView.text
        repeatView.text = if (session.repeatOne) "单曲循环" else "顺序播放"
        repeatView.setCompoundDrawablesWithIntrinsicBounds(
            if (session.repeatOne) R.drawable.ic_listening_player_repeat_one else R.drawable.ic_listening_player_repeat,
            0,
            0,
            0,
        )
        repeatView.compoundDrawablePadding = context.dpToPx(4)
        // Rebinds every row because the current index, player state and queue contents can all
        // change; with itemAnimator null these full rebinds are not animated.
        queueAdapter.notifyDataSetChanged()
    }

    private inner class QueueAdapter : RecyclerView.Adapter<QueueViewHolder>() {
        /**
         * Names are looked up by the same positions with getOrNull, so a names list shorter than
         * the ids gives the fallback title instead of an exception.
         */
        override fun getItemCount(): Int = session.playlistIds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
            // The icon's own click lambda is empty; onBindViewHolder installs the real listener.
            // imageTintList is cleared so the drawables keep their own colours.
            val icon = ListeningViews.createIconButton(context, R.drawable.ic_listening_queue_current, "当前音频", rootLayout.getViewColor(R.color.listening_player_progress)) {
            }.apply {
                imageTintList = null
                setPadding(context.dpToPx(10), context.dpToPx(10), context.dpToPx(10), context.dpToPx(10))
                isFocusable = true
            }
            val title = rootLayout.createTextView("", 16).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            val remove = ListeningViews.createIconButton(context, R.drawable.ic_listening_queue_remove, "移出播放列表", rootLayout.getViewColor(R.color.listening_secondary)) {
            }.apply {
                imageTintList = null
            }
            return QueueViewHolder(
                LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    addView(
                        icon,
                        android.widget.LinearLayout.LayoutParams(context.dpToPx(48), context.dpToPx(48)),
                    )
                    addView(
                        title,
                        android.widget.LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f,
                        ).apply {
                            leftMargin = context.dpToPx(4)
                        },
                    )
                    addView(
                        remove,
                        android.widget.LinearLayout.LayoutParams(context.dpToPx(48), context.dpToPx(54)),
                    )
                    // Rows are 54dp tall, matching the remove button, so its touch area fills the
                    // row height.
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.dpToPx(54),
                    )
                },
                titleView = title,
                indicatorView = icon,
                removeView = remove)
        }

        override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
            // Only the row whose position equals currentIndex gets the highlight colour, bold text
            // and a visible indicator.
            val current = position == session.currentIndex
            val title = session.playlistNames.getOrNull(position).orEmpty().ifBlank { "未命名音频" }
            holder.titleView.text = title
            holder.titleView.setTextColor(
                rootLayout.getViewColor(if (current) R.color.listening_player_progress else R.color.listening_text),
            )
            holder.titleView.setTypeface(null, if (current) Typeface.BOLD else Typeface.NORMAL)
            holder.indicatorView.visibility = if (current) View.VISIBLE else View.INVISIBLE
            val playerState = session.playerValue.state
            // The pause icon follows the player's state alone; on other rows the indicator is
            // invisible, so only the current row shows it.
            val isCurrentPlaying = playerState == PlayerStates.PlaybackState.PLAYING
            holder.indicatorView.setImageResource(
                if (isCurrentPlaying) R.drawable.ic_listening_queue_pause
                else R.drawable.ic_listening_queue_current,
            )
            holder.indicatorView.contentDescription =
                if (isCurrentPlaying) "暂停当前音频" else "播放当前音频"
            // The indicator works only on the current row and only while details are not loading
            // and the player is neither LOADING nor UNAVAILABLE; disabled, it is drawn at half
            // opacity.
            holder.indicatorView.isEnabled = current && !session.detailLoading &&
                playerState != PlayerStates.PlaybackState.LOADING &&
                playerState != PlayerStates.PlaybackState.UNAVAILABLE
            holder.indicatorView.alpha = if (holder.indicatorView.isEnabled) 1f else 0.5f
            holder.indicatorView.setOnClickListener {
                // The position is read at click time because the queue may have changed since
                // binding; NO_POSITION means the row is no longer bound to data.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION &&
                    adapterPosition == session.currentIndex
                ) {
                    session.togglePlay()
                }
            }
            holder.itemView.isSelected = current
            // Tapping a different row loads that track; tapping the current row does nothing,
            // since play and pause go through the indicator.
            holder.itemView.setOnClickListener {
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION ||
                    adapterPosition == session.currentIndex
                ) {
                    return@setOnClickListener
                }
                session.loadTrack(adapterPosition)
            }
            holder.removeView.contentDescription = "移除 $title"
            holder.removeView.setOnClickListener {
                // Removes by the live position. The row disappears only when the session's
                // emission rebinds the list.
                val removePosition = holder.bindingAdapterPosition
                if (removePosition != RecyclerView.NO_POSITION) {
                    session.removeAt(removePosition)
                }
            }
        }
    }

    /**
     * Holds the row's child views so binding does not have to look them up again.
     */
    private class QueueViewHolder(
        view: View,
        val titleView: TextView,
        val indicatorView: ImageView,
        val removeView: View,
    ) : RecyclerView.ViewHolder(view)
}
