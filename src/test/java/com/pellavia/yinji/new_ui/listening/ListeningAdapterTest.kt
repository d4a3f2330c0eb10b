/*
 * Binds single ListeningItems into ListeningAdapter by hand and checks the views it builds and the
 * callbacks it fires. Each callback appends a prefixed id to opened, so a test can tell which
 * callback ran and for what. bind replaces the adapter's items, then creates and binds position 0,
 * giving a fresh holder on each call.
 */
package com.pellavia.yinji.new_ui.listening

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListeningAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val opened = mutableListOf<String>()
    private val adapter = ListeningAdapter(
        Glide.with(context),
        onItemClick = { opened += "nav:${it.name}" },
        onAdClick = { opened += "ad:${it.contentId}" },
        onCollectionClick = { opened += "collection:${it.id}" },
        onMoreClick = { opened += "more:${it.sourceId}" },
    )

    private fun bind(item: ListeningItem): RecyclerView.ViewHolder {
        adapter.setItems(listOf(item))
        // The view type is read from position 0, so the holder matches the item just set.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun headerOffersMoreOnlyWithASource() {
        val withSource = bind(ListeningItem.Header("推荐", "ds1")).itemView as LinearLayout
        // A header with a data source lays out two children; child 1 is the "more" control, and
        // clicking it reports ds1.
        assertEquals(2, withSource.childCount)
        withSource.getChildAt(1).performClick()
        assertEquals(listOf("more:ds1"), opened)
        val withoutSource = bind(ListeningItem.Header("推荐", null)).itemView as LinearLayout
        // With a null source, only one child is laid out, so there is nothing to open.
        assertEquals(1, withoutSource.childCount)
    }

    @Test
    fun collectionRowShowsItsNameAndOpensIt() {
        val holder = bind(ListeningItem.Collection(ListeningCollection(id = "c1", name = "Daily news", itemCount = "12")))
        // The cast fails with ClassCastException unless collection rows use CollectionAdapter's
        // view holder.
        holder as CollectionAdapter.CollectionViewHolder
        assertEquals("Daily news", holder.title.text.toString())
        // The count string "12" is shown with the suffix 个音频 appended.
        assertEquals("12个音频", holder.count.text.toString())
        holder.root.performClick()
        assertEquals(listOf("collection:c1"), opened)
    }
}
