/*
 * Checks a feedback before sending: content must be non-empty and at least one file is required.
 * It then joins the file uuids with commas and hands them to SendFeedBackModel.
 */
package com.zennebex.subway.core.supervisor.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

/**
 * @类描述：发送反馈的Presenter
 */
public class SendFeedBackPresenter extends BasePresenter<ISendFeedBackContract.ISendFeedBackView, BaseActivity> implements ISendFeedBackContract.ISendFeedBackPresenter {

    private final ISendFeedBackContract.ISendFeedBackModel feedBackModel;

    public SendFeedBackPresenter(ISendFeedBackContract.ISendFeedBackView view, BaseActivity activity) {
        super(view, activity);
        feedBackModel = new SendFeedBackModel(this);
    }

    @Override
    public void sendFeedBack(List<FileEntity> fileList, int fileType, int loophole, String content) {
        // With no view or activity, the call is dropped silently.
        if (getView() != null && getActivity() != null) {
            // Content is checked before files, so with both missing only the content toast
            // appears; -1 is passed as the code.
            if (StringUtils.isEmpty(content)) {
                getView().showToast(-1, "请输入反馈的内容");
            } else if (fileList == null || fileList.size() == 0) {
                getView().showToast(-1, "请上传影像资料");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Commas go only between entries, so uuids a, b and c become "a,b,c" and a single
                // file gives its uuid alone.
                for (int i = 0; i < fileList.size(); i++) {
                    stringBuilder.append(fileList.get(i).getUuid());
                    if (i < fileList.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                // Arguments are reordered here to match the model's signature.
                feedBackModel.sendFeedBack(loophole, stringBuilder.toString(), fileType, content);
            }
        }
    }
}
