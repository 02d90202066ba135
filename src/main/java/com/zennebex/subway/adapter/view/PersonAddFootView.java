/*
 * Footer for the person detail list: inflates view_person_font and turns a click on its add row
 * into an OnFootClickListener.onFootClick call.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennebex.subway.R;

/**
 * 人员详情列表 添加人员footView
 */

public class PersonAddFootView {
    private Context mContext;
    private final LayoutInflater layoutInflater;
    private View mView;
    private LinearLayout llAdd;
    public PersonAddFootView(Context context){
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        init();
    }
    private void init(){
        // If inflation is skipped, mView and llAdd stay null, so getView returns null and
        // setOnFootClickListener does nothing.
        if(layoutInflater != null){
            mView = layoutInflater.inflate(R.layout.view_person_font,null, false);
            llAdd = mView.findViewById(R.id.ll_person_add);
        }
    }

    public View getView(){
        return mView;
    }

    public void setOnFootClickListener(final OnFootClickListener listener) {
        if(llAdd != null){
            // The click is wrapped so that the row calls onFootClick without passing the clicked
            // View; a later call replaces the earlier wrapper.
            llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFootClick();
                }
            });
        }
    }

    public interface OnFootClickListener{
        public void onFootClick();
    }

}
