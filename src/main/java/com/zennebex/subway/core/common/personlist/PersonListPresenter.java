/*
 * Forwards person-list requests to a PersonListModel, which answers through the view and activity
 * given to this presenter.
 */
package com.zennebex.subway.core.common.personlist;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class PersonListPresenter extends BasePresenter<IPersonListContract.IPersonListView, BaseActivity> implements
        IPersonListContract.IPersonListPresenter {

    /**
     * Field initializers run after super(view, activity) returns, so the model gets a presenter
     * whose view and activity were already handed to the base class.
     */
    private final IPersonListContract.IPersonListModel model = new PersonListModel(this);

    public PersonListPresenter(IPersonListContract.IPersonListView view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    public void getPersonList() {
        this.model.getPersonList();
    }
}
