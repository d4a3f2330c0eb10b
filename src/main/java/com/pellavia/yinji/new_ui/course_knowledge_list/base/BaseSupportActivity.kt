package com.pellavia.yinji.new_ui.course_knowledge_list.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.pellavia.yinji.jetpack_mvvm.activity.BaseMvvmActivity
import com.pellavia.yinji.utils.EventBusHelper
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * Hosts Fragmentation-library fragments; every navigation call is forwarded to one
 * SupportActivityDelegate bound to this activity.
 */
abstract class BaseSupportActivity<DB: ViewDataBinding> : BaseMvvmActivity<DB>(), ISupportActivity {

    /**
     * Built with the activity itself, so it exists before onCreate; getFragmentDelegate and
     * getSupportDelegate return this same object.
     */
    private val fragmentDelegate: SupportActivityDelegate = SupportActivityDelegate(this)


    fun getFragmentDelegate(): SupportActivityDelegate {
        return fragmentDelegate
    }

    override fun post(runnable: Runnable?) {
        fragmentDelegate.y(runnable)
    }

    override fun n(): FragmentAnimator? {
        return fragmentDelegate.g()
    }

    override fun j(): FragmentAnimator? {
        return fragmentDelegate.r()
    }

    override fun setFragmentAnimator(animator: FragmentAnimator?) {
        fragmentDelegate.setFragmentAnimator(animator)
    }

    override fun o() {
        fragmentDelegate.p()
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return super.getSupportFragmentManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    open fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        fragmentDelegate.l(containerId, toFragment)
    }

    open fun loadMultipleRootFragment(
        containerId: Int,
        showPosition: Int,
        vararg toFragments: ISupportFragment
    ) {
        fragmentDelegate.k(containerId, showPosition, *toFragments)
    }

    open fun replaceRootFragment(
        containerId: Int,
        fragment: ISupportFragment?,
        addToBack: Boolean,
        force: Boolean
    ) {
        fragmentDelegate.m(containerId, fragment, addToBack, force)
    }

    open fun getTopFragment(): ISupportFragment? {
        return SupportHelper.j(supportFragmentManager)
    }

    open fun <T : ISupportFragment?> findFragment(fragmentClass: Class<T>?): T? {
        return SupportHelper.b(supportFragmentManager, fragmentClass)
    }

    override fun extraTransaction(): ExtraTransaction? {
        return fragmentDelegate.extraTransaction()
    }

    /**
     * Back presses are routed to the delegate instead of super, so the default activity back
     * handling is not run from here.
     */
    override fun onBackPressed() {
        fragmentDelegate.o()
    }

    open fun popToRootFragment() {
        fragmentDelegate.u()
    }

    open fun popTo(targetFragmentClass: Class<*>?, includeSelf: Boolean) {
        fragmentDelegate.v(targetFragmentClass, includeSelf)
    }

    open fun popToFragmentThen(
        targetFragmentClass: Class<*>?,
        includeSelf: Boolean,
        afterPopTransactionRunnable: Runnable?
    ) {
        fragmentDelegate.w(targetFragmentClass, includeSelf, afterPopTransactionRunnable)
    }

    open fun popToFragmentThenDelayed(
        targetFragmentClass: Class<*>?,
        includeSelf: Boolean,
        afterPopTransactionRunnable: Runnable?,
        delay: Int
    ) {
        fragmentDelegate.x(
            targetFragmentClass,
            includeSelf,
            afterPopTransactionRunnable,
            delay
        )
    }

    open fun startFragment(toFragment: ISupportFragment?) {
        fragmentDelegate.D(toFragment)
    }

    open fun startFragmentAndPop(toFragment: ISupportFragment?, popToFragment: ISupportFragment?) {
        fragmentDelegate.E(toFragment, popToFragment)
    }

    open fun startFragmentForResult(
        toFragment: ISupportFragment?,
        requestCode: Int
    ) {
        fragmentDelegate.G(toFragment, requestCode)
    }

    /**
     * Empty hook for subclasses to override; nothing in this class calls it.
     */
    open fun onEnterFragment(fragment: ISupportFragment?) {}

    open fun replaceFragment(toFragment: ISupportFragment?) {
        fragmentDelegate.F(toFragment)
    }

    open fun startWithPopTo(
        toFragment: ISupportFragment?,
        popToFragmentClass: Class<*>?,
        includeSelf: Boolean
    ) {
        fragmentDelegate.J(toFragment, popToFragmentClass, includeSelf)
    }

    override fun getSupportDelegate(): SupportActivityDelegate? {
        return fragmentDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate gets the saved state only after super.onCreate has run.
        this.fragmentDelegate.q(savedInstanceState)
        // Every instance subscribes to EventBus here and unsubscribes in onDestroy, so subclasses
        // need no registration of their own.
        EventBusHelper.register(this)
    }
}
