/*
 * Checks that a workflow feedback has attachments and joins their uuids into one comma-separated
 * string. It passes that string, with the item uuid, file type and loopholeNum, to FeedBackModel.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<IFeedBackContract.FeedBackView, BaseActivity> implements IFeedBackContract.FeedBackPresenter {

    private final IFeedBackContract.FeedBackModel model;

    public FeedBackPresenter(IFeedBackContract.FeedBackView view, BaseActivity activity) {
        super(view, activity);
        model = new FeedBackModel(this);
    }

    @Override
    public void feedBack(String uuid, List<FileEntity> fileList, int fileType, int loopholeNum) {
        if (getView() == null || getActivity() == null)
            return;
        // A null or empty list shows the -1 toast and returns before the model, so no request is
        // made without files.
        if (fileList == null || fileList.size() == 0) {
            getView().showToast(-1, "请上传影像资料");
            return;
        }
        //拼接字符串
        StringBuilder builder = new StringBuilder();
        // A comma follows every uuid except the last, so uuids x and y become x,y.
        for (int i = 0; i < fileList.size(); i++) {
            builder.append(fileList.get(i).getUuid());
            if (i < fileList.size() - 1) {
                builder.append(",");
            }
        }
        model.feedBack(uuid, builder.toString(), fileType, loopholeNum);
    }

}
