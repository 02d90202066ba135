/*
 * Builds an attachment grid that shows an add prompt until the first file arrives, then a
 * five-column grid driven by FeedbackSubmitAdapter. The grid's list starts with a single add item.
 * New files are inserted at the front, so the add item stays last. Delete taps in the grid remove
 * a cell, and add taps, from either the prompt or the in-grid item, go to the one listener given
 * to setOnAddClick. getImageList filters the adapter's current data, so it reflects every add and
 * removal.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.FeedbackSubmitAdapter;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowFileListView implements BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    private View view;
    private LinearLayout llImagAdd;
    private RecyclerView recyclerView;
    private FeedbackSubmitAdapter submitAdapter;
    private View.OnClickListener mListener;
    private List<FileEntity> fileEntityList;

    public WorkFlowFileListView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        view        = LayoutInflater.from(mContext).inflate(R.layout.view_work_flow_supervison_file_list, null, false);
        llImagAdd    = view.findViewById(R.id.ll_add_file);
        recyclerView = view.findViewById(R.id.recycler_view);
        llImagAdd.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        fileEntityList = new ArrayList<>();
        // type 0: the trailing "add" item
        fileEntityList.add(new FileEntity(0));
        submitAdapter = new FeedbackSubmitAdapter(fileEntityList);
        submitAdapter.bindToRecyclerView(recyclerView);
        submitAdapter.setOnItemChildClickListener(this);
    }

    public View getView() {
        return view;
    }


    /**
     * Example: adding file A and then file B gives the order B, A, add item. This class shows the
     * prompt again nowhere after the first add.
     */
    public void addFile(FileEntity fileEntity) {
        llImagAdd.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        submitAdapter.addData(0, fileEntity);
    }

    /**
     * Builds a new list on each call, so editing the result does not change the grid; only type 1
     * entries are kept, which drops the add item.
     */
    public List<FileEntity> getImageList() {
        List<FileEntity> imgList = new ArrayList<>();
        List<FileEntity> fileList = submitAdapter.getData();
        if (fileList != null) {
            for (FileEntity entity : fileList) {
                // type 1: image
                if (entity.getType() == 1) {
                    imgList.add(entity);
                }
            }
        }
        return imgList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_del:
                // Removes the cell whose delete icon was tapped, using the adapter position passed
                // to the callback.
                submitAdapter.remove(position);
                break;
            // Forwards a tap on the grid's add item to the listener that setOnAddClick also
            // installs on the prompt container; the tap does nothing until that listener is set.
            case R.id.ll_add_file:
                if (mListener != null) {
                    mListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener is stored for grid clicks and also attached directly to the prompt container.
     */
    public void setOnAddClick(View.OnClickListener listener) {
        mListener = listener;
        llImagAdd.setOnClickListener(mListener);
    }
}
