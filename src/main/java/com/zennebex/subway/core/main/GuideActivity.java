/*
 * Shows a three-page introduction in a ViewPager and leads to the login screen from its last page.
 * initView inflates the same guide layout three times and fills each copy for its page number
 * through setViewData. It then hands the list to a GuideAdapter. Only the third page's button is
 * visible and wired to onClick, which opens LoginActivity and finishes this activity.
 */
package com.zennebex.subway.core.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.GuideAdapter;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Starts the guide from any context; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar translucent before the pages are built.
        StatusBarCompat.setTranslucent(getWindow(), true);
        List<View> viewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page is a separate inflation of the same layout with no parent, so the three copies
        // have independent child views that setViewData can fill differently.
        View guideView1 = inflater.inflate(R.layout.layout_guide, null, false);
        View guideView2 = inflater.inflate(R.layout.layout_guide, null, false);
        View guideView3 = inflater.inflate(R.layout.layout_guide, null, false);
        setViewData(guideView1, 1);
        setViewData(guideView2, 2);
        setViewData(guideView3, 3);
        viewList.add(guideView1);
        viewList.add(guideView2);
        viewList.add(guideView3);
        // Pager order follows list order, so page 1 shows first and the page with the button last.
        GuideAdapter adapter = new GuideAdapter(viewList);
        viewPager.setAdapter(adapter);
    }

    /**
     * Fills one inflated page for index 1, 2 or 3: title, subtitle, background image, the button's
     * visibility and the three indicator dots. The dot whose number equals the index gets the blue
     * shape and the other two get the gray one. For example, index 2 colors dot 2 blue and dots 1
     * and 3 gray. Any other index matches no case, so the page keeps the layout's defaults.
     */
    public void setViewData(View view, int index) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
        ImageView imgBg = view.findViewById(R.id.img_guide_bg);
        Button btnSumbit = view.findViewById(R.id.btn_submit);
        ImageView imgDot1 = view.findViewById(R.id.img_dot_1);
        ImageView imgDot2 = view.findViewById(R.id.img_dot_2);
        ImageView imgDot3 = view.findViewById(R.id.img_dot_3);
        switch (index) {
            case 1:
                tvTitle.setText("真实记录");
                tvSubTitle.setText("真实记录现场施工状态及进度");
                ImageLoader.load(this, R.drawable.img_guide_1, imgBg);
                btnSumbit.setVisibility(View.GONE);
                imgDot1.setBackgroundResource(R.drawable.shape_round_blue);
                imgDot2.setBackgroundResource(R.drawable.shape_round_gray);
                imgDot3.setBackgroundResource(R.drawable.shape_round_gray);
                break;
            case 2:
                tvTitle.setText("客观反馈");
                tvSubTitle.setText("实时反馈工地项目现场状态");
                ImageLoader.load(this, R.drawable.img_guide_2, imgBg);
                btnSumbit.setVisibility(View.GONE);
                imgDot1.setBackgroundResource(R.drawable.shape_round_gray);
                imgDot2.setBackgroundResource(R.drawable.shape_round_blue);
                imgDot3.setBackgroundResource(R.drawable.shape_round_gray);
                break;
            case 3:
                tvTitle.setText("实时可控");
                tvSubTitle.setText("项目进度，一目了然");
                ImageLoader.load(this, R.drawable.img_guide_3, imgBg);
                btnSumbit.setVisibility(View.VISIBLE);
                imgDot1.setBackgroundResource(R.drawable.shape_round_gray);
                imgDot2.setBackgroundResource(R.drawable.shape_round_gray);
                imgDot3.setBackgroundResource(R.drawable.shape_round_blue);
                btnSumbit.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        LoginActivity.start(this);
        finish();
    }
}
