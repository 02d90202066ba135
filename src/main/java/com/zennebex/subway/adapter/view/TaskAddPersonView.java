/*
 * Builds a person-picker panel that shows an add prompt until a list of people is supplied, then a
 * three-column grid of them backed by TaskAddPersonAdapter. This view is the adapter's child-click
 * listener: clicking a child of a grid cell removes that person, and removing the last one swaps
 * the grid back to the add prompt. setPersonList and the removals in onItemChildClick are the only
 * code that changes which of the two containers is visible.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.TaskAddPersonAdapter;
import com.zennebex.subway.entitiy.PersonEntity;

import java.util.List;

public class TaskAddPersonView implements BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private LinearLayout llPersonAdd;
    private LinearLayout llPersonList;
    private ImageView imgPersonAdd;
    private RecyclerView recyclerView;
    private TaskAddPersonAdapter adapter;

    public TaskAddPersonView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view        = inflater.inflate(R.layout.view_task_add_person, null, false);
        llPersonAdd = view.findViewById(R.id.ll_person_add);
        llPersonList= view.findViewById(R.id.ll_person_list);
        recyclerView= view.findViewById(R.id.recycler_view);
        imgPersonAdd= view.findViewById(R.id.img_add_person);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskAddPersonAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    public View getView() {
        return view;
    }

    /**
     * If the listener is null or either view is missing, nothing changes; otherwise the same
     * listener serves both the prompt container and the add icon.
     */
    public void setOnPersonAddClickListener(View.OnClickListener listener) {
        if (llPersonAdd != null && imgPersonAdd != null && listener != null) {
            llPersonAdd.setOnClickListener(listener);
            imgPersonAdd.setOnClickListener(listener);
        }
    }

    /**
     * A null or empty list is ignored and the current display is kept, so this call cannot clear
     * the grid; people are removed only through onItemChildClick.
     */
    public void setPersonList(List<PersonEntity> list) {
        if (list != null && list.size() > 0 && adapter != null) {
            llPersonAdd.setVisibility(View.GONE);
            llPersonList.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        }
    }

    public List<PersonEntity> getPersonList() {
        return adapter == null ? null : adapter.getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<PersonEntity> data = adapter.getData();
        if (data == null || data.size() <= 0) {
            return;
        }
        PersonEntity entity = data.get(position);
        if (entity == null) {
            return;
        }
        data.remove(position);
        // A full refresh redraws the grid after the item has been removed directly from the data
        // list.
        adapter.notifyDataSetChanged();
        // Example: with two people, two removals leave size 0 and the add prompt returns.
        if (data.size() == 0) {
            llPersonList.setVisibility(View.GONE);
            llPersonAdd.setVisibility(View.VISIBLE);
        }
    }
}
