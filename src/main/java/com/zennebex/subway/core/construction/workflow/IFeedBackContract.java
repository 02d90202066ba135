/*
 * Declares the workflow feedback roles: the presenter takes FileEntity objects, the model takes
 * their uuids already joined into the fileList string, and the view gets a bare onFeedBack on
 * success.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.List;

public interface IFeedBackContract {

    interface FeedBackModel {
        //反馈
        void feedBack(String uuid, String fileList, int fileType, int loopholeNum);
    }

    interface FeedBackPresenter {
        //反馈
        void feedBack(String uuid, List<FileEntity> fileList, int fileType, int loopholeNum);
    }

    interface FeedBackView extends IBaseView {
        void onFeedBack();
    }
}
