/*
 * Validates a feedback submission and hands it to SendFeedBackModel. Content must be non-empty and
 * at least one attachment present; otherwise a toast with code -1 is shown and nothing is sent.
 */
package com.zennebex.subway.core.construction.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

public class SendFeedBackPresenter extends BasePresenter<ISendFeedBackContract.ISendFeedBackView, BaseActivity> implements ISendFeedBackContract.ISendFeedBackPresenter{
    private final ISendFeedBackContract.ISendFeedBackModel feedBackModel;

    public SendFeedBackPresenter(ISendFeedBackContract.ISendFeedBackView view, BaseActivity activity) {
        super(view, activity);
        feedBackModel = new SendFeedBackModel(this);
    }


    /*最终的反馈*/
    @Override
    public void sendFeedBack(List<FileEntity> fileList, int fileType, int loophole, String content) {
        // Without a view and an activity the request is dropped silently, since the toasts here
        // and the model's request and callbacks all use them.
        if (getView() == null || getActivity() == null) return;

        if (StringUtils.isEmpty(content)) {
            getView().showToast(-1, "请输入反馈的内容");
            return;
        }


        if (fileList == null || fileList.size() == 0) {
            getView().showToast(-1, "请上传影像资料");
            return;
        }

        //拼接字符串
        StringBuilder builder = new StringBuilder();
        // Joins the attachment uuids with commas and no trailing separator: uuids a, b, c give
        // a,b,c, and a single file gives just its uuid.
        for (int i = 0; i < fileList.size(); i++) {
            builder.append(fileList.get(i).getUuid());
            if (i < fileList.size() - 1) {
                builder.append(",");
            }
        }

        // loophole fills the model's first parameter, infoLevel, and the joined uuids fill file.
        feedBackModel.sendFeedBack(loophole, builder.toString(), fileType, content);
    }

}
