/*
 * Declares the upload roles: presenter and model share one signature for a file, its type and a
 * location, and the view receives the resulting uuid string.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.IBaseView;

import java.io.File;

public interface IUploadFileContrat {

    interface IUploadFileView extends IBaseView {
        void onUploadFile(String fileUuid);
    }

    interface IUploadFilePresenter {
        void uploadFile(File filePath, int fileType, String location);
    }

    interface IUploadFileModel {
        void uploadFile(File filePath, int fileType, String location);
    }
}
