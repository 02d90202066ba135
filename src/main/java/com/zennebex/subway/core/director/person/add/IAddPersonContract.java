/*
 * Defines the add-person roles: the presenter takes raw input and entities and validates them, the
 * model takes request parameters and sends them, and the view gets one callback for each kind of
 * successful request.
 */
package com.zennebex.subway.core.director.person.add;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.AddPersonParam;
import com.zennebex.subway.entitiy.PersonAddEntity;

import java.util.List;

public interface IAddPersonContract {
    interface IAddPersonModel {
        void addPerson(String name, String phone, int type);

        void addPersonMore(List<AddPersonParam> paramList);
    }

    interface IAddPersonView extends IBaseView {
        void onAddPersonListener();

        void onAddPersonMoreListener();
    }

    interface IAddPersonPresenter {
        void addPerson(String name, String phone, int type);

        void addPersonMore(List<PersonAddEntity> dataList);
    }
}
