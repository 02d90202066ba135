/*
 * Inflates view_work_flow_content and exposes setters for a title, a body text and a click hook on
 * the see label. The see label starts hidden, and setContent decides after layout whether to show
 * it from how many lines the body takes.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;

public class DirectorWorkFlowContentView {
    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private TextView tvTitle, tvContent, tvSee;

    public DirectorWorkFlowContentView(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        this.view = inflater.inflate(R.layout.view_work_flow_content, null, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvSee = view.findViewById(R.id.tv_see);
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
            // The line count is only known once the TextView has been laid out, and getLineCount
            // returns 0 before that, so the check is posted to run after the next layout pass.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // Exactly four lines shows the see label; three or five lines hide it, and
                    // each setContent call resets it either way.
                    if (tvContent.getLineCount() == 4) {
                        tvSee.setVisibility(View.VISIBLE);
                    } else {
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
