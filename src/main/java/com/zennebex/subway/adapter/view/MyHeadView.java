/*
 * Profile header with extra controls: besides avatar, role tag, phone, project and company it
 * carries an add-person icon, a feedback row, an unread-notification badge and a delete-mode
 * checkbox. initView inflates view_my_head and registers this object as the checkbox's change
 * listener, so each toggle is relayed to the onShowDelListener set through setOnShowDelListener.
 * setAccountInfo picks images from the account type and may hide the checkbox area, and
 * setnotificationNumber shows or hides the badge. Click listeners for logout, add person and the
 * feedback row are handed straight to their views.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.AccountEntity;
import com.zennebex.subway.utils.StringUtils;

/**
 * 我的HeaderView
 */

public class MyHeadView implements CompoundButton.OnCheckedChangeListener {

    private final LayoutInflater inflater;
    private View view;
    private TextView tvPhone, tvProjectName, tvCompany, tvNumber;
    private LinearLayout llFeedBack;
    private ImageView imgHead, imgLoginOut, imgAddPerson, imgTag;
    private AppCompatCheckBox ckDel;
    private LinearLayout checkLayout;

    public MyHeadView(Context context) {
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.view_my_head, null, false);
        imgHead = view.findViewById(R.id.img_head);
        imgTag = view.findViewById(R.id.img_tag);
        imgLoginOut = view.findViewById(R.id.img_login_out);
        imgAddPerson = view.findViewById(R.id.img_add_person);
        ckDel = view.findViewById(R.id.ck_del);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvProjectName = view.findViewById(R.id.tv_project);
        tvCompany = view.findViewById(R.id.tv_company);
        llFeedBack = view.findViewById(R.id.ll_feed_back);
        tvNumber = view.findViewById(R.id.txt_not_number);
        // Registered before any callback is set; toggles that happen while mListener is null are
        // dropped, not queued.
        ckDel.setOnCheckedChangeListener(this);
        checkLayout = view.findViewById(R.id.check_layout);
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
        // The switch and the text writes run only when these five views were all found.
        if (imgHead != null && imgTag != null && tvPhone != null && tvProjectName != null && tvCompany != null) {
            int accountType = entity.getAccountType();
            // the account type selects the avatar and tag images
            switch (accountType) {
                // Types 5 and 6 share the supervisor images; an unlisted type such as 7 keeps the
                // current backgrounds.
                case 3:
                    imgHead.setBackgroundResource(R.drawable.img_head_company);
                    imgTag.setBackgroundResource(R.drawable.img_tag_company);
                    break;
                case 4:
                    imgHead.setBackgroundResource(R.drawable.img_head_manager);
                    imgTag.setBackgroundResource(R.drawable.img_tag_manager);
                    break;
                case 5:
                case 6:
                    imgHead.setBackgroundResource(R.drawable.img_head_supervisor);
                    imgTag.setBackgroundResource(R.drawable.img_tag_supervisor);
                    break;
                // Type 8 gets the same images as type 4 but also hides the delete-checkbox area,
                // so delete mode cannot be toggled from this header for that account.
                case 8:
                    imgHead.setBackgroundResource(R.drawable.img_head_manager);
                    imgTag.setBackgroundResource(R.drawable.img_tag_manager);
                    checkLayout.setVisibility(View.GONE);
                    break;
                case 9:
                    imgHead.setBackgroundResource(R.drawable.img_head_steward);
                    imgTag.setBackgroundResource(R.drawable.img_tips_steward);
                    break;
            }
            // An empty field is shown blank; otherwise the value is shown unchanged.
            tvPhone.setText(StringUtils.isEmpty(entity.getMobile()) ? "" : entity.getMobile());
            tvProjectName.setText(StringUtils.isEmpty(entity.getProjectName()) ? "" : entity.getProjectName());
            tvCompany.setText(StringUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName());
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

    /**
     * 设置添加监听
     *
     * @param listener
     */
    public void setOnAddPersonClickListener(View.OnClickListener listener) {
        if (imgAddPerson != null) {
            imgAddPerson.setOnClickListener(listener);
        }
    }

    /**
     * 设置安全反馈监听
     *
     * @param listener
     */
    public void setOnFeedBackLayoutClickListener(View.OnClickListener listener) {
        if (llFeedBack != null) {
            llFeedBack.setOnClickListener(listener);
        }
    }

    /**
     * 设置通知未读数
     *
     * @param number
     */
    public void setnotificationNumber(Integer number) {
        if (tvNumber != null) {
            // Null, zero or negative counts hide the badge; only a positive count shows it.
            if (number != null && number > 0) {
                tvNumber.setVisibility(View.VISIBLE);
                // Counts above 99 are capped at the text 99: 150 shows "99", and 7 shows "7".
                tvNumber.setText(number > 99 ? "99" : number + "");
            } else {
                tvNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Forwards the new checked state only when a callback is registered.
        if (mListener != null) {
            mListener.onShowDel(isChecked);
        }
    }

    /**
     * 设置能否删除回调
     */
    private onShowDelListener mListener;

    /**
     * Replaces any earlier callback; passing null stops checkbox changes from being forwarded.
     */
    public void setOnShowDelListener(onShowDelListener listener) {
        mListener = listener;
    }

    /**
     * Callback that receives the delete-mode checkbox state, true when checked.
     */
    public interface onShowDelListener {
        void onShowDel(boolean isChecked);
    }
}
