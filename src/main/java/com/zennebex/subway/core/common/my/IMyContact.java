/*
 * Contract for loading personal info. Presenter and model share getMyInfo, and the view receives
 * the MyInfoEntity through onGetMyInfoListener.
 */
package com.zennebex.subway.core.common.my;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.MyInfoEntity;

/**
 * 个人信息
 *
 */
public interface IMyContact {

    interface IMyInfoView extends IBaseView {
        void onGetMyInfoListener(MyInfoEntity infoEntity);
    }


    interface IMyInfoModel {
        /**
         * 获取个人信息
         */
        void getMyInfo();
    }

    interface IMyInfoPresenter {
        void getMyInfo();
    }
}
