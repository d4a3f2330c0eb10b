/*
 * Base activity that hosts a stack of Fragmentation fragments on top of the data-binding MVVM
 * activity. Every navigation, animation and back-press call goes to one SupportActivityDelegate
 * created along with the activity. onCreate runs super before the delegate's onCreate so the
 * delegate can restore from savedInstanceState, then registers the activity with EventBusHelper;
 * onDestroy unregisters it, so the registration spans the activity's lifetime. The load, start and
 * pop methods are thin pass-throughs, so callers drive the same fragment stack whether they go
 * through this activity or through the delegate it exposes.
 */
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

abstract class BaseSupportActivity<DB: ViewDataBinding> : BaseMvvmActivity<DB>(), ISupportActivity {

    /**
     * Built at field initialisation with this activity, so it exists before onCreate; it is the
     * single delegate used by every method below and returned by both getFragmentDelegate and
     * getSupportDelegate.
     */
    private val fragmentDelegate: SupportActivityDelegate = SupportActivityDelegate(this)


    /**
     * Calls getBinding on each access rather than caching the result.
     */
    val mOpenBinding: DB get() = getBinding()

    fun getFragmentDelegate(): SupportActivityDelegate {
        return fragmentDelegate
    }

    override fun post(runnable: Runnable?) {
        fragmentDelegate.post(runnable)
    }

    override fun getFragmentAnimator(): FragmentAnimator? {
        return fragmentDelegate.getFragmentAnimator()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator? {
        return fragmentDelegate.onCreateFragmentAnimator()
    }

    override fun setFragmentAnimator(animator: FragmentAnimator?) {
        fragmentDelegate.setFragmentAnimator(animator)
    }

    override fun onBackPressedSupport() {
        fragmentDelegate.onBackPressedSupport()
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return super.getSupportFragmentManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    open fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        fragmentDelegate.loadRootFragment(containerId, toFragment)
    }

    open fun loadMultipleRootFragment(
        containerId: Int,
        showPosition: Int,
        vararg toFragments: ISupportFragment
    ) {
        fragmentDelegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    /**
     * Unlike loadRootFragment, passes addToBack and force through to the delegate's four-argument
     * loadRootFragment, so the caller decides whether the new root goes on the back stack.
     */
    open fun replaceRootFragment(
        containerId: Int,
        fragment: ISupportFragment?,
        addToBack: Boolean,
        force: Boolean
    ) {
        fragmentDelegate.loadRootFragment(containerId, fragment, addToBack, force)
    }

    open fun getTopFragment(): ISupportFragment? {
        return SupportHelper.getTopFragment(supportFragmentManager)
    }

    open fun <T : ISupportFragment?> findFragment(fragmentClass: Class<T>?): T? {
        return SupportHelper.findFragment(supportFragmentManager, fragmentClass)
    }

    override fun extraTransaction(): ExtraTransaction? {
        return fragmentDelegate.extraTransaction()
    }

    /**
     * Back presses go to the delegate instead of the platform default, which lets the fragment
     * stack handle back before onBackPressedSupport runs for the activity.
     */
    override fun onBackPressed() {
        fragmentDelegate.onBackPressed()
    }

    /**
     * Treats the first fragment in the manager's list that is an ISupportFragment as root and pops
     * everything above it while keeping it (includeSelf false): with A, B, C in that order, only A
     * remains. If no such fragment exists, it returns without doing anything.
     */
    open fun popToRootFragment() {
        val root = supportFragmentManager.fragments.firstOrNull { it is ISupportFragment } ?: return
        fragmentDelegate.popTo(root.javaClass, false)
    }

    open fun popTo(targetFragmentClass: Class<*>?, includeSelf: Boolean) {
        fragmentDelegate.popTo(targetFragmentClass, includeSelf)
    }

    open fun popToFragmentThen(
        targetFragmentClass: Class<*>?,
        includeSelf: Boolean,
        afterPopTransactionRunnable: Runnable?
    ) {
        fragmentDelegate.popTo(targetFragmentClass, includeSelf, afterPopTransactionRunnable)
    }

    open fun popToFragmentThenDelayed(
        targetFragmentClass: Class<*>?,
        includeSelf: Boolean,
        afterPopTransactionRunnable: Runnable?,
        delay: Int
    ) {
        // Posted on the decor view, so the pop runs on the main thread after delay milliseconds;
        // for example, 300 gives a wait of about 300 ms.
        window.decorView.postDelayed({
            fragmentDelegate.popTo(targetFragmentClass, includeSelf, afterPopTransactionRunnable)
        }, delay.toLong())
    }

    open fun startFragment(toFragment: ISupportFragment?) {
        fragmentDelegate.start(toFragment)
    }

    /**
     * Shows toFragment and hides popToFragment through showHideFragment; the hidden fragment stays
     * added rather than being removed from the stack.
     */
    open fun startFragmentAndPop(toFragment: ISupportFragment?, popToFragment: ISupportFragment?) {
        fragmentDelegate.showHideFragment(toFragment, popToFragment)
    }

    open fun startFragmentForResult(
        toFragment: ISupportFragment?,
        requestCode: Int
    ) {
        fragmentDelegate.startForResult(toFragment, requestCode)
    }

    open fun onEnterFragment(fragment: ISupportFragment?) {}

    /**
     * startWithPop starts toFragment and pops the current top fragment in one step, so the stack
     * depth stays the same.
     */
    open fun replaceFragment(toFragment: ISupportFragment?) {
        fragmentDelegate.startWithPop(toFragment)
    }

    open fun startWithPopTo(
        toFragment: ISupportFragment?,
        popToFragmentClass: Class<*>?,
        includeSelf: Boolean
    ) {
        fragmentDelegate.startWithPopTo(toFragment, popToFragmentClass, includeSelf)
    }

    override fun getSupportDelegate(): SupportActivityDelegate? {
        return fragmentDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the activity is initialised before the delegate restores
        // its state; EventBusHelper registration comes last and is matched by the unregister in
        // onDestroy.
        this.fragmentDelegate.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }
}
