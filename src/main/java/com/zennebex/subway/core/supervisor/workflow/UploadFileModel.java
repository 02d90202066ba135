/*
 * Uploads one file as a multipart form together with its type and location, then passes the
 * server's string response to the view through onUploadFile. The form is built first. The request
 * then runs through HttpRxObservable with the presenter's activity. The view gets loading, then an
 * error toast or the success callback.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileModel extends BaseModel<UploadFilePresenter> implements IUploadFileContrat.IUploadFileModel {


    public UploadFileModel(UploadFilePresenter presenter) {
        super(presenter);
    }

    @Override
    public void uploadFile(File filePath, int fileType, String location) {
        // The form always carries fileType as decimal text and a location field, and a null
        // location is sent as an empty field rather than left out.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "" + fileType)
                .addFormDataPart("location", location == null ? "" : location);

        if (fileType == 1) {
            builder.addFormDataPart("file", filePath.getName(), RequestBody.create(MediaType.parse("video/*"), filePath));
        } else {
            builder.addFormDataPart("file", filePath.getName(), RequestBody.create(MediaType.parse("image/*"), filePath));
        }
        RequestBody body = builder.build();

        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().uploadFile(body), presenter.getActivity())
                .subscribe(new HttpRxObserver<String>() {

                    @Override
                    protected void onStart(Disposable d) {
                        presenter.getView().showLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        presenter.getView().closeLoading();
                        presenter.getView().showToast(e.getCode(), e.getMsg());
                    }

                    @Override
                    protected void onSuccess(String response) {
                        presenter.getView().closeLoading();
                        presenter.getView().onUploadFile(response);
                    }
                });
    }
}
