/*
 * Shows the company user's page: a RecyclerView with an account header and a spacer footer,
 * account data loaded through MyInfoPresenter, and a logout button that asks for confirmation
 * before calling LoginOutPresenter. After logout succeeds, stored user data is cleared, AppManager
 * is told to finish all activities and the login screen is started.
 */
package com.zennebex.subway.core.company;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.DirectorMyPersonAdapter;
import com.zennebex.subway.adapter.view.MyCompanyHeadView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.common.my.IMyContact;
import com.zennebex.subway.core.common.my.MyInfoPresenter;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.core.main.login.ILoginOutContract;
import com.zennebex.subway.core.main.login.LoginOutPresenter;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.AccountEntity;
import com.zennebex.subway.entitiy.MyInfoEntity;
import com.zennebex.subway.utils.DisplayUtil;

public class CompanyMyFragment extends BaseFragment implements IMyContact.IMyInfoView,
        ILoginOutContract.ILoginOutView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IMyContact.IMyInfoPresenter myInfoPresenter;
    private DirectorMyPersonAdapter myAdapter;
    /**
     * Created in initView; initData attaches the logout listener to it and onGetMyInfoListener
     * fills it, so initView has to run before both.
     */
    private MyCompanyHeadView headView;

    public static CompanyMyFragment newInstance() {

        Bundle args = new Bundle();

        CompanyMyFragment fragment = new CompanyMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_my;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new DirectorMyPersonAdapter();
        headView = new MyCompanyHeadView(getActivity());
        // The header is added before the footer and before binding, so the account view sits above
        // every list row.
        myAdapter.addHeaderView(headView.getView());

        View footView = new View(getActivity());
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipTopx(getActivity(), 36f)));
        myAdapter.addFooterView(footView);
        myAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // A new presenter is created on each initData call, and the account info request is sent
        // right away.
        myInfoPresenter = new MyInfoPresenter(this, (BaseActivity) getActivity());
        myInfoPresenter.getMyInfo();

        // Declared final so the dialog's anonymous click listener can capture it.
        final ILoginOutContract.IloginOutPersenter iloginOutPersenter = new
                LoginOutPresenter(this, getBaseActivity());

        // If initView has not created the header yet, no logout listener is attached and the
        // button does nothing.
        if (headView != null) {
            headView.setOnLoginOutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The negative button only dismisses the dialog; loginOut runs only from the
                    // positive button.
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("提示")
                            .setMessage("确定要退出吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.
                                    OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface,
                                                            int i) {
                                            iloginOutPersenter.loginOut();
                                        }
                                    }).show();
                }
            });
        }
    }


    @Override
    public void onGetMyInfoListener(MyInfoEntity infoEntity) {
        // A null info object or null account leaves the header as it was.
        if (infoEntity != null) {
            AccountEntity accountBean = infoEntity.getAccount();
            if (accountBean != null) {
                headView.setAccountInfo(accountBean);
            }
        }
    }

    @Override
    public void onLoginOut() {
        // Local user data is cleared first, then the activity stack is closed, and the login
        // screen is launched last using this fragment's activity as the context.
        UserLocalManger.clear();
        AppManager.getAppManager().finishAllActivity();
        LoginActivity.start(getBaseActivity());
    }
}
