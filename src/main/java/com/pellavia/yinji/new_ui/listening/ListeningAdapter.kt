/*
 * Shows the listening page as a single RecyclerView whose rows are built in code, with one view
 * type per ListeningItem case. onCreateViewHolder only makes an empty container for the type, and
 * onBindViewHolder fills it, so the binders clear and rebuild children whenever a holder is
 * reused. Banner rows get their own PagerAdapter and horizontal rows their own nested
 * HorizontalAdapter, both created fresh on every bind. Images load through the shared Glide
 * RequestManager, and every tap goes to one of the constructor callbacks; setItems swaps in a
 * whole new list and redraws every row.
 */
package com.pellavia.yinji.new_ui.listening

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager
import com.pellavia.yinji.R

/**
 * The listening page list: one row per ListeningItem (banners, navigation, section header,
 * horizontal collections, collection row). Clicks go to the callbacks the page gives.
 */
class ListeningAdapter(
    private val glide: RequestManager,
    private val onItemClick: (ListeningNav) -> Unit,
    private val onAdClick: (ListeningAd) -> Unit,
    private val onCollectionClick: (ListeningCollection) -> Unit,
    private val onMoreClick: (ListeningItem.Header) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setItems and never changed in place.
     */
    private var items: List<ListeningItem> = emptyList()

    /**
     * notifyDataSetChanged rebinds every row, so each call rebuilds all child views, creates new
     * pager and horizontal adapters, and starts their image loads again.
     */
    fun setItems(value: List<ListeningItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must agree with onCreateViewHolder: 0, 3 and 4 get their own views, while 1
     * and 2 fall to its else branch and share a plain horizontal LinearLayout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListeningItem.Banners -> 0
        is ListeningItem.Navigation -> 1
        is ListeningItem.Header -> 2
        is ListeningItem.Horizontal -> 3
        is ListeningItem.Collection -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            // Banners get a fixed 150dp height, and bindBanners adds the 8dp vertical margins
            // later.
            0 -> ListeningBannerPager(context).apply {
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, context.dpToPx(150))
            }
            // A nested horizontal list; with clipToPadding off, cards can scroll through the 10dp
            // side padding instead of being cut off at it.
            3 -> RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setPadding(context.dpToPx(10), 0, context.dpToPx(10), context.dpToPx(8))
                clipToPadding = false
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            // Returns a CollectionViewHolder early because bindCollection reads its title, count,
            // subtitle, cover and root fields; the other types fall through to the anonymous
            // holder below.
            4 -> return CollectionAdapter.CollectionViewHolder(LinearLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            })
            else -> LinearLayout(context).apply {
                // Navigation and header rows both use this row, and their binders set its padding
                // and children.
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        }
        // A bare holder, so the binders reach their views only by casting itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Each cast holds only because getItemViewType and onCreateViewHolder pair the same case with
     * the same view class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListeningItem.Banners -> bindBanners(holder.itemView as ListeningBannerPager, item)
            is ListeningItem.Navigation -> bindNavigation(holder.itemView as LinearLayout, item)
            is ListeningItem.Header -> bindHeader(holder.itemView as LinearLayout, item)
            is ListeningItem.Horizontal -> (holder.itemView as RecyclerView).adapter = HorizontalAdapter(item.items)
            is ListeningItem.Collection -> bindCollection(holder as CollectionAdapter.CollectionViewHolder, item.item)
        }
    }

    private fun bindBanners(pager: ListeningBannerPager, item: ListeningItem.Banners) {
        // Capsule banners get 16dp side margins and rounded pages, while others span the full
        // width. The cast works because the params set in onCreateViewHolder are
        // RecyclerView.LayoutParams, a MarginLayoutParams subclass.
        val margin = if (item.capsule) pager.dpToPx(16) else 0
        (pager.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, pager.dpToPx(8), margin, pager.dpToPx(8))
        // Each page's key object is its ImageView itself, so isViewFromObject compares identity
        // and destroyItem removes obj as a view.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = item.items.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val ad = item.items[position]
                val image = ImageView(container.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    if (item.capsule) {
                        // clipToOutline crops the center-cropped image to the rounded background's
                        // outline, which keeps the corners round.
                        background = ListeningViews.createRoundedBackground(context, getViewColor(R.color.listening_surface), 12)
                        clipToOutline = true
                    }
                    setOnClickListener { onAdClick(ad) }
                }
                glide.load(ad.imageUrl).placeholder(R.drawable.listening_cover_placeholder).into(image)
                container.addView(image)
                return image
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    private fun bindNavigation(row: LinearLayout, item: ListeningItem.Navigation) {
        // The row may be recycled, so the old entries are removed before the current ones are
        // added.
        row.removeAllViews()
        row.setPadding(row.dpToPx(10), row.dpToPx(8), row.dpToPx(10), row.dpToPx(8))
        // Each entry has width 0 and weight 1, so the entries split the row equally: five entries
        // each get a fifth.
        item.items.forEach { nav ->
            row.addView(LinearLayout(row.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                val icon = ImageView(context)
                glide.load(nav.icon).placeholder(R.drawable.listening_cover_placeholder).into(icon)
                addView(icon, LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)))
                addView(createTextView(nav.name.orEmpty(), 12).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setPadding(0, dpToPx(6), 0, 0)
                })
                setSelectableClick { onItemClick(nav) }
            }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        }
    }

    private fun bindHeader(row: LinearLayout, item: ListeningItem.Header) {
        // Cleared first because a recycled header row still holds the previous title and link.
        row.removeAllViews()
        row.setPadding(row.dpToPx(15), row.dpToPx(16), row.dpToPx(15), row.dpToPx(8))
        // The title takes all the width the link leaves and ellipsizes on one line.
        row.addView(row.createTextView(item.title, 18, bold = true).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        // A header without a source has no "more" link.
        if (item.sourceId != null) {
            row.addView(row.createTextView("更多", 13, secondary = true).apply {
                setSelectableClick { onMoreClick(item) }
            })
        }
    }

    private fun bindCollection(holder: CollectionAdapter.CollectionViewHolder, collection: ListeningCollection) {
        holder.title.text = collection.name.orEmpty()
        // The count shows only for a non-blank itemCount, formatted through listening_item_count.
        // Null or blank gives empty text, which the next line turns into GONE so the row keeps no
        // space for it.
        holder.count.text = collection.itemCount?.takeIf { it.isNotBlank() }
            ?.let { holder.root.context.getString(R.string.listening_item_count, it) }.orEmpty()
        holder.count.visibility = if (holder.count.text.isEmpty()) View.GONE else View.VISIBLE
        holder.subtitle.text = collection.introduction.orEmpty()
        // The same rule applies to the introduction: an empty one hides the subtitle.
        holder.subtitle.visibility = if (holder.subtitle.text.isEmpty()) View.GONE else View.VISIBLE
        glide.load(collection.imageUrl).placeholder(R.drawable.listening_cover_placeholder).into(holder.cover)
        holder.root.setSelectableClick { onCollectionClick(collection) }
    }

    /** Cover cards of one horizontal section. */
    private inner class HorizontalAdapter(private val collections: List<ListeningCollection>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each card is 120dp wide with 5dp padding on both sides, has a cover 80dp high, and shows
         * up to two lines of name.
         */
        override fun getItemCount() = collections.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dpToPx(5), 0, dpToPx(5), 0)
                layoutParams = RecyclerView.LayoutParams(dpToPx(120), WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val collection = collections[position]
            val card = holder.itemView as LinearLayout
            // Recycled cards still hold the previous cover and name, so these are removed first.
            card.removeAllViews()
            val cover = ListeningViews.createCoverImage(card.context, null)
            glide.load(collection.imageUrl).placeholder(R.drawable.listening_cover_placeholder).into(cover)
            card.addView(cover, LinearLayout.LayoutParams(MATCH_PARENT, card.dpToPx(80)))
            card.addView(card.createTextView(collection.name.orEmpty(), 13).apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setPadding(0, dpToPx(6), 0, 0)
            })
            card.setSelectableClick { onCollectionClick(collection) }
        }
    }
}
