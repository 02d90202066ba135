/*
 * Shows a list of people passed in at creation and lets the user tick or untick each one by
 * tapping it. newInstance stores the list in the arguments, initBundle reads it into personList,
 * and initView hands it to TaskPersonAdapter. getCheckList then reports the current selection
 * through the adapter.
 */
package com.zennebex.subway.core.director.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.TaskPersonAdapter;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.entitiy.PersonEntity;

import java.io.Serializable;
import java.util.List;

public class PersonListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TaskPersonAdapter personAdapter;
    private List<PersonEntity> personList;
    private static final String PARAM = "param";

    public static PersonListFragment newInstance(List<PersonEntity> data) {
        Bundle args = new Bundle();
        // The cast requires a Serializable List implementation such as ArrayList; any other list
        // throws ClassCastException here.
        args.putSerializable(PARAM, (Serializable) data);
        PersonListFragment fragment = new PersonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_directir_select_person;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);

        if (mBundle != null) {
            @SuppressWarnings("unchecked")
            List<PersonEntity> temp = (List<PersonEntity>) mBundle.getSerializable(PARAM);
            personList = temp;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        personAdapter = new TaskPersonAdapter();
        personAdapter.bindToRecyclerView(recyclerView);
        personAdapter.setOnItemClickListener(this);

        // personList is null when no arguments were set, which gives an empty list.
        personAdapter.setNewData(personList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonEntity contacts = personAdapter.getItem(position);
        if (contacts != null) {
            // Toggles the flag on the entity itself and redraws all rows so the tapped row shows
            // its new state.
            contacts.setCheck(!contacts.isCheck());
            personAdapter.notifyDataSetChanged();
        }
    }

    public List<PersonEntity> getCheckList() {
        // Returns null before initView has created the adapter.
        return personAdapter == null ? null : personAdapter.getCheckList();
    }
}
