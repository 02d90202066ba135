/*
 * Defines the logout contract: the presenter and model each expose one logout call, and the view
 * is notified through onLoginOut.
 */
package com.zennebex.subway.core.main.login;

import com.zennebex.subway.core.base.IBaseView;

public interface ILoginOutContract {

    interface ILoginOutView extends IBaseView{
        void onLoginOut();
    }

    interface IloginOutPersenter{
        void loginOut();
    }

    interface  ILoginOutModel{
        void loginOut();
    }
}
