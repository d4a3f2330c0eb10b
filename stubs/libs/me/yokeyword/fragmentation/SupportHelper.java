// Stand-in for Fragmentation SupportHelper: finds ISupportFragments in a FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {
    private SupportHelper() {
    }

    /** The last added ISupportFragment that is not hidden, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        // Unlike the library's getTopFragment, which returns the last ISupportFragment even when
        // it is hidden, this stub skips hidden or unadded fragments.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) return (ISupportFragment) f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment f = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (f == null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragmentClass.isInstance(fragment)) f = fragment;
            }
        }
        return (T) f;
    }
}
