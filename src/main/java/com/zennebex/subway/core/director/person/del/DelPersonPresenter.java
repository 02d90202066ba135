/*
 * Rejects a null or empty account id with a toast and otherwise hands it to the DelPersonModel it
 * builds with itself as presenter.
 */
package com.zennebex.subway.core.director.person.del;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.utils.StringUtils;

public class DelPersonPresenter extends BasePresenter<IDelPersonContract.IDelPersonView, BaseActivity>
        implements IDelPersonContract.IDelPersonPresenter {
    private final IDelPersonContract.IDelPersonModel model;

    public DelPersonPresenter(IDelPersonContract.IDelPersonView iView, BaseActivity mActivity) {
        super(iView, mActivity);
        model = new DelPersonModel(this);
    }

    @Override
    public void delPerson(String accountUuid) {
        // Returns silently without a view or activity, since both the toast and the model's
        // callbacks need them.
        if (getView() == null || getActivity() == null)
            return;
        if (StringUtils.isEmpty(accountUuid)) {
            getView().showToast(-1, "人员id不能为空");
            return;
        }
        model.delPerson(accountUuid);
    }
}
