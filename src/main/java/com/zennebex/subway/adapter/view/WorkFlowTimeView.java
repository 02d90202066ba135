/*
 * Inflates a title-and-time row and exposes setters for both texts, plus the root view for callers
 * to add to a header.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;

/**
 * Shows a titled time in the detail headers.
 */
public class WorkFlowTimeView {

    private View view;
    private TextView tvTitle;
    private TextView tvTime;

    public WorkFlowTimeView(Context context) {
        // The parent is null, so callers must attach the returned view themselves.
        view    = LayoutInflater.from(context).inflate(R.layout.view_work_flow_time, null, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTime  = view.findViewById(R.id.tv_time);
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        // A null value shows as empty text rather than the string "null".
        tvTitle.setText(title == null ? "" : title);
    }

    public void setTime(String time) {
        // Same null handling as the title.
        tvTime.setText(time == null ? "" : time);
    }
}
