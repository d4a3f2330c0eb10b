/*
 * Backs a paged view with a list of fragments and a matching list of tab titles. Both lists are
 * read at the same position, and the title list alone decides how many pages there are.
 */
package com.pellavia.yinji.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pellavia.yinji.global.BaseFragment;

import java.util.List;

public class FragmentTitleAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments ;
    private List<String> titles ;
    public FragmentTitleAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The fragment list must hold at least as many entries as the title list, because getItem
        // indexes it with every position below this count.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position%titles.size());
    }
}
