/*
 * Sizes and fills a shared carousel or banner view. The height is the screen width minus 15dp on
 * each side, divided by 345, then multiplied by 120 for a loop ad or 70 for a banner ad. The
 * rounded-corner transformations are built once per instance in init and reused by every image
 * load: loops get a fixed radius of 15, and banners get a radius of half the banner height. Each
 * bind turns on autoplay, hands the ad items to XBanner, and in the loadImage callback picks the
 * transformation by showType and wires item clicks to the listener.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.stx.xhb.androidx.XBanner
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.AdDetail
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.DecimalUtils
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utis.DensityUtils

import me.jessyan.autosize.utils.ScreenUtils

/**
 * 共享组件：轮播或者banner
 */
class LoopBannerComponent {
    /**
     * Loop images use a fixed radius of 15, the same value the two- and three-promotion components
     * use.
     */
    var loopCorners: RoundedCornersTransformation?
    var bannerCorners: RoundedCornersTransformation? = null

    init {
        loopCorners = RoundedCornersTransformation(ScApplication.getAppContext(), 15f)

        // The width here comes from the application instance, not from a bind context, so the
        // banner radius is computed once per component.
        val screenWidth = ScreenUtils.getScreenSize(ScApplication.getInstance())[0]
        DecimalUtils.divideSafely(
            DecimalUtils.subtract(
                screenWidth.toDouble(),
                DecimalUtils.multiplyScaled(
                    DensityUtils.dp2px(ScApplication.getInstance(), 15f).toDouble(),
                    2.0,
                    2
                )
            ), 345.0, 2
        ) { result, _ ->
            val bannerHeight: Double = DecimalUtils.multiplyScaled(result, 70.0, 2)
            // If 15dp converts to 45px on a 1080px screen, the width is 1080 - 90 = 990, and 990 /
            // 345 ≈ 2.87. That gives a height of about 200.9 and a radius of about 100.45, half
            // the height, which fully rounds the short ends. bannerCorners stays null until this
            // callback runs.
            bannerCorners =
                RoundedCornersTransformation(
                    ScApplication.getAppContext(),
                    (bannerHeight / 2).toFloat()
                )
        }

    }

    fun bindBanner(
        helper: BaseViewHolder,
        componentData: ComponentData,
        showType: Int,
        mContext: Context,
        adListener: PageConfigAdapter.AdItemListener?
    ) {
        val xBanner: XBanner = helper.getView(R.id.xBanner)
        val bannerGroup: ConstraintLayout = helper.getView(R.id.banner_group)

        //轮播高度
        //banner高度
        var height = 0.0

        // Loop height is 120 scaled units and banner height is 70, using the same factor as in
        // init. If showType matches neither type, height stays 0 and the group collapses.
        if (showType == ShowType.LOOP_AD.type) {
            // height is only assigned inside the callback. With the same 1080px example, the loop
            // height is 2.87 × 120 ≈ 344.4, which the cast below turns into 344.
            DecimalUtils.divideSafely(
                DecimalUtils.subtract(
                    ScreenUtils.getScreenSize(mContext)[0].toDouble(),
                    DecimalUtils.multiplyScaled(
                        DensityUtils.dp2px(mContext, 15f).toDouble(),
                        2.0,
                        2
                    )
                ), 345.0, 2
            ) { result, _ ->
                height = DecimalUtils.multiplyScaled(result, 120.0, 2)
            }
        } else if (showType == ShowType.BANNER_AD.type) {
            DecimalUtils.divideSafely(
                DecimalUtils.subtract(
                    ScreenUtils.getScreenSize(mContext)[0].toDouble(),
                    DecimalUtils.multiplyScaled(
                        DensityUtils.dp2px(mContext, 15f).toDouble(),
                        2.0,
                        2
                    )
                ), 345.0, 2
            ) { result, _ ->
                height = DecimalUtils.multiplyScaled(result, 70.0, 2)
            }
        }

        // New layout params replace the old ones on each bind, so the width is always MATCH_PARENT
        // and any params set earlier are dropped.
        bannerGroup.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                height.toInt()
            )

        // With no ad or null items, the banner data and the image callback are not updated, but
        // the height set above still applies.
        componentData.ad?.items?.let {
            xBanner.setAutoPlayAble(true)
            xBanner.setBannerData(
                R.layout.view_loop_ad,
                it
            )

            // The model is cast to AdDetail.Item, so the banner data must hold only that type.
            xBanner.loadImage { banner, model, view, position ->
                model as AdDetail.Item

                model.imageUrl?.let { url ->

                    val imageView = view.findViewById<ImageView>(R.id.loop_ad_img)

                    // 显示轮播
                    if (showType == ShowType.LOOP_AD.type) {
                        // load image
                        ImageLoader3.loadRoundedImage(
                            url,
                            imageView,
                            loopCorners
                        )
                    } else if (showType == ShowType.BANNER_AD.type) {
                        // load image
                        ImageLoader3.loadRoundedImage(
                            url,
                            imageView,
                            bannerCorners
                        )
                    }

                }
                // The listener gets showType, not the page position.
                view.setOnClickListener {
                    adListener?.onAdItemClick(model, showType)
                }
            }
        }
    }
}
