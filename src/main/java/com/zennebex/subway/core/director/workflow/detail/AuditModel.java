/*
 * Sends an audit decision for one record to the workflow API and reports back through the
 * presenter's view. Loading is shown when the request starts and closed on both error and success.
 * After that the view gets either a toast with the error code and message or onAudit.
 */
package com.zennebex.subway.core.director.workflow.detail;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class AuditModel extends BaseModel<AuditPresenter> implements IAuditContract.IAuditModel {
    public AuditModel(AuditPresenter presenter) {
        super(presenter);
    }

    @Override
    public void audit(String uuid, int isAudit) {
        // When the base model's isEmpty check holds, nothing is sent and the view gets no callback
        // at all.
        if (!isEmpty()) {
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getWorkFlowAPiService().audit(uuid, isAudit),
                    presenter.getActivity()
            ).subscribe(new HttpRxObserver<String>() {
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
                    presenter.getView().onAudit();
                }
            });
        }
    }
}
