/*
 * Declares the contract for sending feedback: the presenter accepts file entities, and the model
 * accepts their uuids already joined into one string.
 */
package com.zennebex.subway.core.supervisor.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.List;

/**
 * @类描述：意见发送反馈的契约类
 */
public interface ISendFeedBackContract {
    interface ISendFeedBackView extends IBaseView {
        void onSendFeedBack();
    }

    interface ISendFeedBackPresenter {
        void sendFeedBack(List<FileEntity> fileList, int fileType, int loophole, String content);
    }

    interface ISendFeedBackModel {
        /**
         * The argument order differs from the presenter's method, so match call sites by name.
         */
        void sendFeedBack(int loophole, String fileIds, int fileType, String content);
    }
}
