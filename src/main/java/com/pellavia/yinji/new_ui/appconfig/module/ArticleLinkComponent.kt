/*
 * Binds an article-link card from the component's list item link. It hides the cut line and gives
 * the card group a white rounded background with 15dp padding on the top and sides. It then fills
 * the title, description and an optional image, and forwards card clicks to the listener with the
 * caller's position, component data and show type.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.ListDetail
import com.pellavia.yinji.new_beans.ListItem
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils

/**
 * 我要看文章
 */
class ArticleLinkComponent {

    /**
     * position and showType are passed unchanged to the listener. Nothing is bound when list, item or link is
     * null, so the views keep their earlier state.
     */
    fun bindArticle(
        helper: BaseViewHolder,
        componentData: ComponentData,
        mContext: Context,
        position: Int,
        showType: Int,
        articleListener: PageConfigAdapter.CardArticleListener?
    ) {
        val article: ListDetail<ListItem>? = componentData.list
        article?.item?.link?.let { link ->
            val articleLinkLayout: ConstraintLayout = helper.getView(R.id.article_group)
            val articleTitle: TextView = helper.getView(R.id.title)
            val imgAuthor: ImageView = helper.getView(R.id.right_img)
            val textAuthor: TextView = helper.getView(R.id.des)
            val cutLine: TextView = helper.getView(R.id.cutLine)
            // INVISIBLE rather than GONE hides the cut line but keeps its space in the layout.
            cutLine.visibility = View.INVISIBLE

            ViewUtils.setRoundBackground(articleLinkLayout, "#FFFFFF", 10f)
            val padding = DensityUtils.dp2px(mContext, 15f)
            // Bottom padding is 0, so only the top and the two sides get the 15dp inset.
            articleLinkLayout.setPadding(padding, padding, padding, 0)
            articleTitle.text = link.name
            // With a null imageUrl no load happens, and the image view keeps whatever it showed
            // before.
            link.imageUrl?.let {
                ImageLoader3.loadImage(
                    it,
                    imgAuthor
                )
            }
            textAuthor.text = link.description


            //点击跳转过去
            articleLinkLayout.setOnClickListener {
                // The listener is captured when the bind runs. If it is null, the click does
                // nothing.
                articleListener?.onCardArticleClick(link, position, componentData, showType)
            }
        }
    }
}
