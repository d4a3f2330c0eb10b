/*
 * Binds a pair of ad images from the component's ad items at indexes 0 and 1. Each is loaded with
 * a 15-radius rounded transformation and wired to report its item with the two-promotion show
 * type.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.RoundedCornersTransformation

/**
 * 二连广告
 */
class TwoPromotionComponent {

    /**
     * Built once per component instance and reused by both image loads on every bind.
     */
    var corners: RoundedCornersTransformation?

    init {
        corners = RoundedCornersTransformation(ScApplication.getAppContext(), 15f)
    }

    fun bindTwoPromotion(
        helper: BaseViewHolder,
        componentData: ComponentData,
        adListener: PageConfigAdapter.AdItemListener?
    ) {
        val ivImgAdOne: ImageView = helper.getView(R.id.ivImgAdOne)
        val ivImgAdTwo: ImageView = helper.getView(R.id.ivImgAdTwo)

        // A null ad or items makes both items null, so the loads get a null url and both taps do
        // nothing.
        val items = componentData.ad?.items
        val item1 = items?.get(0)
        val item2 = items?.get(1)
        ImageLoader3.loadRoundedImage(
            item1?.imageUrl,
            ivImgAdOne,
            corners
        )

        ImageLoader3.loadRoundedImage(
            item2?.imageUrl,
            ivImgAdTwo,
            corners
        )

        //点击跳转过去
        ivImgAdOne.setOnClickListener {
            // Checked when tapped, against the item and listener captured at this bind.
            if (item1 != null && adListener != null) {
                adListener.onAdItemClick(
                    item1,
                    ShowType.TWO_PROMOTION_AD.type
                )
            }
        }
        ivImgAdTwo.setOnClickListener {
            if (item2 != null && adListener != null) {
                adListener.onAdItemClick(
                    item2,
                    ShowType.TWO_PROMOTION_AD.type
                )
            }
        }
    }
}
