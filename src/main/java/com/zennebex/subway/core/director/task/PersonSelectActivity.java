/*
 * Lets the user pick people for a task from three tabbed lists, pre-checks anyone already chosen,
 * and hands the picks back over EventBus. start passes the caller's current selection as a
 * Serializable extra, and initView reads it and sets up the tabs. initData then asks a
 * PersonListPresenter for the lists, which arrive in onGetPersonList. That callback marks matching
 * people as checked by account UUID and builds one PersonListFragment per list. On submit, the
 * fragments' checked people are merged, posted as a List<PersonEntity>, and the screen closes.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ViewPagerAdapter;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.common.personlist.IPersonListContract;
import com.zennebex.subway.core.common.personlist.PersonListPresenter;
import com.zennebex.subway.entitiy.PersonEntity;
import com.zennebex.subway.entitiy.TaskPersonListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonSelectActivity extends BaseActivity implements IPersonListContract.IPersonListView {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Intent extra key, shared by start, which writes it, and initView, which reads it.
     */
    private static final String PARAM_CHECK_LIST = "param_check_list";
    private String tabs[] = {"安全", "质量", "施工方"};
    private PersonListFragment safeFragment;
    private PersonListFragment qualityFragment;
    private PersonListFragment constructionFragment;
    /**
     * Selection passed in by the caller; it stays null if no extra was sent, and then nothing is
     * pre-checked.
     */
    private List<PersonEntity> checkList;

    public static void start(Context context, List<PersonEntity> checkList) {
        Intent intent = new Intent(context, PersonSelectActivity.class);
        // The cast only succeeds if the runtime list type is Serializable, as ArrayList is.
        intent.putExtra(PARAM_CHECK_LIST, (Serializable) checkList);
        context.startActivity(intent);
    }


    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_select_person;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("指派人员");
        }
        if (getIntent() != null) {
            checkList = (List<PersonEntity>) getIntent().getSerializableExtra(PARAM_CHECK_LIST);
        }

        // Tab order must match the fragment order used when building the adapter: safe, quality,
        // construction.
        tabLayout.addTab(tabLayout.newTab().setText(tabs[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[2]));

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        IPersonListContract.IPersonListPresenter presenter = new PersonListPresenter(this, this);
        presenter.getPersonList();
    }

    @Override
    public void onGetPersonList(TaskPersonListEntity personListEntity) {
        // On a null result no fragments are created, so the pager stays empty and onSubmitClick
        // does nothing until a list arrives.
        if (personListEntity == null) {
            return;
        }
        List<PersonEntity> safeList = personListEntity.getSafe();
        List<PersonEntity> qualityList = personListEntity.getQuality();
        List<PersonEntity> constructionList = personListEntity.getConstruction();

        // Pre-checking runs whenever a selection came in; each list is matched against it.
        if (checkList != null && checkList.size() > 0) {
            // People matched in the safe list are removed from this copy, so only still-unmatched
            // people are searched for in the other two lists.
            List<PersonEntity> checkListCopy = new ArrayList<>();
            checkListCopy.addAll(checkList);
            for (PersonEntity checkEntity : checkList) {
                for (int i = 0; safeList != null && i < safeList.size(); i++) {
                    if (checkEntity.getAccountUuid().equals(safeList.get(i).getAccountUuid())) {
                        // Removing from the copy rather than from checkList avoids a
                        // ConcurrentModificationException on the list being iterated.
                        checkListCopy.remove(checkEntity);
                        safeList.get(i).setCheck(true);
                    }
                }
            }

            // The remaining people are matched against both the quality and the construction list,
            // so one person can be checked in both.
            if (checkListCopy.size() > 0) {
                for (PersonEntity checkEntity : checkListCopy) {
                    for (int i = 0; qualityList != null && i < qualityList.size(); i++) {
                        if (checkEntity.getAccountUuid().equals(qualityList.get(i).getAccountUuid())) {
                            qualityList.get(i).setCheck(true);
                        }
                    }
                }
            }
            if (checkListCopy.size() > 0) {
                for (PersonEntity checkEntity : checkListCopy) {
                    for (int i = 0; constructionList != null && i < constructionList.size(); i++) {
                        if (checkEntity.getAccountUuid().equals(constructionList.get(i).getAccountUuid())) {
                            constructionList.get(i).setCheck(true);
                        }
                    }
                }
            }
            checkListCopy.clear();
        }

        List<Fragment> fragmentList = new ArrayList<>();

        // Each fragment receives the entity lists whose check flags were just set, so the
        // pre-checked state shows in its rows.
        safeFragment = PersonListFragment.newInstance(safeList);
        qualityFragment = PersonListFragment.newInstance(qualityList);
        constructionFragment = PersonListFragment.newInstance(constructionList);

        fragmentList.add(safeFragment);
        fragmentList.add(qualityFragment);
        fragmentList.add(constructionFragment);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        // All three tabs are kept, so submitting reads every tab's checks, seen or not.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // Fragments exist only after onGetPersonList has run with a non-null result.
        if (safeFragment != null && qualityFragment != null) {
            List<PersonEntity> safeList = safeFragment.getCheckList();
            List<PersonEntity> qualityList = qualityFragment.getCheckList();
            List<PersonEntity> constructionList = constructionFragment.getCheckList();
            // If no fragment returns a list, the screen closes without posting, and the caller
            // keeps its previous selection.
            if (safeList == null && qualityList == null && constructionList == null) {
                finish();
            } else {
                List<PersonEntity> checkList = new ArrayList<>();
                if (safeList != null) {
                    checkList.addAll(safeList);
                }
                if (qualityList != null) {
                    checkList.addAll(qualityList);
                }
                if (constructionList != null) {
                    checkList.addAll(constructionList);
                }
                // An empty merge is not posted. For example, 2 safe checks, a null quality list
                // and 1 construction check post one list of 3 people.
                if (checkList.size() > 0) {
                    EventBus.getDefault().post(checkList);
                }
                finish();
            }
        }
    }
}
