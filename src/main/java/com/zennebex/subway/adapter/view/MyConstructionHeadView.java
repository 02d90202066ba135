/*
 * Profile header for the construction side: inflates view_my_construction_head and fills phone,
 * project name and company from an AccountEntity. It sets no avatar or tag images from the account
 * type, so these keep whatever the layout defines. Two click hooks are exposed, one on the
 * my-feedback label and one on the logout icon, and each listener is forwarded as given.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.AccountEntity;
import com.zennebex.subway.utils.StringUtils;

/**
 * 我的HeaderView(施工方)
 */

public class MyConstructionHeadView {

    private final LayoutInflater inflater;
    private View view;
    private TextView tvMyFeedBack, tvPhone, tvProjectName, tvCompany;
    private ImageView imgHead, imgTag, imgLoginOut;

    public MyConstructionHeadView(Context context) {
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.view_my_construction_head, null, false);
        imgHead = view.findViewById(R.id.img_head);
        imgTag = view.findViewById(R.id.img_tag);
        imgLoginOut = view.findViewById(R.id.img_login_out);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvProjectName = view.findViewById(R.id.tv_project);
        tvCompany = view.findViewById(R.id.tv_company);
        tvMyFeedBack = view.findViewById(R.id.tv_my_feedback);
    }

    public View getView() {
        return view;
    }

    /**
     * 设置用户信息
     *
     * @param entity
     */
    public void setAccountInfo(AccountEntity entity) {
        // The texts are written only when all five looked-up views exist, including the two image
        // views that this method does not otherwise touch.
        if (imgHead != null && imgTag != null && tvPhone != null && tvProjectName != null && tvCompany != null) {
            // Each field is blanked when its value is empty; otherwise the raw value is shown.
            tvPhone.setText(StringUtils.isEmpty(entity.getMobile()) ? "" : entity.getMobile());
            tvProjectName.setText(StringUtils.isEmpty(entity.getProjectName()) ? "" : entity.getProjectName());
            tvCompany.setText(StringUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName());
        }
    }

    /**
     * 设置我的安全反馈
     *
     * @param listener
     */
    public void setOnMyFeedBackClickListener(View.OnClickListener listener) {
        if (tvMyFeedBack != null) {
            // A View holds a single click listener, so each call replaces the one set before.
            tvMyFeedBack.setOnClickListener(listener);
        }
    }

    /**
     * 设置退出登录监听
     *
     * @param listener
     */
    public void setOnLoginOutClickListener(View.OnClickListener listener) {
        if (imgLoginOut != null) {
            // Same replacement rule as the feedback hook: the latest listener passed is the one
            // the logout icon runs.
            imgLoginOut.setOnClickListener(listener);
        }
    }
}
