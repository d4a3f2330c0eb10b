/*
 * Base for data-binding screens: onCreate inflates getLayoutResource() into a binding, makes the
 * activity its lifecycle owner and sets its root as the content view. It can register with
 * EventBus in onCreate and unregister in onDestroy when useEventBus() returns true. It also owns
 * one loading dialog that is created lazily, shown on every onResume2 and hidden on request
 * failure.
 */
package com.pellavia.yinji.jetpack_mvvm.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.pellavia.yinji.dialog.LoadingDialogController
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.utils.EventBusHelper

abstract class BaseMvvmActivity<DB : ViewDataBinding> : BaseActivity() {

    private var loadingDialog: LoadingDialogController? = null

    /**
     * It is assigned in onCreate, so calling getBinding() before that throws.
     */
    private lateinit var mBinding: DB

    abstract fun getLayoutResource(): Int

    fun getBinding(): DB = mBinding

    /**
     * The value is read in both onCreate and onDestroy, so it must not change during the
     * activity's life.
     */
    protected open fun useEventBus(): Boolean = false

    override fun initAfterBind() {
    }

    override fun getLayoutId(): Int = 0

    override fun shouldSkipBaseLayout(): Boolean = true

    override fun initData() {
    }

    override fun initView() {
    }

    /**
     * Any failed request hides the loading dialog.
     */
    override fun onRequestFailed() {
        dismissLoadingDialog()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = findViewById<View>(android.R.id.content) as ViewGroup
        // The content container is passed only for layout params; attachToRoot is false because
        // setContentView attaches the root next.
        mBinding = DataBindingUtil.inflate(layoutInflater, getLayoutResource(), container, false)
        // This lets LiveData used in the layout update the views with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        setContentView(mBinding.root)
        if (useEventBus()) {
            EventBusHelper.register(this)
        }
    }

    override fun onDestroy() {
        // dismissLoadingDialog skips a finishing activity, so the dialog is closed here.
        loadingDialog?.dismiss()
        super.onDestroy()
        if (useEventBus()) {
            EventBusHelper.unregister(this)
        }
    }

    override fun onResume2() {
        super.onResume2()
        // The dialog is shown on every onResume2, so subclasses must dismiss it when their loading
        // ends.
        showLoadingDialog()
    }

    /**
     * 显示加载等待dialog
     */
    override fun showLoadingDialog() {
        // It does nothing on a destroyed or finishing activity, and the one dialog instance is
        // reused, so repeated calls don't stack dialogs.
        if (!isDestroyed && !isFinishing) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialogController.create(this)
                }
                loadingDialog?.show()
            } catch (e: Exception) {
                // A failure to create or show the dialog is only logged, so the screen keeps
                // running.
                LocalDiagnostics.logError("activity_loading_dialog", e)
            }
        }

    }

    override fun dismissLoadingDialog() {
        if (!isDestroyed && !isFinishing) {
            // This does nothing if the dialog was never created.
            loadingDialog?.release()
        }
    }
}
