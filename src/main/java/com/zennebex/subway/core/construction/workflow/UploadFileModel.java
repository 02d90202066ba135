/*
 * Uploads one media file as a multipart form for UploadFilePresenter. uploadFile builds a form
 * with fileType, location and a file part, then sends it through the workflow API's uploadFile,
 * wrapped by HttpRxObservable on the presenter's activity. It reports to the presenter's view:
 * loading on start, closed on either outcome, then a toast or onUploadFile with the response
 * string.
 */
package com.zennebex.subway.core.construction.workflow;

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


    public UploadFileModel(UploadFilePresenter persenter) {
        super(persenter);
    }

    @Override
    public void uploadFile(File filePath, int fileType, String location) {
        //上传文件
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType + "")
                .addFormDataPart("location", location == null ? "" : location);
        if (fileType == 1) {
            builder.addFormDataPart("file", filePath.getName(), RequestBody.create(MediaType.parse("video/*"), filePath));
        } else {
            builder.addFormDataPart("file", filePath.getName(), RequestBody.create(MediaType.parse("image/*"), filePath));
        }

        RequestBody requestBody = builder.build();

        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().uploadFile(requestBody)
                , presenter.getActivity())
                .subscribe(new HttpRxObserver<String>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        presenter.getView().showLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        presenter.getView().closeLoading();
                        presenter.getView().showToast(ex.getCode(), ex.getMsg());
                    }

                    @Override
                    protected void onSuccess(String response) {
                        presenter.getView().closeLoading();
                        presenter.getView().onUploadFile(response);
                    }
                });
    }



}
