// Stand-in for Fragmentation SupportFragmentDelegate: visibility, lazy init, results and child transactions of an ISupportFragment.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity _mActivity;
    private FragmentAnimator mFragmentAnimator;
    private Bundle mSaveInstanceState;
    private Bundle mNewBundle;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) throw new RuntimeException("Must extends Fragment");
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        _mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return _mActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // This stub always returns null, so no animation comes from here, unlike Fragmentation,
        // which builds the enter, exit and pop animations from the fragment's FragmentAnimator.
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // This stub posts onEnterAnimationEnd right away without waiting for any animation, unlike
        // Fragmentation, which calls it once the enter animation has finished.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFragment.isAdded()) mSupportF.onEnterAnimationEnd(mSaveInstanceState);
            }
        });
    }

    /**
     * This stub saves nothing, unlike Fragmentation, which stores the fragment's animator and
     * hidden state here.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        if (!mFragment.isHidden()) setSupportVisible(true);
    }

    public void onPause() {
        setSupportVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        setSupportVisible(!hidden && mFragment.isResumed());
    }

    public void onDestroyView() {
        setSupportVisible(false);
    }

    /** A fragment started for a result hands its result to the fragment that started it. */
    public void onDestroy() {
        Bundle args = mFragment.getArguments();
        if (args == null || !args.containsKey(TransactionDelegate.ARG_REQUEST_CODE)) return;
        FragmentManager fm = mFragment.getParentFragmentManager();
        Fragment from = fm.findFragmentByTag(args.getString(TransactionDelegate.ARG_RESULT_FROM));
        if (from instanceof ISupportFragment) {
            ((ISupportFragment) from).onFragmentResult(args.getInt(TransactionDelegate.ARG_REQUEST_CODE),
                    args.getInt(TransactionDelegate.ARG_RESULT_CODE, 0), args.getBundle(TransactionDelegate.ARG_RESULT_DATA));
        }
        args.remove(TransactionDelegate.ARG_REQUEST_CODE);
    }

    private void setSupportVisible(boolean visible) {
        if (mSupportVisible == visible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
            if (mNewBundle != null) {
                mSupportF.onNewBundle(mNewBundle);
                mNewBundle = null;
            }
        } else {
            mSupportF.onSupportInvisible();
        }
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    /** Kept until the fragment is visible again, then passed to onNewBundle. */
    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = TransactionDelegate.args(mFragment);
        args.putInt(TransactionDelegate.ARG_RESULT_CODE, resultCode);
        args.putBundle(TransactionDelegate.ARG_RESULT_DATA, bundle);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
        return mFragmentAnimator == null ? null : mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return _mActivity instanceof ISupportActivity ? ((ISupportActivity) _mActivity).getFragmentAnimator() : new FragmentAnimator();
    }

    public void enqueueAction(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    private int containerId() {
        Bundle args = mFragment.getArguments();
        return args == null ? 0 : args.getInt(TransactionDelegate.ARG_CONTAINER, 0);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        TransactionDelegate.loadRoot(mFragment.getChildFragmentManager(), containerId, toFragment, addToBackStack,
                allowAnim ? getFragmentAnimator() : null);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(mFragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHide(mFragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(mFragment.getParentFragmentManager(), mSupportF, toFragment, containerId(), null, getFragmentAnimator());
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(mFragment.getParentFragmentManager(), mSupportF, toFragment, containerId(), getFragmentAnimator());
    }
}
