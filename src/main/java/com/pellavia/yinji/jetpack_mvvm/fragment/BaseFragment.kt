/*
 * Adds a loading dialog to the data-binding fragment base. The dialog is created on first use and
 * shown from lazyLoad only when a subclass returns true from shouldLazyLoad. showLoading and
 * dismissLoading check the host activity first, and requireActivity throws if the fragment is
 * detached. onDestroy dismisses the dialog and clears the reference.
 */
package com.pellavia.yinji.jetpack_mvvm.fragment

import androidx.databinding.ViewDataBinding
import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.pellavia.yinji.dialog.LoadingDialogController

abstract class BaseFragment<DB : ViewDataBinding> : BaseMvvmFragment<DB>() {

    private var loadingDialog: LoadingDialogController? = null

    /**
     * The parent runs this from its delayed post after a resume, and here it only shows the
     * dialog.
     */
    override fun lazyLoad() {
        if (shouldLazyLoad()) {
            showLoading()
        }
    }

    open fun shouldLazyLoad(): Boolean {
        return false
    }

    fun dismissLoading() {
        // While the activity is finishing or destroyed, a failing release is logged rather than
        // thrown.
        if (requireActivity().isDestroyed || requireActivity().isFinishing) {
            try {
                loadingDialog?.release()
            } catch (e: Exception) {
                LocalDiagnostics.logError("fragment_loading_dialog", e)
            }
            return
        }
        loadingDialog?.release()
    }

    fun showLoading() {
        if (requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogController.create(activity)
            }
            loadingDialog?.show()
        } catch (e: Exception) {
            LocalDiagnostics.logError("fragment_loading_dialog", e)
        }
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
