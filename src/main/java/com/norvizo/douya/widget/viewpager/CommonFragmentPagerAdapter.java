/*
 * A FragmentPagerAdapter serving pages straight from a caller-supplied fragment list; the page
 * index is the list index.
 */
package com.norvizo.douya.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的Fragment页面适配器，页面标题由调用方用Tab的自定义View设置
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept as passed, not copied, so later changes to it change what the pager serves.
     */
    private final List<Fragment> mFragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour the pager marks the current page through setUserVisibleHint instead
        // of capping the others' lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached with it.
        return mFragments == null ? 0 : mFragments.size();
    }
}
