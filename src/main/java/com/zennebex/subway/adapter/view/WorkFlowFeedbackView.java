/*
 * Builds a panel with a title, a tip line and a radio group, inflated from
 * view_work_flow_supervison_feedback. Callers set the two texts and read the group's choice
 * through isSafe.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennebex.subway.R;

public class WorkFlowFeedbackView {

    private Context mContext;
    private View view;
    private TextView tvTitle;
    private TextView tvTips;
    private RadioGroup rgFeedback;

    public WorkFlowFeedbackView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        view        = LayoutInflater.from(mContext).inflate(R.layout.view_work_flow_supervison_feedback, null, false);
        tvTitle      = view.findViewById(R.id.tv_title);
        tvTips       = view.findViewById(R.id.tv_tips);
        rgFeedback   = view.findViewById(R.id.rgp_feedback);
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTips(String tips) {
        if (tvTips != null) {
            tvTips.setText(tips);
        }
    }

    /**
     * Returns true only when the checked button has the id rb_false. With any other button
     * checked, or none checked (getCheckedRadioButtonId returns -1), it returns false.
     */
    public boolean isSafe() {

        return rgFeedback.getCheckedRadioButtonId() == R.id.rb_false;
    }

}
