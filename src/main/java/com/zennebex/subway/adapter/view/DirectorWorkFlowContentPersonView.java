/*
 * Wraps an inflated view_work_flow_person layout whose RecyclerView shows people in a three-column
 * grid through a WorkFlowDetailContentAdapter. The constructor builds everything, so callers take
 * getView() to place it, then push data with setNewData and register taps with
 * setOnItemClickListener; both forward straight to the adapter.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.WorkFlowDetailContentAdapter;
import com.zennebex.subway.entitiy.WorkFlowDetailPersonEntity;

import java.util.List;

public class DirectorWorkFlowContentPersonView {
    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private WorkFlowDetailContentAdapter contentAdapter;

    public DirectorWorkFlowContentPersonView(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Inflating with a null root and attach false returns the layout unparented, so the caller
        // decides where it goes; the root's layout_* attributes only take effect once it has a
        // parent.
        this.view = inflater.inflate(R.layout.view_work_flow_person, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        contentAdapter = new WorkFlowDetailContentAdapter();
        // bindToRecyclerView sets this adapter on the list and ties the two together, so later
        // setNewData calls redraw this grid.
        contentAdapter.bindToRecyclerView(recyclerView);
    }

    public View getView() {
        return view;
    }



    public void setNewData(List<WorkFlowDetailPersonEntity> personList){
        // The adapter is created in the constructor, so this check passes for every call made
        // after construction.
        if(contentAdapter != null){
            contentAdapter.setNewData(personList);
        }
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener){
        if(contentAdapter != null){
            contentAdapter.setOnItemClickListener(listener);
        }
    }
}
