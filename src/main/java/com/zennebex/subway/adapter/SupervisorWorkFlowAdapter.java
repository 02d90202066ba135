/*
 * Binds WorkFlowEntity rows for the supervisor layout. Each row gets an icon for account type 8, a
 * tag image by info level, a read or unread marker and label from isRead, the cut time as
 * month/day and hour:minute, and the content. Here the coloured left marker reflects read state
 * rather than level.
 */
package com.zennebex.subway.adapter;

import android.graphics.Color;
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

public class SupervisorWorkFlowAdapter extends BaseQuickAdapter<WorkFlowEntity, BaseViewHolder> {

    public SupervisorWorkFlowAdapter() {
        super(R.layout.item_work_flow_supervisor);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkFlowEntity item) {
        ImageView imgTypeLeft = helper.getView(R.id.img_type_left);
        ImageView imgTypeRight = helper.getView(R.id.img_type_right);
        TextView tvMonth = helper.getView(R.id.tv_month);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvType = helper.getView(R.id.tv_type);
        ImageView imgTags = helper.getView(R.id.img_tags);
        ImageView zongdai = helper.getView(R.id.icon_zongdai);

        // Both branches set visibility because rows are recycled, and 8 is the only value that
        // shows the icon.
        if (item.getAccountType() == 8) {
            zongdai.setVisibility(View.VISIBLE);
        } else {
            zongdai.setVisibility(View.GONE);
        }

        // Levels 1 to 3 each set a tag image. Any other level clears it, so a reused row does not
        // keep the old one.
        switch (item.getInfoLevel()) {
            case 1:
                imgTags.setBackgroundResource(R.drawable.img_sup_daily);
                break;
            case 2:
                imgTags.setBackgroundResource(R.drawable.img_sup_general);
                break;
            case 3:
                imgTags.setBackgroundResource(R.drawable.img_sup_risk);
                break;
            default:
                imgTags.setBackgroundResource(0);
                break;
        }

        // Only 1 counts as read. Any other value, such as 0 or 2, gets the unread style with the
        // yellow marker and the label "未读", while read rows get green and "已读".
        if (item.getIsRead() == 1) {
            imgTypeRight.setBackgroundResource(R.drawable.img_read);
            tvType.setText("已读");
            // The colours are parsed from hex strings on each bind rather than taken from
            // resources.
            tvType.setTextColor(Color.parseColor("#52CAC1"));
            imgTypeLeft.setBackgroundResource(R.drawable.img_work_flow_green);
        } else {
            imgTypeRight.setBackgroundResource(R.drawable.img_read_no);
            tvType.setText("未读");
            tvType.setTextColor(Color.parseColor("#FD963B"));
            imgTypeLeft.setBackgroundResource(R.drawable.img_work_flow_yellow);
        }

        // cutTime must match "yyyy-MM-dd HH:mm:ss". For example, a time part of 09:30:00 shows
        // 09:30. If cutTime is empty or does not parse, the month and time views are cleared.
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
        tvContent.setText(StringUtils.isEmpty(item.getContent()) ? "" : item.getContent());
    }
}
