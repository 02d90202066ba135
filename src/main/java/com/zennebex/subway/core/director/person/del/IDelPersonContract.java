/*
 * Defines the delete-person roles: presenter and model both take an account id, and the view is
 * told when deletion succeeds.
 */
package com.zennebex.subway.core.director.person.del;

import com.zennebex.subway.core.base.IBaseView;

public interface IDelPersonContract {
    interface IDelPersonModel {
        void delPerson(String accountUuid);
    }

    interface IDelPersonView extends IBaseView {
        void onDelPersonListener();
    }

    interface IDelPersonPresenter {
        void delPerson(String accountUuid);
    }
}
