/*
 * Defines the feedback roles. The presenter takes a list of FileEntity objects, the model takes
 * their uuids as one string, and the view's onFeedBack signals success.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.List;

public interface IFeedBackContract {

    interface FeedBackModel {
        /**
         * 督查上传反馈
         *
         * @param fileUuids 上传文件uuid集合
         */
        void feedBack(String uuid, String fileUuids, int fileType, int loophole);

    }

    interface FeedBackPresenter {
        void feedBack(String uuid, List<FileEntity> fileList, int fileType, int loophole);

    }

    interface FeedBackView extends IBaseView {
        void onFeedBack();

    }
}
