/*
 * Builds the director's main screen: a two-page pager holding the workflow and "my" fragments
 * under a tab bar, plus an image button that opens the task-add screen. initView creates the child
 * fragments and hands them and the tab titles to the pager adapter. It then links the tab bar to
 * the pager and swaps each tab's default look for an icon-and-label layout.
 */
package com.zennebex.subway.core.director;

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
import com.zennebex.subway.core.director.task.TaskAddActivity;

import java.util.ArrayList;
import java.util.List;

public class DirectorMainFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static DirectorMainFragment newInstance() {
        Bundle args = new Bundle();
        DirectorMainFragment fragment = new DirectorMainFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_director_main;
    }

    @OnClick(R.id.image_view)
    public void onViewClicked() {
        TaskAddActivity.start(getActivity());

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // mImages is read with the same index as mTabs in the loop below, so main_menu must not
        // have more entries than mImages has icons.
        String[] mTabs = getResources().getStringArray(R.array.main_menu);
        int[] mImages = new int[] {
                R.drawable.selector_tab_home,
                R.drawable.selector_tab_my };
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(DirectorWorkflowFragment.newInstance());
        fragmentList.add(DirectorMyFragment.newInstance());
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList, mTabs);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom tab views below have
        // to be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        // A zero-height indicator hides the underline; the tab's selected state is shown through
        // the selector drawables on each custom view instead.
        tabLayout.setSelectedTabIndicatorHeight(0);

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

        // Marks the first tab's custom view as selected so its selector shows the active look on
        // first display; unlike the loop, this assumes tab 0 exists.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

}
