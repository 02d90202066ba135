/*
 * Defines the roles for checking a mobile number with the person service; the view's onVerify is
 * called once that check succeeds.
 */
package com.zennebex.subway.core.director.person.verify;

import com.zennebex.subway.core.base.IBaseView;

public interface IVerifyContract {
    interface IVerifyModel {
        void verifyPersonIsAdd(String mobile);
    }

    interface IVerifyView extends IBaseView {
        void onVerify();
    }

    interface IVerifyPresenter {
        void verifyPersonIsAdd(String mobile);
    }
}
