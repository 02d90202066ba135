/*
 * Construction-side home page that reuses the supervisor home page unchanged except for the
 * fragment it builds as the task list.
 */
package com.zennebex.subway.core.construction;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennebex.subway.core.supervisor.SupervisorMainFragment;

/**
 * 施工方首页：与监理首页相同的列表、我的与反馈问题，列表打开审核页面
 */
public class ConstructionMainFragment extends SupervisorMainFragment {

    public static ConstructionMainFragment newInstance() {
        ConstructionMainFragment fragment = new ConstructionMainFragment();
        // Gives the fragment an empty, non-null argument bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected Fragment newWorkflowFragment() {
        // The only override; it routes list clicks to the construction review screens.
        return new ConstructionWorkflowFragment();
    }
}
