/*
 * Presenter for file uploads. It creates its own UploadFileModel and forwards each uploadFile call
 * to it unchanged, with no checks on the file, type or location. The model reports results through
 * this presenter's view.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

import java.io.File;

public class UploadFilePresenter extends BasePresenter<IUploadFileContrat.IUploadFileView, BaseActivity> implements IUploadFileContrat.IUploadFilePresenter{
    private final IUploadFileContrat.IUploadFileModel model;

    public UploadFilePresenter(IUploadFileContrat.IUploadFileView view, BaseActivity activity) {
        super(view, activity);
        model = new UploadFileModel(this);
    }

    @Override
    public void uploadFile(File filePath, int fileType, String location) {
        model.uploadFile(filePath, fileType, location);
    }

}
