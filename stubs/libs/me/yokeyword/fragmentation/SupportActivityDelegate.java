// Stand-in for Fragmentation SupportActivityDelegate: root/started fragments, popping and back presses of an ISupportActivity.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator;
    private int mContainerId;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public ExtraTransaction extraTransaction() {
        // This stub returns an ExtraTransaction with no operations, unlike Fragmentation, whose
        // ExtraTransaction offers calls such as setCustomAnimations and start.
        return new ExtraTransaction();
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator == null ? null : mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /** The top fragment gets the back press first; otherwise onBackPressedSupport of the activity runs. */
    public void onBackPressed() {
        if (!TransactionDelegate.dispatchBackPressed(fm())) mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mContainerId = containerId;
        TransactionDelegate.loadRoot(fm(), containerId, toFragment, addToBackStack, allowAnimation ? mFragmentAnimator : null);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mContainerId = containerId;
        TransactionDelegate.loadMultipleRoot(fm(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHide(fm(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(fm(), SupportHelper.getTopFragment(fm()), toFragment, mContainerId, null, mFragmentAnimator);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(fm(), SupportHelper.getTopFragment(fm()), toFragment, mContainerId, requestCode, mFragmentAnimator);
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(fm(), SupportHelper.getTopFragment(fm()), toFragment, mContainerId, mFragmentAnimator);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(fm(), targetFragmentClass, includeTargetFragment, null);
        start(toFragment);
    }

    public void pop() {
        TransactionDelegate.pop(fm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(fm(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        // popAnim is ignored in this stub, unlike Fragmentation, which uses it as the animation of
        // the pop.
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
