/*
 * Binds WorkFlowEntity rows. Each row gets an icon for account type 8, a coloured marker, tag
 * image and label chosen by info level, the cut time split into month/day and hour:minute fields,
 * and the content text. Each view fetched here is set on each bind, whatever the branch, so a
 * recycled row keeps nothing from its previous item.
 */
package com.zennebex.subway.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DateUtil;
import com.zennebex.subway.utils.StringUtils;

import java.text.ParseException;

public class DirectorWorkFlowAdapter extends BaseQuickAdapter<WorkFlowEntity, BaseViewHolder> {
    public DirectorWorkFlowAdapter() {
        super(R.layout.item_work_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkFlowEntity item) {
        ImageView imgTypeLeft = helper.getView(R.id.img_type_left);
        ImageView imgTypeRight = helper.getView(R.id.img_type_right);
        TextView tvMonth = helper.getView(R.id.tv_month);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvType = helper.getView(R.id.tv_type);
        ImageView zongdai = helper.getView(R.id.icon_zongdai);

        // Both branches set visibility because rows are recycled. Type 8 is the only value that
        // shows the icon.
        if (item.getAccountType() == 8) {
            zongdai.setVisibility(View.VISIBLE);
        } else {
            zongdai.setVisibility(View.GONE);
        }

        // Each level sets all four of the left marker, right image, label text and label colour
        // together. Level 1 gives green with the label "日常", level 3 gives red with "危大", and
        // level 2 gives blue with "普通".
        switch (item.getInfoLevel()) {
            case 1:
                imgTypeLeft.setBackgroundResource(R.drawable.img_work_flow_green);
                imgTypeRight.setBackgroundResource(R.drawable.img_generally);
                tvType.setText("日常");
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_daily));
                break;
            case 2:
                imgTypeLeft.setBackgroundResource(R.drawable.img_work_flow_blue);
                imgTypeRight.setBackgroundResource(R.drawable.img_normal);
                tvType.setText("普通");
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_normal));
                break;
            case 3:
                imgTypeLeft.setBackgroundResource(R.drawable.img_work_flow_red);
                imgTypeRight.setBackgroundResource(R.drawable.img_risk);
                tvType.setText("危大");
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_risk));
                break;
            // Unknown levels fall back to the level-2 style, so a level of 0 or 4 renders exactly
            // like 2 and never leaves an earlier row's style in place.
            default:
                imgTypeLeft.setBackgroundResource(R.drawable.img_work_flow_blue);
                imgTypeRight.setBackgroundResource(R.drawable.img_normal);
                tvType.setText("普通");
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_normal));
                break;
        }
        // cutTime must match "yyyy-MM-dd HH:mm:ss". For example, a time part of 14:07:00 shows
        // 14:07, and the month/day shows as MM/dd. If cutTime is empty or does not parse, the
        // month and time views are cleared.
        tvMonth.setText("");
        tvTime.setText("");
        if (!StringUtils.isEmpty(item.getCutTime())) {
            try {
                long date = DateUtil.stringToLong(item.getCutTime(), "yyyy-MM-dd HH:mm:ss");
                String month = DateUtil.longToString(date, "MM/dd");
                String time = DateUtil.longToString(date, "HH:mm");
                // If DateUtil returns an empty string, the field shows as blank.
                tvMonth.setText(StringUtils.isEmpty(month) ? "" : month);
                tvTime.setText(StringUtils.isEmpty(time) ? "" : time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Empty content shows as blank text.
        tvContent.setText(StringUtils.isEmpty(item.getContent())?"":item.getContent());
    }
}
