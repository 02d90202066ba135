/*
 * Base fragment that inflates getLayoutId, binds views, then calls initBundle, initView and
 * initData in that order. Loading and toast calls are forwarded to the hosting BaseActivity.
 * Bindings are released in onDestroyView.
 */
package com.zennebex.subway.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Fragment：设置布局、绑定控件；EventBus由子类自己注册
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {

    protected Context mContext;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach so subclasses have a context before the view exists.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read before initView so view setup can use them. This may be null when
        // none were set.
        initBundle(getArguments());
        initView(view);
        initData();
        return view;
    }

    protected void initBundle(Bundle mBundle) {
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    public BaseActivity getBaseActivity() {
        // The host must be a BaseActivity, or this throws ClassCastException. It returns null
        // while the fragment is not attached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        // Delegates so the fragment shares the activity's single loading dialog.
        getBaseActivity().showLoading();
    }

    @Override
    public void closeLoading() {
        getBaseActivity().closeLoading();
    }

    @Override
    public void showToast(int code, String msg) {
        getBaseActivity().showToast(code, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null check covers a view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
