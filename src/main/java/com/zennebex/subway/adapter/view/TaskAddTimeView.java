/*
 * Shows a time label with a separate edit control, inflated from view_task_add_time; the caller
 * supplies the time text and handles taps on the edit control.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;

public class TaskAddTimeView {

    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private TextView tvTime;
    private TextView tvTimeEdit;

    public TaskAddTimeView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view        = inflater.inflate(R.layout.view_task_add_time, null, false);
        tvTime      = view.findViewById(R.id.tv_time);
        tvTimeEdit  = view.findViewById(R.id.tv_edit_time);
    }

    public View getView() {
        return view;
    }

    public void setTime(String time) {
        if (tvTime != null) {
            // A null time is shown as an empty label instead of being passed to setText.
            tvTime.setText(time == null ? "" : time);
        }
    }

    public void setOnTimeEditClickListener(View.OnClickListener listener) {
        if (tvTimeEdit != null) {
            tvTimeEdit.setOnClickListener(listener);
        }
    }
}
