/*
 * Shows listening collections as RecyclerView rows built entirely in code, each with a cover
 * image, a title, an optional item count and a one-line subtitle above an indented divider.
 * setCollections swaps in the whole list and redraws every row. onBindViewHolder fills a holder
 * from one collection, starts its cover load through the shared Glide RequestManager and wires the
 * row tap to onCollection. onViewRecycled clears that load, so a reused row never receives a late
 * image meant for an earlier item.
 */
package com.pellavia.yinji.new_ui.listening

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pellavia.yinji.R

internal class CollectionAdapter(
    private val images: RequestManager,
    private val onCollection: (ListeningCollection) -> Unit,
) : RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setCollections is called.
     */
    private var collections: List<ListeningCollection> = emptyList()

    fun setCollections(value: List<ListeningCollection>) {
        collections = value
        // Every row rebinds, because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = collections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        return CollectionViewHolder(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
        })
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val collection = collections[position]
        holder.title.text = collection.name.orEmpty()
        // A missing or blank count gives an empty text, and the visibility step below then hides
        // the view so it leaves no gap.
        holder.count.text = collection.itemCount
            ?.takeIf { it.isNotBlank() }
            ?.let { holder.root.context.getString(R.string.listening_item_count, it) }
            .orEmpty()
        holder.count.isVisible = holder.count.text.isNotEmpty()

        val playCount = collection.playCount?.takeIf { it.isNotBlank() }
        // The play count wins over the introduction: "1.2万" becomes "1.2万播放", and a value already
        // containing 播放 is kept as is. The introduction's HTML is reduced to trimmed plain text
        // only when the play count is null or blank.
        holder.subtitle.text = playCount?.let { if (it.contains("播放")) it else "${it}播放" }
            ?: HtmlCompat.fromHtml(collection.introduction.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString()
                .trim()
        holder.subtitle.isVisible = holder.subtitle.text.isNotEmpty()

        // The placeholder also serves as the error image, so a null or failing URL still shows a
        // cover.
        images
            .load(collection.imageUrl)
            .placeholder(R.drawable.listening_cover_placeholder)
            .error(R.drawable.listening_cover_placeholder)
            .into(holder.cover)
        holder.root.setSelectableClick { onCollection(collection) }
    }

    override fun onViewRecycled(holder: CollectionViewHolder) {
        // Cancels any pending load into this cover and frees its resources before the view is
        // reused for another item.
        images.clear(holder.cover)
    }

    class CollectionViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        /**
         * These views are created once per holder, and binding only changes their content.
         */
        val cover = ListeningViews.createCoverImage(root.context, null)
        val title = root.createTextView("", 16, bold = true).apply {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        val count = root.createTextView("", 13, secondary = true)
        val subtitle = root.createTextView("", 13, secondary = true).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            root.orientation = LinearLayout.VERTICAL

            root.addView(
                LinearLayout(root.context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dpToPx(15), dpToPx(12), dpToPx(15), dpToPx(12))

                    addView(
                        cover,
                        LinearLayout.LayoutParams(dpToPx(94), dpToPx(68)),
                    )
                    // Zero width with weight 1 lets the text column take all the width left after
                    // the cover, so long titles wrap or ellipsize instead of pushing the cover
                    // aside.
                    addView(
                        LinearLayout(root.context).apply {
                            orientation = LinearLayout.VERTICAL
                            setPadding(dpToPx(12), 0, 0, 0)
                            addView(title)
                            addView(count, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = dpToPx(6)
                            })
                            addView(subtitle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = dpToPx(6)
                            })
                        },
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
                    )
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
            root.addView(
                ListeningViews.createDivider(root.context),
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    root.dpToPx(1),
                ).apply {
                    // 121dp is the row's 15dp left padding plus the 94dp cover plus the text
                    // column's 12dp padding, so the divider starts under the text rather than
                    // under the cover.
                    leftMargin = root.dpToPx(121)
                    rightMargin = root.dpToPx(15)
                },
            )
        }
    }
}
