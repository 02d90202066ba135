/*
 * Entry screen for picking content. It shows a title bar, two tabs backed by ContentListFragment
 * pages for types 1 and 2, and a search button that opens ContentSearchActivity. It holds no data
 * itself; each page loads its own list.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ViewPagerAdapter;
import com.zennebex.subway.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContentSelectActivity extends BaseActivity {

    /**
     * Tab labels, index-aligned with the fragments built in initView: index 0 pairs with type 1
     * and index 1 with type 2.
     */
    private String[] tabs = new String[]{"安全", "质量"};
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContentSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_select_content;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();

        setStatusBlue();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("导入");
        }

        tabLayout.addTab(tabLayout.newTab().setText(tabs[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[1]));
        // Links tab selection and page swipes so both stay on the same index.
        tabLayout.setupWithViewPager(viewPager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ContentListFragment.newInstance(1));
        fragments.add(ContentListFragment.newInstance(2));
        // The fragments and labels go to ViewPagerAdapter together, so the two lists must stay the
        // same length and order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClick() {
        ContentSearchActivity.start(this);
    }
}
