/*
 * Checks raw login input before handing it to LoginModel. A missing view or activity drops the
 * call silently, and each failed check shows a toast with code -1 and stops.
 */
package com.zennebex.subway.core.main.login;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.utils.RegularUtils;
import com.zennebex.subway.utils.StringUtils;

public class LoginPresenter extends BasePresenter<ILoginContract.ILoginView, BaseActivity>
        implements ILoginContract.ILoginPresenter {

    private final LoginModel model;

    public LoginPresenter(ILoginContract.ILoginView view, BaseActivity activity) {
        super(view, activity);
        model = new LoginModel(this);
    }

    @Override
    public void getMsgCode(String mobile) {
        if (getView() == null || getActivity() == null) {
            return;
        }
        if (StringUtils.isEmpty(mobile)) {
            getView().showToast(-1, getActivity().getString(R.string.hint_input_phone));
            return;
        }
        // The format check comes after the empty check, so an empty number gets the input hint
        // rather than the format error.
        if (!RegularUtils.isMobile(mobile)) {
            getView().showToast(-1, "手机号格式错误");
            return;
        }

        model.getMsgCode(mobile);

    }

    @Override
    public void login(String mobile, String code, String registerId) {

        // Both are needed, since the hints below are read from the activity's string resources.
        if (getView() == null || getActivity() == null) {
            return;
        }

        if (StringUtils.isEmpty(mobile)) {
            getView().showToast(-1, getActivity().getString(R.string.hint_input_phone));
            return;
        }

        if (!RegularUtils.isMobile(mobile)) {
            getView().showToast(-1, "手机号格式错误");
            return;
        }

        if (StringUtils.isEmpty(code)) {
            getView().showToast(-1, getActivity().getString(R.string.hint_input_msg_code));
            return;
        }

        // Only length is checked: "123" is rejected, but any string of four or more characters
        // passes, digits or not.
        if (code.length() < 4) {
            getView().showToast(-1, "验证码最少为4位数字");
            return;
        }
        // Code type is fixed at 1, so the view never supplies it; the model passes it to
        // codeLogin.
        model.login(mobile, code, 1, registerId);
    }
}
