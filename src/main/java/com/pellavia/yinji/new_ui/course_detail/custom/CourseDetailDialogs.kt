/*
 * Two course-detail popups written as extensions. listenerShowPop dims the fragment's activity,
 * shows the try-listen sections in a focusable PopupWindow and restores full brightness whenever
 * the popup closes. Its button requests a booking through shareViewModel.bespeak and closes the
 * popup once that reports true. showShareDialog builds share text from a ShareLinkEntity, using
 * the loaded course detail when the title or summary is missing. It copies the link for the copy
 * option and sends platform picks to XhsShareHelper.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.ViewHintTryListenBinding
import com.pellavia.yinji.dialog.ShareDialog
import com.pellavia.yinji.home.adapter.SimpeTryListenAdapter
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.home.utils.XhsShareHelper
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.new_enum.ThirdShareType
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import share.SocialPlatform

internal fun CourseDetailHomeFragment.listenerShowPop(listeners: List<TryListenEntity.SectionsBean>) {
    // Dim the activity while the popup is shown
    ViewUtils.setWindowAlpha(activity, 0.2f)
    val binding = ViewHintTryListenBinding.inflate(LayoutInflater.from(activity), null, false)
    binding.tryListenList.layoutParams = binding.tryListenList.layoutParams.apply {
        // The list grows only past two entries: three sections get 240dp, one or two get 184dp.
        height = if (listeners.size > 2) ViewUtils.dp(240f) else ViewUtils.dp(184f)
    }
    binding.tryListenList.layoutManager = LinearLayoutManager(activity).apply {
        orientation = RecyclerView.VERTICAL
    }
    binding.tryListenList.adapter = SimpeTryListenAdapter(activity, listeners)
    val popupWindow = PopupWindow(binding.listLayout, ViewUtils.dp(302f), ViewGroup.LayoutParams.WRAP_CONTENT, true)
    // Centred on screen, then raised by 60dp through the negative y offset.
    popupWindow.showAtLocation(binding.listLayout, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, -ViewUtils.dp(60f))
    // Every way of closing, whether the close image, a successful booking or the popup's own
    // dismissal, resets alpha to 1.
    popupWindow.setOnDismissListener { ViewUtils.setWindowAlpha(activity, 1f) }
    binding.tryListenButton.setOnClickListener {
        if (ViewUtils.isFastClick()) return@setOnClickListener
        showLoading()
        // Each tap that passes the fast-click check starts a new bespeak request. Observing with
        // viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        shareViewModel.bespeak(true).observe(viewLifecycleOwner) {
            // Only a true result closes the popup; false or null leaves it open.
            if (it == true) {
                popupWindow.dismiss()
                ToastUtil.showToast("预约成功")
            }
        }
    }
    binding.closeImage.setOnClickListener { popupWindow.dismiss() }
}

internal fun CourseDetailActivity.showShareDialog(shareInfo: ShareLinkEntity) {
    val shareUrl = shareInfo.link
    // The title and summary come from shareInfo first and then from the current course detail;
    // both may still be null.
    val title = shareInfo.name ?: viewModel.courseDetailLive.value?.name
    val summary = shareInfo.description ?: viewModel.courseDetailLive.value?.summary
    ShareDialog(this, object : ShareDialog.ShareListener {
        override fun onShareTypeSelected(shareType: ThirdShareType) {
            if (shareType == ThirdShareType.COPY) {
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setText(shareUrl)
            }
        }

        override fun onSocialPlatformSelected(platform: SocialPlatform?) {
            // A null platform is ignored and nothing is shared.
            platform ?: return
            when (platform) {
                // The WEIBO branch sends the link and summary as one text with no title; every
                // other platform gets the link, title and summary as separate arguments.
                SocialPlatform.WEIBO -> XhsShareHelper.shareLink(this@showShareDialog, "$shareUrl $summary", null, SocialPlatform.WEIBO)
                else -> XhsShareHelper.shareWithImage(this@showShareDialog, "$shareUrl", title, "$summary", null, platform)
            }
        }
    }).show()
}
