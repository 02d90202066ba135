/*
 * Shows the supervisor's personal page: a four-column grid with a MySupervisorHeadView header,
 * which holds account details and buttons, and a spacer footer. initView builds the list and wires
 * up the feedback button. initData fetches account info through MyInfoPresenter, which calls back
 * onGetMyInfoListener, and wires the logout button to a confirm dialog. Confirming runs
 * LoginOutPresenter, whose onLoginOut callback clears local user data and returns to the login
 * screen.
 */
package com.zennebex.subway.core.supervisor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.DirectorMyPersonAdapter;
import com.zennebex.subway.adapter.view.MySupervisorHeadView;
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

/**
 * 功能描述：总监：我的
 */
public class SupervisorMyFragment extends BaseFragment implements IMyContact.IMyInfoView, ILoginOutContract.ILoginOutView {


    private DirectorMyPersonAdapter myAdapter;
    private MySupervisorHeadView headView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static SupervisorMyFragment newInstance() {

        Bundle args = new Bundle();

        SupervisorMyFragment fragment = new SupervisorMyFragment();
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
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        myAdapter = new DirectorMyPersonAdapter();

        headView = new MySupervisorHeadView(getActivity());
        // The header is kept in a field because initData and onGetMyInfoListener use it later.
        myAdapter.addHeaderView(headView.getView());

        // A blank 36dp footer adds space under the last row.
        View footView = new View(getActivity());
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(getActivity(), 36)));
        myAdapter.addFooterView(footView);

        // Attaches the adapter, header and footer included, to the RecyclerView.
        myAdapter.bindToRecyclerView(recyclerView);


        headView.setOnMyFeedBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFeedBackListActivity.start(mContext);
            }
        });
    }

    private ILoginOutContract.IloginOutPersenter iloginOutPersenter;

    @Override
    protected void initData() {
        super.initData();
        // The cast assumes the host activity is a BaseActivity; the result arrives in
        // onGetMyInfoListener.
        myInfoPresenter = new MyInfoPresenter(this, (BaseActivity) getActivity());
        myInfoPresenter.getMyInfo();

        iloginOutPersenter = new LoginOutPresenter(this,getBaseActivity());
        // headView is set in initView; when it is null, the logout button is left without a
        // listener.
        if(null != headView){
            headView.setOnLoginOutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logout runs only after the positive button; the negative button has no
                    // listener and just closes the dialog.
                    new AlertDialog.Builder(getBaseActivity())
                            .setTitle("提示").setMessage("确定要退出吗？")
                            .setNegativeButton("取消",null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            iloginOutPersenter.loginOut();
                        }
                    }).show();
                }
            });
        }
    }

    private IMyContact.IMyInfoPresenter myInfoPresenter;

    @Override
    public void onGetMyInfoListener(MyInfoEntity infoEntity) {
        // Nothing is updated when the entity or its account is null, so the header keeps whatever
        // it showed before.
        if (infoEntity != null) {
            AccountEntity accountBean = infoEntity.getAccount();
            if (accountBean != null) {
                headView.setAccountInfo(accountBean);
            }
        }
    }



    @Override
    public void onLoginOut() {
        // Clears the stored user first, then closes every activity that AppManager tracks, then
        // opens the login screen from this fragment's activity.
        UserLocalManger.clear();
        AppManager.getAppManager().finishAllActivity();
        LoginActivity.start(getBaseActivity());
    }
}
