/*
 * Passes the logout action straight to a LoginOutModel built with this presenter, so the model can
 * reach this presenter's view and activity; no input is checked here.
 */
package com.zennebex.subway.core.main.login;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class LoginOutPresenter extends BasePresenter<ILoginOutContract.ILoginOutView, BaseActivity> implements ILoginOutContract.IloginOutPersenter {

    /**
     * Field initializers run after the superclass constructor, so the view and activity are
     * already set when the model receives this presenter.
     */
    private final ILoginOutContract.ILoginOutModel model = new LoginOutModel(this);

    public LoginOutPresenter(ILoginOutContract.ILoginOutView view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    public void loginOut() {
        model.loginOut();
    }
}
