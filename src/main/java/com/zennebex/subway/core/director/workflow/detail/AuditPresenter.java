/*
 * Forwards audit requests from the view to an AuditModel it creates for itself, passing uuid and
 * isAudit through unchanged; results reach the view through the model's callbacks.
 */
package com.zennebex.subway.core.director.workflow.detail;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class AuditPresenter extends BasePresenter<IAuditContract.IAuditView, BaseActivity> implements IAuditContract.IAuditPresenter {
    private final IAuditContract.IAuditModel model;

    public AuditPresenter(IAuditContract.IAuditView view, BaseActivity activity) {
        super(view, activity);
        model = new AuditModel(this);
    }

    @Override
    public void audit(String uuid, int isAudit) {
        model.audit(uuid, isAudit);
    }
}
