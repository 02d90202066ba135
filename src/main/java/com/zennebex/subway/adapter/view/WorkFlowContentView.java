/*
 * Displays a title and a body text, and shows a see control only when the body wraps to exactly
 * four lines. setContent sets the text and posts the line-count check, so the see control's
 * visibility is settled after the next layout pass, not when setContent returns.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;

public class WorkFlowContentView {

    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSee;

    public WorkFlowContentView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view        = inflater.inflate(R.layout.view_work_flow_supervison_content, null, false);
        tvTitle      = view.findViewById(R.id.tv_title);
        tvContent   = view.findViewById(R.id.tv_content);
        tvSee       = view.findViewById(R.id.tv_see);
        // Stays hidden until the check posted by setContent says otherwise.
        tvSee.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title == null ? "" : title);
        }
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content == null ? "" : content);
            // line count is only known after layout
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // Exactly 4 lines shows the control; 3 or 5 lines hide it, because the test is
                    // equality.
                    if (tvContent.getLineCount() == 4) {
                        tvSee.setVisibility(View.VISIBLE);
                    }else {
                        tvSee.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void setOnSeeClickListener(View.OnClickListener listener) {
        if (tvSee != null) {
            tvSee.setOnClickListener(listener);
        }
    }
}
