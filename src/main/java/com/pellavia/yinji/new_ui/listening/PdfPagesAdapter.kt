/*
 * Adapter that shows one PdfPageView per page of a RenderedPdf, with a 12 dp gap below each page.
 * Binding gives the page's renderer to a recycled view and sets a spoken description with the
 * 1-based page number, the page total, the title and the page's text. It then invalidates the view
 * so it draws the newly assigned page.
 */
package com.pellavia.yinji.new_ui.listening

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** 逐页展示 PDF 预览。 */
internal class PdfPagesAdapter(
    private val document: RenderedPdf,
) : RecyclerView.Adapter<PdfPagesAdapter.PdfPageViewHolder>() {

    class PdfPageViewHolder(val pageView: PdfPageView) : RecyclerView.ViewHolder(pageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder =
        PdfPageViewHolder(
            PdfPageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    bottomMargin = dpToPx(context, 12)
                }
            }
        )

    override fun getItemCount(): Int = document.pages.size

    override fun onBindViewHolder(holder: PdfPageViewHolder, position: Int) {
        holder.pageView.renderer = document.pages[position]
        holder.pageView.contentDescription =
            "PDF预览，第${position + 1}页，共${document.pages.size}页，${document.article.title}。${document.pages[position].contentText}"
        holder.pageView.invalidate()
    }
}
