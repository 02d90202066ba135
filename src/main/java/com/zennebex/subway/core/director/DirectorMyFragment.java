/*
 * Shows the director's profile page: a header with account details, logout, feedback and
 * add/delete controls above a four-column grid of people grouped into sections. MyInfoPresenter
 * fetches the profile, and onGetMyInfoListener fills the header and, for account type 4 only,
 * builds the sectioned list. A successful delete or an add-person event on EventBus calls
 * getMyInfo again, so the grid is rebuilt from fresh data. The feedback count is requested on
 * every resume and shown in the header. EventBus registration happens in initData and is undone in
 * onDestroy.
 */
package com.zennebex.subway.core.director;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.DirectorMyPersonAdapter;
import com.zennebex.subway.adapter.view.MyHeadView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.common.my.IMyContact;
import com.zennebex.subway.core.common.my.MyInfoPresenter;
import com.zennebex.subway.core.director.feedback.FeedBackNumberPresenter;
import com.zennebex.subway.core.director.feedback.IFeedBackNumberContract;
import com.zennebex.subway.core.director.person.PersonAddOneActivity;
import com.zennebex.subway.core.director.person.del.DelPersonPresenter;
import com.zennebex.subway.core.director.person.del.IDelPersonContract;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.core.main.login.ILoginOutContract;
import com.zennebex.subway.core.main.login.LoginOutPresenter;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.AccountEntity;
import com.zennebex.subway.entitiy.MyInfoEntity;
import com.zennebex.subway.entitiy.MyPersonEntity;
import com.zennebex.subway.entitiy.MyPersonSection;
import com.zennebex.subway.entitiy.PersonAddEntity;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DirectorMyFragment extends BaseFragment implements IMyContact.IMyInfoView, IDelPersonContract.IDelPersonView, BaseQuickAdapter.OnItemChildClickListener, ILoginOutContract.ILoginOutView, IFeedBackNumberContract.IFeedBackNumberView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the MyPersonSection rows, with the header view above them and a spacer footer below.
     */
    private DirectorMyPersonAdapter myAdapter;
    private IMyContact.IMyInfoPresenter myInfoPresenter;
    private MyHeadView headView;

    private IDelPersonContract.IDelPersonPresenter delPersonPresenter;
    /**
     * Created on the first delete tap and reused; every tap sets the title, message and buttons
     * again before showing it.
     */
    private AlertDialog.Builder builder;

    //意见反馈数量
    private FeedBackNumberPresenter numberPresenter;

    public static DirectorMyFragment newInstance() {
        Bundle args = new Bundle();
        DirectorMyFragment fragment = new DirectorMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_director_my;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Four columns per row in the person grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        myAdapter = new DirectorMyPersonAdapter();
        headView = new MyHeadView(getActivity());
        myAdapter.addHeaderView(headView.getView());
        //添加布局
        View footView = new View(getActivity());
        // An empty 36dp view used as a footer, so the last row ends with blank space below it.
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(getActivity(), 36)));
        myAdapter.addFooterView(footView);
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        // The cast assumes the host activity is a BaseActivity.
        myInfoPresenter = new MyInfoPresenter(this, (BaseActivity) getActivity());

        myInfoPresenter.getMyInfo();

        delPersonPresenter = new DelPersonPresenter(this, getBaseActivity());

        // Declared final so the anonymous click listener below can capture it; the logout result
        // comes back through onLoginOut.
        final ILoginOutContract.IloginOutPersenter iloginOutPersenter = new LoginOutPresenter(this, getBaseActivity());
        // headView is created in initView; if it is missing, no logout listener is attached.
        if (null != headView) {
            headView.setOnLoginOutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("提示")
                            .setMessage("确定要退出吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    iloginOutPersenter.loginOut();
                                }
                            })
                            .show();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == numberPresenter)
            numberPresenter = new FeedBackNumberPresenter(this, getBaseActivity());
        // Runs on every resume, so the count updates after returning from the feedback screen; the
        // result arrives in onGetFeedBackNumber.
        numberPresenter.getFeedBackNumber();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetMyInfoListener(MyInfoEntity infoEntity) {
        // A null response leaves both the header and the grid unchanged.
        if (null == infoEntity) return;
        AccountEntity accountBean = infoEntity.getAccount();
        if (null != accountBean) {
            headView.setAccountInfo(accountBean);
        }

        // Only account type 4 gets the person grid and the add/delete handlers; any other type
        // keeps its old adapter data and gets only the feedback listener below.
        if (null != accountBean && accountBean.getAccountType() == 4) {
            // Sections are added in a fixed order: safety, quality, company, constructor. Each
            // header is added even when its list is empty, so an empty quality list gives the
            // quality header followed directly by the company header.
            List<MyPersonSection> dataList = new ArrayList<>();

            List<MyPersonEntity> safeList = infoEntity.getSafeSupervisorList();
            // Only the safety header uses the three-argument constructor; the meaning of the extra
            // flag lives in MyPersonSection.
            MyPersonSection safeSection = new MyPersonSection(true, "安全", true);
            dataList.add(safeSection);
            if (null != safeList && safeList.size() > 0) {
                setSectionList(dataList, safeList);
            }

            List<MyPersonEntity> qualityList = infoEntity.getQualitySupervisorList();
            MyPersonSection zhiLiangSection = new MyPersonSection(true, "质量");
            dataList.add(zhiLiangSection);
            if (null != qualityList && qualityList.size() > 0) {
                setSectionList(dataList, qualityList);
            }

            List<MyPersonEntity> companyList = infoEntity.getCompanyContact();
            MyPersonSection companySection = new MyPersonSection(true, "公司");
            dataList.add(companySection);
            if (null != companyList && companyList.size() > 0) {
                setSectionList(dataList, companyList);
            }

            List<MyPersonEntity> constructorList = infoEntity.getConstructorList();
            MyPersonSection constructorSection = new MyPersonSection(true, "施工方");
            dataList.add(constructorSection);
            if (null != constructorList && constructorList.size() > 0) {
                setSectionList(dataList, constructorList);
            }

            // Replaces the whole list, so a reload after a delete or add shows only what the
            // server returned.
            myAdapter.setNewData(dataList);


            // These listeners are reassigned on each profile response, replacing the previous
            // ones.
            headView.setOnAddPersonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonAddOneActivity.start(getActivity(), true);
                }
            });

            headView.setOnShowDelListener(new MyHeadView.onShowDelListener() {
                @Override
                public void onShowDel(boolean isShow) {
                    // Passes the header's delete-mode toggle to the adapter so it shows or hides
                    // the delete icons.
                    myAdapter.showDel(isShow);
                }
            });
        }

        // Set for every account type, unlike the add and delete handlers above.
        headView.setOnFeedBackLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackListActivity.start(getBaseActivity());
            }
        });

    }

    /**
     * Wraps each entity in a MyPersonSection and appends them after the header already in
     * dataList, keeping their order; despite the parameter name, it is used for all four lists.
     */
    private void setSectionList(List<MyPersonSection> dataList, List<MyPersonEntity> qualityList) {
        List<MyPersonSection> sectionList = new ArrayList<>();
        for (MyPersonEntity entity : qualityList) {
            MyPersonSection section = new MyPersonSection(entity);
            sectionList.add(section);
        }
        dataList.addAll(sectionList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the delete icon are handled; other child views do nothing.
        if (view.getId() == R.id.img_del) {
            final MyPersonSection section = (MyPersonSection) adapter.getItem(position);
            // Rows with no entity, such as section headers, are ignored.
            if (null == section || null == section.t) return;
            MyPersonEntity entity = section.t;
            final String accountId = entity.getAccountUuid();
            final String accountName = entity.getAccountName();
            // With an empty account id no dialog appears, because there is nothing to send for
            // deletion.
            if (!StringUtils.isEmpty(accountId)) {
                if (null == builder) {
                    builder = new AlertDialog.Builder(getBaseActivity());
                }
                // The builder is shared, so each call overwrites the previous title, message and
                // buttons; the message names the person being removed.
                builder.setTitle("提示")
                        .setMessage("确定要删除" + accountName + "吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The server result comes back through onDelPersonListener.
                                delPersonPresenter.delPerson(accountId);

                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onDelPersonListener() {
        T.showShort("删除成功");
        // Fetches the profile again so the grid is rebuilt without the deleted person.
        myInfoPresenter.getMyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPersonEventListener(List<PersonAddEntity> eventList) {
        myInfoPresenter.getMyInfo();
    }

    @Override
    public void onLoginOut() {
        // Clears stored user data, finishes every tracked activity, then starts the login screen.
        // Login starts last so it is not among the activities being finished.
        UserLocalManger.clear();
        AppManager.getAppManager().finishAllActivity();
        LoginActivity.start(getBaseActivity());
    }

    @Override
    public void onGetFeedBackNumber(Integer number) {
        // The count can arrive when there is no header; in that case it is dropped.
        if (null != headView)
            headView.setnotificationNumber(number);
    }
}
