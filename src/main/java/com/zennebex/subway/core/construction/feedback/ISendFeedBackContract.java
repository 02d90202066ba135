/*
 * Declares the roles for submitting feedback: the presenter takes a list of FileEntity
 * attachments, the model takes them already joined into one string with level, file type and
 * content, and the view is told on success.
 */
package com.zennebex.subway.core.construction.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.List;

public interface ISendFeedBackContract {


    interface ISendFeedBackView extends IBaseView {

        void onSendFeedBack();
    }



    interface ISendFeedBackModel {


        /*最终上传*/
        void sendFeedBack(int infoLevel, String file, int fileType, String content);

    }



    interface ISendFeedBackPresenter {

        void sendFeedBack(List<FileEntity> file, int fileType, int loophole, String content);




    }




}
