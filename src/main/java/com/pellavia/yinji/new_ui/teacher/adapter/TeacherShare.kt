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
import q3.b
import q3.c_2

/**
 * The share image is the teacher avatar, or the launcher icon when there is no avatar URL.
 */
fun TeacherDetailActivity.shareTeacher(shareInfo: ShareLinkEntity) {
    val shareLink = shareInfo.link
    (if (viewModel.avatarUrl() == null) b(this, R.mipmap.ic_launcher) else b(this, viewModel.avatarUrl())
    ).also { shareImage ->
        val shareDesc =
            (if (UserInfoStore.getNickname().isNullOrEmpty()) getString(
                R.string.userNameDef
            ) else UserInfoStore.getNickname()) + getString(R.string.shareDes)
        ShareDialog(this, object : ShareDialog.ShareDialogListener {
            override fun onThirdShareClick(type: ThirdShareType) {
                // COPY puts only the raw link on the clipboard; other third-party types do nothing
                // here.
                if (type == ThirdShareType.COPY) {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = shareLink
                }
            }

            override fun onPlatformClick(type: c_2?) {
                type?.let {
                    // WEIBO gets a text share joining link and description with a space; other
                    // platforms get a web share titled with the teacher name.
                    if (type == c_2.WEIBO) {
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
                            getString(R.string.shareTitle) + viewModel.teacherName(),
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
