/*
 * Shows the purchase-success poster dialog and tracks it in a single shared field so that a second
 * request is ignored while the tracked dialog is showing. Each shown dialog registers a lifecycle
 * observer that closes it when the activity is destroyed. The dialog's dismiss listener removes
 * that observer and clears the shared field, so later calls can open a new dialog.
 */
package com.pellavia.yinji.new_ui.order.success

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pellavia.yinji.global.BaseActivity

/**
 * 购买成功对话框辅助类（单例），确保同一时间只存在一个购买成功对话框
 */
object SuccessDialogHelper {
    
    /**
     * Set just before a dialog is shown and cleared only by that dialog's dismiss listener.
     */
    private var currentDialog: PurchasePosterDialog? = null

    /**
     * 显示购买成功对话框（如果当前已有对话框正在显示则忽略本次请求）
     */
    @JvmStatic
    fun show(
        activity: BaseActivity,
        courseId: String,
        courseName: String?,
        courseImageUrl: String?
    ) {
        // 检查 Activity 是否已销毁
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // 如果当前已有对话框且正在显示，直接忽略重复请求
        if (currentDialog?.isShowing == true) {
            return
        }

        // 创建新的对话框
        val dialog = PurchasePosterDialog(activity, courseId, courseName, courseImageUrl)
        currentDialog = dialog

        // 在收到 ON_DESTROY 时关闭对话框
        val lifecycleObserver =
            LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Dismissing here also runs the dismiss listener, so the observer is removed
                    // and the shared reference is cleared.
                    dialog.dismiss()
                }
            }

        // 先添加 Observer 再 show()
        activity.lifecycle.addObserver(lifecycleObserver)

        // 对话框关闭时移除观察者并清除当前对话框引用
        dialog.setOnDismissListener { _ ->
            activity.lifecycle.removeObserver(lifecycleObserver)
            // Identity check: a dismiss from a dialog that is no longer the tracked one leaves the
            // newer reference untouched.
            if (currentDialog === dialog) {
                currentDialog = null
            }
        }

        // 显示对话框
        dialog.show()
    }
}
