/*
 * Footer view for the safety feedback list: inflates view_feed_back_foot once and fills a yes/no
 * safety answer, a title and a tip line through null-guarded setters.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;

/**
 * 安全反馈FooterView
 */

public class FeedBackFootView {
    private Context mContext;
    private View view;
    private final LayoutInflater inflater;
    private TextView tvIsSafe, tvTitle,tvTip;

    public FeedBackFootView(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        initView();
    }

    private void initView(){
        view = inflater.inflate(R.layout.view_feed_back_foot, null, false);
        tvTitle = view.findViewById(R.id.txt_title);
        tvIsSafe = view.findViewById(R.id.tv_is_safe);
        tvTip = view.findViewById(R.id.tv_title);
    }

    public View getView() {
        return view;
    }

    /**
     * 设置是否为安全合格
     *
     * @param isSafe
     */
    public void setSafeText(boolean isSafe) {
        if(tvIsSafe != null){
            // true shows 是 (yes) and false shows 否 (no).
            tvIsSafe.setText( isSafe ? "是":"否");
        }
    }

    public void setTtitle(String title){
        if(tvTitle != null)
            tvTitle.setText(title);
    }

    public void setTip(String title){
        // A null tip is shown as an empty string, while setTtitle passes its value through
        // unchanged.
        if(tvTip != null)
            tvTip.setText(title == null ? "" : title);
    }
}
