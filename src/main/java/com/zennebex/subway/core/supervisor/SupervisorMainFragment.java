/*
 * Hosts the supervisor's two-tab home: a ViewPager holding the workflow list and the "my" page,
 * tied to a TabLayout whose tabs use a custom icon-and-label view. The first tab's fragment comes
 * from newWorkflowFragment, so a subclass can swap it while keeping the tab setup. A feedback
 * button opens AddFeedBackActivity.
 */
package com.zennebex.subway.core.supervisor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ViewPagerAdapter;
import com.zennebex.subway.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：总监角色首页
 */
public class SupervisorMainFragment extends BaseFragment {



    public static SupervisorMainFragment newInstance() {

        Bundle args = new Bundle();

        SupervisorMainFragment fragment = new SupervisorMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervisor_main;
    }


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Tab titles come from R.array.main_menu and icons from mImages by the same index. mImages
        // therefore needs at least as many entries as that array, and both must follow the order
        // of fragmentList.
        String[] mTabs = getResources().getStringArray(R.array.main_menu);
        int[] mImages = new int[]{R.drawable.selector_tab_home,  R.drawable.selector_tab_my};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(newWorkflowFragment());
        fragmentList.add(SupervisorMyFragment.newInstance());
        //创建ViewPagerAdapter适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList, mTabs);
        viewPager.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page, so the custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        //隐藏tab指示器
        tabLayout.setSelectedTabIndicatorHeight(0);
        //创建tab布局
        for (int i = 0; i < mTabs.length; i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            if (itemTab != null) {
                itemTab.setCustomView(R.layout.view_main_tab);
                ImageView imgIcon = itemTab.getCustomView().findViewById(R.id.img_icon);
                TextView tvName = itemTab.getCustomView().findViewById(R.id.tv_name);
                imgIcon.setBackgroundResource(mImages[i]);
                tvName.setText(mTabs[i]);
            }
        }
        // Marks the first tab's custom view as selected so that its selector drawable starts in
        // the chosen state.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    /**
     * The list tab; the construction home shows its own.
     */
    protected Fragment newWorkflowFragment() {
        return SupervisorWorkflowFragment.newInstance();
    }

    @OnClick(R.id.img_feedback)
    public void onAddFeedBackClick() {
        AddFeedBackActivity.start(getContext());
    }
}
