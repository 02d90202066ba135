/*
 * Hosts two pages in a ViewPager, the project flow list and the company "my" page, under a
 * TabLayout whose tabs use a custom view with an icon and a title. The titles come from the
 * main_menu string array and the icons from a fixed two-entry array, both indexed by tab position.
 */
package com.zennebex.subway.core.company;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ViewPagerAdapter;
import com.zennebex.subway.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司版首页
 */

public class CompanyMainFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public static CompanyMainFragment newInstance() {

        Bundle args = new Bundle();

        CompanyMainFragment fragment = new CompanyMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_main;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        String[] mTabs = getResources().getStringArray(R.array.main_menu);
        // The icon array is indexed in step with mTabs, so each tab that exists at index i needs
        // an entry here.
        int[] mImages = new int[]{R.drawable.selector_tab_home, R.drawable.selector_tab_my};

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CompanyFlowFragment.newInstance());
        fragmentList.add(CompanyMyFragment.newInstance());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList,
                mTabs);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so it must run before the loop
        // that looks them up with getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        // Height 0 hides the indicator line; the selected tab is marked through its custom view's
        // selected state instead.
        tabLayout.setSelectedTabIndicatorHeight(0);

        for (int i = 0; i < mTabs.length; i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            if (itemTab != null) {
                // Setting the custom view first is what makes getCustomView() non-null on the next
                // two lines.
                itemTab.setCustomView(R.layout.view_main_tab);
                ImageView imgIcon = itemTab.getCustomView().findViewById(R.id.img_icon);
                TextView mText = itemTab.getCustomView().findViewById(R.id.tv_name);
                imgIcon.setBackgroundResource(mImages[i]);
                mText.setText(mTabs[i]);
            }
        }
        // Marks the first tab's custom view as selected at start; this needs tab 0 to exist and to
        // have its custom view set by the loop above.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

}
