/*
 * Feeds a FragmentPagerAdapter from a list of BaseFragment pages kept in the order they were
 * added; position n returns the n-th fragment added.
 */
package com.norbevan.matestrip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norbevan.matestrip.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    /**
     * Appends without notifying observers, so an attached pager learns of the new page only when
     * it next asks for the count.
     */
    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
