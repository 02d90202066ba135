/*
 * Presenter that passes getMyInfo calls straight to its own MyInfoModel, which sends results to
 * the view given at construction.
 */
package com.zennebex.subway.core.common.my;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class MyInfoPresenter extends BasePresenter<IMyContact.IMyInfoView, BaseActivity> implements IMyContact.IMyInfoPresenter {

    /**
     * Built during field initialization; the model keeps this presenter and reads its view and
     * activity only when getMyInfo runs.
     */
    private final IMyContact.IMyInfoModel myInfoModel = new MyInfoModel(this);

    public MyInfoPresenter(IMyContact.IMyInfoView iView, BaseActivity activity) {
        super(iView, activity);
    }

    @Override
    public void getMyInfo() {
        myInfoModel.getMyInfo();
    }
}
