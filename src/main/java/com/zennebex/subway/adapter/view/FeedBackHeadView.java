/*
 * Inflates the feedback photo-list title layout once and hands out its root view.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zennebex.subway.R;

/**
 * The title above a feedback's photo list.
 */
public class FeedBackHeadView {

    private View view;

    public FeedBackHeadView(Context context) {
        // Inflated without a parent, so the root's layout params apply only once a caller adds the
        // view to a container.
        view = LayoutInflater.from(context).inflate(R.layout.view_feed_back_head, null, false);
    }

    public View getView() {
        return view;
    }
}
