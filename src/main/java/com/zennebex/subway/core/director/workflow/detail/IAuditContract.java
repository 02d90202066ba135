/*
 * Declares the view, model and presenter roles for submitting an audit, where the view hears back
 * only through onAudit.
 */
package com.zennebex.subway.core.director.workflow.detail;

import com.zennebex.subway.core.base.IBaseView;

public interface IAuditContract {

    interface IAuditView extends IBaseView {
        void onAudit();
    }

    interface IAuditModel {
        void audit(String uuid, int isAudit);
    }

    interface IAuditPresenter {
        void audit(String uuid, int isAudit);
    }
}
