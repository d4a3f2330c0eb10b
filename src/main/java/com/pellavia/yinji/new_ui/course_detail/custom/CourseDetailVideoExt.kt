/*
 * Video extensions for the course detail page: loading a cover image into the custom player,
 * starting a trial section, and configuring the top video player from course detail data.
 * subscribePlayer reacts to each course detail emission by choosing the ExoPlayer manager,
 * creating orientation utilities stored in the shared view model, and building player options
 * whose callbacks and button handlers all read that stored instance. Entering fullscreen pairs
 * landscape rotation with showing the back button; leaving it pairs portrait rotation with hiding
 * it.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.new_gsy.videoplayer.GsyVideoHelper
import com.pellavia.yinji.new_gsy.videoplayer.builder.VideoOptionBuilder
import com.pellavia.yinji.new_gsy.videoplayer.player.ExoPlayerManager
import com.pellavia.yinji.new_gsy.videoplayer.player.PlayerFactory
import com.pellavia.yinji.new_gsy.videoplayer.utils.OrientationUtils
import com.pellavia.yinji.new_ui.course_detail.CourseDetailGsyVideoPlayer
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.new_gsy.videoplayer.listener.GSYSampleCallBack

fun CourseDetailGsyVideoPlayer.loadThumbnail(videoCoverUrl: String, context: Context) {
    //加载视频封面
    ImageLoader3.loadBitmap(
        videoCoverUrl,
        object : CustomTarget<Bitmap?>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                // The loaded bitmap is wrapped in a fresh ImageView because the player takes a
                // view, not a bitmap, as its thumbnail.
                val drawable: Drawable = BitmapDrawable(resource)
                val bufferIconView = ImageView(context)
                bufferIconView.setImageDrawable(drawable)
                setThumbImageView(bufferIconView)
            }
        }
    )
}

//播放试听小节
fun CourseDetailHomeFragment.trackTryListen(currentSection: TryListenEntity.SectionsBean) {
    val tryListenId: String = currentSection.id
    val tryListenType: String = currentSection.type
    // Both id and type must be non-empty; the type is only validated here, while playback uses the
    // id alone.
    if (TextUtils.isEmpty(tryListenType) || TextUtils.isEmpty(tryListenId)) {
        ToastUtil.showToast("数据不全")
        return
    }
    (activity as? BaseActivity)?.let {
        SectionPlayer.play(it, tryListenId, "课程详情页试听入口")
    }
}


fun CourseDetailHomeFragment.subscribePlayer() {
    val data = shareViewModel.courseDetailLive
    data.observe(viewLifecycleOwner) { courseDetailResponse: NewCourseDetailEntity ->
        val recommendVideoUrl = courseDetailResponse.recommendVideoUrl
        val tActivity = activity
        // Without an activity or a video URL, any playing video is released and the player is left
        // unconfigured.
        if (tActivity == null || recommendVideoUrl == null) {
            GsyVideoHelper.releaseAllVideos()
            return@observe
        }
        val detailPlayer = mOpenBinding.layoutCourseDetailTop.videoPlayer
        // The play manager is set before build and setUp so this player uses the ExoPlayer-backed
        // manager.
        PlayerFactory.setPlayManager(ExoPlayerManager::class.java)
        detailPlayer.backButton.visibility = View.GONE
        shareViewModel.bindOrientationUtils(OrientationUtils(tActivity, detailPlayer))
        //设置旋转
        shareViewModel.orientationUtils?.setEnable(false)
        val gsyVideoOption = VideoOptionBuilder()
        gsyVideoOption.setRotateViewAuto(false)
        gsyVideoOption.setShowFullAnimation(true)
        gsyVideoOption.setLockLand(false)
        gsyVideoOption.setAutoFullWithSize(true)
        gsyVideoOption.setTouchGestureEnabled(false)
        gsyVideoOption.setVideoCallback(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    detailPlayer.onVideoPrepared()
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    shareViewModel.orientationUtils?.backToPortrait()
                    detailPlayer.backButton.visibility = View.GONE
                }
            }).build(detailPlayer)
        // Rotates to landscape first, then shows the back button that returns to portrait, then
        // opens window fullscreen.
        detailPlayer.fullscreenButton.setOnClickListener {

            //直接横屏
            shareViewModel.orientationUtils?.rotateToLandscape()
            detailPlayer.backButton.visibility = View.VISIBLE
            detailPlayer.startWindowFullscreen(activity, false, true)
        }
        detailPlayer.backButton.setOnClickListener { shareViewModel.orientationUtils?.backToPortrait() }
        detailPlayer.setUp(
            recommendVideoUrl, false,
            ""
        )
    }
}
