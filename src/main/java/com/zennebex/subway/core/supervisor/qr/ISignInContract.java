/*
 * Groups the view, model and presenter interfaces for signing in with a uuid, where the view's
 * onSignIn reports success.
 */
package com.zennebex.subway.core.supervisor.qr;

import com.zennebex.subway.core.base.IBaseView;

public interface ISignInContract {

    interface ISignInView extends IBaseView {

        void onSignIn();
    }

    interface ISignInModel {

        void signIn(String uuid);
    }

    interface ISignInPersenter {
        void signIn(String uuid);
    }
}
