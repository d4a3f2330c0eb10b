/*
 * Keeps a fixed list of fragments in one container and switches tabs by showing one fragment and
 * hiding the rest. Because nothing is replaced, each fragment keeps its views and state. The
 * constructor adds every fragment hidden, then selects index 0. After that, setCurrentTab changes
 * the selection and getCurrentFragment returns the selected fragment.
 */
package ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 底部Tab， Fragment 切换类
 */
public class FragmentSwitcher {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int containerId; // 布局容器id，切换的fragment会放在里面
    private int selectedIndex; // 当前显示的fragment在集合中的位置索引

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    private void initFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment is added and hidden in the same transaction, so none appears before a
            // tab is chosen.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        // With an empty list, nothing is shown and selectedIndex still becomes 0, so
        // getCurrentFragment would then throw.
        setCurrentTab(0);
    }

    public Fragment getCurrentFragment() {
        return fragments.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Uses one transaction per fragment. commit schedules each change rather than applying it at
     * once. A position outside the list hides every fragment but is still stored as selectedIndex.
     */
    public void setCurrentTab(int selectPosition) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == selectPosition) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        selectedIndex = selectPosition;
    }

}
