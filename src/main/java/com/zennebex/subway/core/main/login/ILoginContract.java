/*
 * Defines the login contract: the presenter takes raw user input, the model adds a code type for
 * the network call, and the view is called back when a code is sent or login succeeds.
 */
package com.zennebex.subway.core.main.login;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.UserEntity;

public interface ILoginContract {


    interface ILoginView extends IBaseView {

        //获取验证码成功
        void onGetCodeSuccess();

        //登录成功
        void onLoginSuccess(UserEntity userEntity);
    }

    interface ILoginPresenter {

        void getMsgCode(String mobile);

        void login(String mobile, String code, String regId);
    }

    interface ILoginModel {

        void getMsgCode(String mobile);

        void login(String mobile, String code, int codeType, String regId);
    }
}
