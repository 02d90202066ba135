package com.zennebex.subway.adapter.view;

import android.content.Context;

/**
 * The director detail's time header, the same view as the supervisor's.
 */
public class DirectorWorkFlowTimeView extends WorkFlowTimeView {

    public DirectorWorkFlowTimeView(Context context) {
        super(context);
    }
}
