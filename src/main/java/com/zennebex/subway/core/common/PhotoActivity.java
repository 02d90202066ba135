/*
 * Full-screen pager over a list of feedback photos, opened at a chosen index. start packs the list
 * and index as intent extras, and initView reads them back. initView then builds one
 * PhotoViewFragment per item and keeps a "current/total" counter in step with the page shown. A
 * missing or empty list leaves the pager without an adapter.
 */
package com.zennebex.subway.core.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.PhotoViewPagerAdapter;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.entitiy.FeedBackEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    private static final String PARAM_LIST = "list";
    private static final String PARAM_INDEX = "index";

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;

    private List<FeedBackEntity.ViewsBean> dataList;
    private int mShowIndex;

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, List<FeedBackEntity.ViewsBean> pageList, int showIndex) {
        Intent starter = new Intent(context, PhotoActivity.class);
        starter.putExtra(PARAM_LIST, (Serializable) pageList);
        starter.putExtra(PARAM_INDEX, showIndex);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_page;
    }

    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.setTranslucent(getWindow(), true);

        if (getIntent() != null) {
            dataList = (List<FeedBackEntity.ViewsBean>) getIntent().getSerializableExtra(PARAM_LIST);
            // The index falls back to 0 when the extra is absent.
            mShowIndex = getIntent().getIntExtra(PARAM_INDEX, 0);
        }

        // Returning here leaves the pager empty and the page counter at its layout default.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        List<PhotoViewFragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            PhotoViewFragment fragment = PhotoViewFragment.newInstance(dataList.get(i));
            fragmentList.add(fragment);
        }

        PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mShowIndex);
        // The counter is 1-based: a showIndex of 2 with five photos reads "3/5".
        tvPage.setText((mShowIndex + 1) + "/" + dataList.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the counter on every page change so it follows swipes, e.g. position 0
                // of 5 shows "1/5".
                tvPage.setText((position + 1) + "/" + dataList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
