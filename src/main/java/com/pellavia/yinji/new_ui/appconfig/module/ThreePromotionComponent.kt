/*
 * Binds a row of three ad images from the component's ad items at indexes 0, 1 and 2. Each image
 * is loaded through the shared rounded-corner transformation and wired to report its own item with
 * the three-promotion show type.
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
 * 三连广告
 */
class ThreePromotionComponent {

    /**
     * Created once per component with a radius of 15, and shared by all three image loads in every
     * bind.
     */
    var corners: RoundedCornersTransformation?

    init {
        corners = RoundedCornersTransformation(ScApplication.getAppContext(), 15f)
    }

    fun bindThreePromotion(
        helper: BaseViewHolder,
        componentData: ComponentData,
        adListener: PageConfigAdapter.AdItemListener?
    ) {
        val ivImgAdOne: ImageView = helper.getView(R.id.ivImgAdOne)
        val ivImgAdTwo: ImageView = helper.getView(R.id.ivImgAdTwo)
        val ivImgAdThree: ImageView = helper.getView(R.id.ivImgAdThree)

        val items = componentData.ad?.items
        // When ad or items is null, all three items are null, so each load gets a null url and
        // each click does nothing.
        val item1 = items?.get(0)
        val item2 = items?.get(1)
        val item3 = items?.get(2)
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
        ImageLoader3.loadRoundedImage(
            item3?.imageUrl,
            ivImgAdThree,
            corners
        )
        //点击跳转过去
        ivImgAdOne.setOnClickListener {
            // Both checks run at click time, against values captured at bind time. A null item or
            // listener makes the tap a no-op.
            if (item1 != null && adListener != null) {
                adListener.onAdItemClick(
                    item1,
                    ShowType.THREE_PROMOTION_AD.type
                )
            }
        }
        ivImgAdTwo.setOnClickListener {
            if (item2 != null && adListener != null) {
                adListener.onAdItemClick(
                    item2,
                    ShowType.THREE_PROMOTION_AD.type
                )
            }
        }
        ivImgAdThree.setOnClickListener {
            if (item3 != null && adListener != null) {
                adListener.onAdItemClick(
                    item3,
                    ShowType.THREE_PROMOTION_AD.type
                )
            }
        }

    }
}
