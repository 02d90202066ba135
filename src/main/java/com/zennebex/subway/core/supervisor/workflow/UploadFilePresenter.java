/*
 * Presenter for file upload that creates an UploadFileModel tied to itself and passes each upload
 * request straight through to it with the same file, type and location.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

import java.io.File;

public class UploadFilePresenter extends BasePresenter<IUploadFileContrat.IUploadFileView, BaseActivity>
        implements IUploadFileContrat.IUploadFilePresenter {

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
