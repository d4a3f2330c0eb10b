/*
 * Inflates a data-binding layout and runs initView then loadData each time the view is created. It
 * defers lazyLoad to a handler post after the next resume. onViewCreated arms loadPending,
 * onResume posts the load after getLazyLoadDelay, and runLazyLoad clears the flag, so each view
 * gets one lazy load. onDestroyView and onDestroy drop any post still queued. EventBus
 * registration is opt-in through isEventBusEnabled.
 */
package com.pellavia.yinji.jetpack_mvvm.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.pellavia.yinji.utils.EventBusHelper

abstract class BaseMvvmFragment<DB : ViewDataBinding> : Fragment() {
    private lateinit var mBinding: DB
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment.
     */
    private val handler = Handler()
    private var loadPending = true

    /** 数据绑定对象 **/
    val binding: DB
        get() = mBinding

    private fun scheduleLazyLoad() {
        // A Fragment's lifecycle still reports STARTED while its own onResume runs, so this check
        // passes there.
        if (lifecycle.currentState == Lifecycle.State.STARTED && loadPending) {
            // Clears any earlier post, so repeated resumes leave at most one load queued.
            handler.removeCallbacksAndMessages(null)
            // With a delay of 300, lazyLoad runs 300 ms after onResume unless the view is
            // destroyed first.
            handler.postDelayed({ runLazyLoad(this) }, getLazyLoadDelay())
        }
    }

    private fun runLazyLoad(fragment: BaseMvvmFragment<*>) {
        fragment.lazyLoad()
        // The flag is cleared only after lazyLoad returns, so a throwing lazyLoad leaves it armed.
        fragment.loadPending = false
    }

    /** 布局id */
    abstract fun getLayoutId(): Int

    abstract fun lazyLoad()
    abstract fun loadData()

    /** 初始化View、绑定事件 */
    abstract fun initView()

    protected open fun isEventBusEnabled(): Boolean {
        return false
    }

    open fun getLazyLoadDelay(): Long {
        return 0L
    }

    /**
     * 生命周期
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isEventBusEnabled()) {
            EventBusHelper.register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The container supplies layout params only, and the fragment manager attaches the root.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        initView()
        loadData()
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (isEventBusEnabled()) {
            EventBusHelper.unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scheduleLazyLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view, such as one returning from the back stack, re-arms the lazy load.
        loadPending = true
    }
}
