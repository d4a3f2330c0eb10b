/*
 * Base fragment that combines data binding with the Fragmentation library. Each ISupportFragment
 * callback and each lifecycle callback it overrides is passed to one SupportFragmentDelegate, with
 * the super call first wherever there is one. onCreateView inflates getLayoutId into the binding
 * and then calls initView, so subclasses set up their views there with the binding ready. EventBus
 * registration is opt-in through isEventBusEnabled: it registers in onActivityCreated and
 * unregisters in onDestroy. Subclasses can show and release a lazily created loading dialog, which
 * onDestroy dismisses along with pending handler messages.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pellavia.yinji.dialog.LoadingDialogController
import com.pellavia.yinji.utils.EventBusHelper
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseSupportFragment<DB : ViewDataBinding> : Fragment(), ISupportFragment {

    /**
     * binding is lateinit, so this getter and mOpenBinding throw
     * UninitializedPropertyAccessException if read before onCreateView has assigned it.
     */
    fun getBinding(): DB = binding
    val mOpenBinding: DB get() = binding
    private lateinit var binding: DB

    /**
     * Built with this fragment at field initialisation; every override below forwards to this
     * single instance, which getSupportDelegate also exposes.
     */
    private val delegate = SupportFragmentDelegate(this)

    override fun getSupportDelegate(): SupportFragmentDelegate {
        return delegate
    }


    override fun isSupportVisible() = delegate.isSupportVisible()

    override fun getFragmentAnimator(): FragmentAnimator = delegate.fragmentAnimator

    override fun onCreateFragmentAnimator(): FragmentAnimator = delegate.onCreateFragmentAnimator()

    override fun setFragmentAnimator(animator: FragmentAnimator?) {
        delegate.setFragmentAnimator(animator)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        delegate.onHiddenChanged(hidden)
    }

    override fun onEnterAnimationEnd(bundle: Bundle?) {
        delegate.onEnterAnimationEnd(bundle)
    }

    override fun onLazyInitView(bundle: Bundle?) {
        delegate.onLazyInitView(bundle)
    }

    override fun onNewBundle(bundle: Bundle?) {
        delegate.onNewBundle(bundle)
    }

    override fun onSupportVisible() {
        delegate.onSupportVisible()
    }

    override fun putNewBundle(bundle: Bundle?) {
        delegate.putNewBundle(bundle)
    }

    override fun setFragmentResult(requestCode: Int, bundle: Bundle?) {
        delegate.setFragmentResult(requestCode, bundle)
    }

    override fun onBackPressedSupport() = delegate.onBackPressedSupport()


    override fun enqueueAction(runnable: Runnable?) {
        delegate.enqueueAction(runnable)
    }

    override fun post(runnable: Runnable?) {
        delegate.post(runnable)
    }

    override fun onSupportInvisible() {
        delegate.onSupportInvisible()
    }


    override fun extraTransaction(): ExtraTransaction {
        return delegate.extraTransaction()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return delegate.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Filled in onAttach from the delegate's activity; subclasses can overwrite it through
     * setAttachedActivity.
     */
    private var attachedActivity: FragmentActivity? = null


    protected fun getAttachedFragmentActivity(): FragmentActivity? {
        return attachedActivity
    }

    protected fun setAttachedActivity(activity: FragmentActivity?) {
        this.attachedActivity = activity
    }

    /**
     * Read in both onActivityCreated and onDestroy, so an override must return the same value each
     * time for registration and unregistration to match.
     */
    protected open fun isEventBusEnabled(): Boolean {
        return false
    }

    /**
     * onDestroy removes every callback and message queued on this handler, passing null as the
     * token so all of them match.
     */
    private val handler = Handler()

    open fun getLaunchDelay(): Long {
        return 0L
    }

    open fun startFragment(toFragment: ISupportFragment?) { delegate.start(toFragment) }

    /**
     * Shows toFragment and hides popToFragment; the hidden fragment stays added rather than being
     * popped.
     */
    open fun startFragmentAndPop(toFragment: ISupportFragment?, popToFragment: ISupportFragment?) { delegate.showHideFragment(toFragment, popToFragment) }

    open fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) { delegate.loadMultipleRootFragment(containerId, showPosition, *toFragments) }

    open fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) { delegate.loadRootFragment(containerId, toFragment) }

    open fun replaceRootFragment(containerId: Int, fragment: ISupportFragment?, addToBack: Boolean, force: Boolean) { delegate.loadRootFragment(containerId, fragment, addToBack, force) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    /**
     * Looks in the child fragment manager, so it finds the top fragment nested inside this one,
     * not the top fragment of the activity's stack.
     */
    open fun getTopChildFragment(): ISupportFragment? {
        return SupportHelper.getTopFragment(getChildFragmentManager())
    }

    /**
     * startWithPop starts toFragment and pops this fragment in the same step.
     */
    open fun replaceChildFragment(toFragment: ISupportFragment?) {
        delegate.startWithPop(toFragment)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    private var viewCreated = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the FragmentManager adds the returned root to container
        // itself; binding is assigned before initView so subclasses can use it there.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Uses the fragment itself as the lifecycle owner for LiveData bound in the layout.
        binding.lifecycleOwner = this
        initView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes getActivity() rather than context to the delegate, then caches the activity the
        // delegate now holds.
        delegate.onAttach(activity)
        this.attachedActivity = delegate.getActivity()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.onDestroy()
        // Teardown runs in this order: the delegate first, then pending handler work, then the
        // loading dialog, which is dismissed and whose reference is cleared.
        handler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        loadingDialog = null

        // Unregisters only when isEventBusEnabled allows it, mirroring the registration in
        // onActivityCreated.
        if (isEventBusEnabled()) { EventBusHelper.unregister(this) }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        delegate.onFragmentResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        delegate.onActivityCreated(savedInstanceState)

        // Registration happens here, after the delegate has received the activity-created state.
        if (isEventBusEnabled()) { EventBusHelper.register(this) }
    }

    private var loadingDialog: LoadingDialogController? = null
    
    /**
     * Show loading dialog
     */
    fun showLoadingDialog() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // may only be called while attached; a destroyed or finishing activity skips showing the
        // dialog.
        if (requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        try {
            // The controller is created on the first call and reused on later ones; any exception
            // from creating or showing it is swallowed.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogController.create(activity)
            }
            loadingDialog?.show()
        } catch (ignored: Exception) {

        }
    }

    /**
     * Dismiss loading dialog
     */
    fun dismissLoadingDialog() {
        if (requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // Only releases the existing controller and keeps the reference, so the next
        // showLoadingDialog reuses it instead of creating another.
        loadingDialog?.release()
    }

}
