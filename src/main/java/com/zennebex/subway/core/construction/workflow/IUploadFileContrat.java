/*
 * Declares the upload roles: presenter and model share uploadFile with a File, a numeric type and
 * a location, and the view receives the response string.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.IBaseView;

import java.io.File;

public interface IUploadFileContrat {

    interface IUploadFileView extends IBaseView {

        void onUploadFile(String fileUuid);

    }

    interface IUploadFileModel {

        void uploadFile(File file, int fileType, String location);

    }

    interface IUploadFilePresenter {

        void uploadFile(File file, int fileType, String location);

    }

}
