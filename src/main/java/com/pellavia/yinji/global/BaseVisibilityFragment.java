package com.pellavia.yinji.global;

import androidx.fragment.app.Fragment;

/**
 * Fragment base of BaseFragment.
 */
public abstract class BaseVisibilityFragment extends Fragment {
}
