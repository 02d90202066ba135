/*
 * Wraps an inflated view_work_flow_person layout holding a three-column grid of meeting
 * participants drawn by a WorkFlowDetailMeetingAdapter. Everything is built in the constructor;
 * callers attach getView(), then forward data through setNewData and item taps through
 * setOnItemClickListener to that adapter.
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
import com.zennebex.subway.adapter.WorkFlowDetailMeetingAdapter;
import com.zennebex.subway.entitiy.WorkFlowDetailPersonEntity;

import java.util.List;

public class DirectorWorkFlowMeetingPersonView {
    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private WorkFlowDetailMeetingAdapter contentAdapter;

    public DirectorWorkFlowMeetingPersonView(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // A null root with attach false hands back a detached view; its root layout_* attributes
        // apply only after the caller adds it to a parent.
        this.view = inflater.inflate(R.layout.view_work_flow_person, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        contentAdapter = new WorkFlowDetailMeetingAdapter();
        // After binding, the adapter drives this RecyclerView, so setNewData below refreshes the
        // grid directly.
        contentAdapter.bindToRecyclerView(recyclerView);
    }

    public View getView() {
        return view;
    }



    public void setNewData(List<WorkFlowDetailPersonEntity> personList){
        // contentAdapter is assigned in the constructor, so the guard holds for any call after
        // construction.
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
