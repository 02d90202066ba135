/*
 * Pages through a caller-supplied list of PhotoViewFragment instances. The list reference itself
 * is kept, so the caller's later changes to it take effect once the pager is notified.
 */
package com.zennebex.subway.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zennebex.subway.core.common.PhotoViewFragment;

import java.util.List;

public class PhotoViewPagerAdapter extends FragmentPagerAdapter {

    private List<PhotoViewFragment> fragmentList;

    public PhotoViewPagerAdapter(FragmentManager fm, List<PhotoViewFragment> fragments) {
        super(fm);
        fragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives a count of 0, so getItem is not reached. Otherwise position must be
        // below the list size.
        return fragmentList == null ? null : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
