/*
 * Refuses an empty mobile number with a toast and passes any other value to VerifyModel without a
 * format check, unlike the add presenter, which tests the number with RegularUtils.isMobile.
 */
package com.zennebex.subway.core.director.person.verify;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.utils.StringUtils;

public class VerifyPresenter extends BasePresenter<IVerifyContract.IVerifyView, BaseActivity>
        implements IVerifyContract.IVerifyPresenter {
    private final VerifyModel model;

    public VerifyPresenter(IVerifyContract.IVerifyView iView, BaseActivity mActivity) {
        super(iView, mActivity);
        model = new VerifyModel(this);
    }

    @Override
    public void verifyPersonIsAdd(String mobile) {
        if (getView() == null || getActivity() == null)
            return;
        // Uses code -1 for this local message, where the model passes the ApiException's code.
        if (StringUtils.isEmpty(mobile)) {
            getView().showToast(-1, "校验的手机号码不能为空");
            return;
        }
        model.verifyPersonIsAdd(mobile);
    }
}
