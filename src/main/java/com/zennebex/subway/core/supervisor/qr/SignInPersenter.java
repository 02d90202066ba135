/*
 * Presenter for sign-in that builds its own SignInModel bound to itself and forwards signIn only
 * while both the view and the activity are present.
 */
package com.zennebex.subway.core.supervisor.qr;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class SignInPersenter extends BasePresenter<ISignInContract.ISignInView, BaseActivity> implements ISignInContract.ISignInPersenter {

    private SignInModel model;

    public SignInPersenter(ISignInContract.ISignInView view, BaseActivity activity) {
        super(view, activity);
        model = new SignInModel(this);
    }


    @Override
    public void signIn(String uuid) {
        if (getActivity() == null || getView() == null) return;
        model.signIn(uuid);
    }
}
