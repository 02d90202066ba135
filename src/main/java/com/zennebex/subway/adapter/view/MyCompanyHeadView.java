/*
 * Builds a profile header: inflates view_my_company_head, keeps references to the avatar, role
 * tag, logout icon, name, phone and company views, and fills them from an AccountEntity.
 * setAccountInfo picks avatar and tag drawables from the account type and writes the three text
 * fields, and setOnLoginOutClickListener forwards a listener to the logout icon. getView returns
 * the inflated root for the caller to attach.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.AccountEntity;
import com.zennebex.subway.utils.StringUtils;

/**
 * 我的HeaderView
 */

public class MyCompanyHeadView {

    private final LayoutInflater inflater;
    private View view;
    private ImageView imgHead, imgLoginOut, imgTag;
    private TextView tvName, tvPhone, tvCompany;
    private LinearLayout lyCompany;

    public MyCompanyHeadView(Context context) {
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.view_my_company_head, null, false);
        imgHead = view.findViewById(R.id.img_head);
        imgTag = view.findViewById(R.id.img_tag);
        imgLoginOut = view.findViewById(R.id.img_login_out);
        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvCompany = view.findViewById(R.id.tv_company);
        lyCompany = view.findViewById(R.id.ly_company);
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
        // All writes happen only when the avatar, tag, phone and company views were found;
        // otherwise the call does nothing.
        if (imgHead != null && imgTag != null && tvPhone != null && tvCompany != null) {
            int accountType = entity.getAccountType();
            // the account type selects the avatar and tag images
            switch (accountType) {
                // Types 4 and 8 share the manager images and 5 and 6 share the supervisor images;
                // a type not listed, for example 7, leaves both backgrounds as they already were.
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
                case 9:
                    imgHead.setBackgroundResource(R.drawable.img_head_steward);
                    imgTag.setBackgroundResource(R.drawable.img_tips_steward);
                    break;
            }
            // When StringUtils.isEmpty reports a value empty, "" is written instead of the value
            // itself.
            tvName.setText(StringUtils.isEmpty(entity.getName()) ? "" : entity.getName());
            tvPhone.setText(StringUtils.isEmpty(entity.getMobile()) ? "" : entity.getMobile());
            tvCompany.setText(StringUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName());
            // Type 9, which also gets the steward images above, hides the whole company row.
            if(accountType == 9){
                lyCompany.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置退出登录监听
     *
     * @param listener
     */
    public void setOnLoginOutClickListener(View.OnClickListener listener) {
        if (imgLoginOut != null) {
            imgLoginOut.setOnClickListener(listener);
        }
    }
}
