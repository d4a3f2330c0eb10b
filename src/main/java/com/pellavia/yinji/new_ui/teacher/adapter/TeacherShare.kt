/*
 * Extension on TeacherDetailActivity that opens a share dialog for a teacher link. The image,
 * description and link are prepared once, before the dialog is shown. The dialog's listener then
 * decides for each choice whether to copy the link or hand it to ShareUtils.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.content.ClipboardManager
import android.content.Context
import com.pellavia.yinji.R
import com.pellavia.yinji.dialog.ShareDialog
import com.pellavia.yinji.home.utils.ShareUtils
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.new_enum.ThirdShareType
import com.pellavia.yinji.new_ui.teacher.TeacherDetailActivity
import com.pellavia.yinji.utils.UserInfoStore
import share.ShareImage
import share.SocialPlatform

fun TeacherDetailActivity.shareTeacher(shareInfo: ShareLinkEntity) {
    // The view model's share code picks the image when present; otherwise the launcher icon is
    // used. The description is the nickname, or the default name string when the nickname is null
    // or empty, followed by shareDes.
    val shareLink = shareInfo.link
    (if (viewModel.shareCode == null) ShareImage(this, R.mipmap.ic_launcher) else ShareImage(this, viewModel.shareCode)
    ).also { shareImage ->
        val shareDesc =
            (if (UserInfoStore.getNickname().isNullOrEmpty()) getString(
                R.string.userNameDef
            ) else UserInfoStore.getNickname()) + getString(R.string.shareDes)
        ShareDialog(this, object : ShareDialog.ShareListener {
            override fun onShareTypeSelected(type: ThirdShareType) {
                // Only COPY acts in this callback: it puts the link on the clipboard, and other
                // types do nothing here.
                if (type == ThirdShareType.COPY) {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = shareLink
                }
            }

            override fun onSocialPlatformSelected(type: SocialPlatform?) {
                type?.let {
                    // Weibo gets the link and description joined into one text, plus the image.
                    // Every other platform gets a web share whose title is shareTitle followed by
                    // the teacher's name.
                    if (type == SocialPlatform.WEIBO) {
                        ShareUtils.shareText(
                            this@shareTeacher,
                            "$shareLink $shareDesc",
                            shareImage,
                            type
                        )
                    } else {
                        ShareUtils.shareWeb(
                            this@shareTeacher,
                            shareLink.toString(),
                            getString(R.string.shareTitle) + viewModel.teacherName,
                            shareDesc,
                            shareImage,
                            type
                        )
                    }
                }
            }
        }).show()
    }
}
