/*
 * Checks the feedback input and joins the chosen files' uuids into one comma-separated string
 * before handing the request to FeedBackModel.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.entitiy.FileEntity;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<IFeedBackContract.FeedBackView, BaseActivity>
        implements IFeedBackContract.FeedBackPresenter {

    private final IFeedBackContract.FeedBackModel model;

    public FeedBackPresenter(IFeedBackContract.FeedBackView view, BaseActivity activity) {
        super(view, activity);
        model = new FeedBackModel(this);
    }

    @Override
    public void feedBack(String uuid, List<FileEntity> fileList, int fileType, int loophole) {
        if (getView() == null || getActivity() == null) return;
        // A null or empty file list is rejected with a toast, code -1, asking the user to upload
        // image material, and no request is sent.
        if (fileList == null || fileList.size() == 0) {
            getView().showToast(-1, "请上传影像资料");
            return;
        }

        StringBuilder builder = new StringBuilder();

        // Separators go only between entries: uuids a, b and c give "a,b,c", and a single file
        // gives its uuid alone.
        for (int i = 0; i < fileList.size(); i++) {
            builder.append(fileList.get(i).getUuid());
            if (i < fileList.size() - 1) {
                builder.append(",");
            }
        }
        model.feedBack(uuid, builder.toString(), fileType, loophole);
    }
}
