/*
 * Profile header for the supervisor side: inflates view_my_supervisor_head, then setAccountInfo
 * picks avatar and role-tag drawables by account type and fills phone, project name and company.
 * Click hooks go to the my-feedback label and the logout icon, each passing the given listener
 * straight to its view. getView returns the inflated root, which the caller must attach itself.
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
 * 我的HeaderView
 */

public class MySupervisorHeadView {

    private final LayoutInflater inflater;
    private View view;
    private TextView tvMyFeedBack, tvPhone, tvProjectName, tvCompany;
    private ImageView imgHead, imgTag, imgLoginOut;

    public MySupervisorHeadView(Context context) {
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.view_my_supervisor_head, null, false);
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
        // Every write is skipped unless the five looked-up views were found; the my-feedback label
        // is not part of this check because only the click hook uses it.
        if (imgHead != null && imgTag != null && tvPhone != null && tvProjectName != null && tvCompany != null) {
            int accountType = entity.getAccountType();
            // the account type selects the avatar and tag images
            switch (accountType) {
                // Type 3 maps to the company images; 4 and 8 both map to manager, 5 and 6 to
                // supervisor, and 9 to steward.
                case 3:
                    imgHead.setBackgroundResource(R.drawable.img_head_company);
                    imgTag.setBackgroundResource(R.drawable.img_tag_company);
                    break;
                case 4:
                case 8:
                    imgHead.setBackgroundResource(R.drawable.img_head_manager);
                    imgTag.setBackgroundResource(R.drawable.img_tag_manager);
                    break;
                case 5:
                case 6:
                    imgHead.setBackgroundResource(R.drawable.img_head_supervisor);
                    imgTag.setBackgroundResource(R.drawable.img_tag_supervisor);
                    break;
                // Any type outside 3, 4, 5, 6, 8 and 9 matches no case, so both images keep their
                // previous backgrounds, for example after type 7.
                case 9:
                    imgHead.setBackgroundResource(R.drawable.img_head_steward);
                    imgTag.setBackgroundResource(R.drawable.img_tips_steward);
                    break;
            }
            // When a value is empty, "" is shown; otherwise the value itself.
            tvPhone.setText(StringUtils.isEmpty(entity.getMobile()) ? "" : entity.getMobile());
            tvProjectName.setText(StringUtils.isEmpty(entity.getProjectName()) ? "" : entity.getProjectName());
            tvCompany.setText(StringUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName());
        }
    }

    /**
     * 设置我的安全反馈
     *
     * @param listner
     */
    public void setOnMyFeedBackClickListener(View.OnClickListener listner) {
        if (tvMyFeedBack != null) {
            // Each call replaces the label's previous click listener; passing null clears the
            // handler.
            tvMyFeedBack.setOnClickListener(listner);
        }
    }

    /**
     * 设置退出登录监听
     *
     * @param listener
     */
    public void setOnLoginOutClickListener(View.OnClickListener listener) {
        if (imgLoginOut != null) {
            // The logout icon likewise keeps only the most recent listener given to it.
            imgLoginOut.setOnClickListener(listener);
        }
    }
}
