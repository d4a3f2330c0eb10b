package com.pellavia.yinji.global;

import androidx.fragment.app.Fragment;

/**
 * Fragment base of BaseFragment: onFragmentVisible runs each time the fragment shows, on resume
 * while not hidden and when shown again.
 */
public abstract class BaseVisibilityFragment extends Fragment {

    protected void onFragmentVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) onFragmentVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) onFragmentVisible();
    }
}
