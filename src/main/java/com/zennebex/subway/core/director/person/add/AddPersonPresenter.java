/*
 * Checks add-person input from the view and forwards it to the AddPersonModel it creates for
 * itself, which then calls back into the view. Single adds are validated field by field, while
 * batch adds are only checked for a non-empty list before each entity is copied into an
 * AddPersonParam.
 */
package com.zennebex.subway.core.director.person.add;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.entitiy.AddPersonParam;
import com.zennebex.subway.entitiy.PersonAddEntity;
import com.zennebex.subway.utils.RegularUtils;
import com.zennebex.subway.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPersonPresenter extends BasePresenter<IAddPersonContract.IAddPersonView, BaseActivity>
        implements IAddPersonContract.IAddPersonPresenter {
    private final IAddPersonContract.IAddPersonModel model;

    public AddPersonPresenter(IAddPersonContract.IAddPersonView iView, BaseActivity mActivity) {
        super(iView, mActivity);
        this.model = new AddPersonModel(this);
    }

    @Override
    public void addPerson(String name, String phone, int type) {
        if (getView() == null || getActivity() == null)
            return;
        // Checks run in order and stop at the first failure, each showing a toast with code -1:
        // empty name, then empty phone, then a phone RegularUtils.isMobile rejects. For example, a
        // filled name with phone "123" passes the first two checks and fails the format check.
        if (StringUtils.isEmpty(name)) {
            getView().showToast(-1, getActivity().getString(R.string.hint_input_name));
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            getView().showToast(-1, getActivity().getString(R.string.hint_input_phone));
            return;
        }

        if (!RegularUtils.isMobile(phone)) {
            getView().showToast(-1, "手机号码格式错误");
            return;
        }
        model.addPerson(name, phone, type);
    }

    @Override
    public void addPersonMore(List<PersonAddEntity> dataList) {
        if (getView() == null || getActivity() == null)
            return;
        if (dataList == null || dataList.size() == 0) {
            getView().showToast(-1, "批量添加人员列表为空");
            return;
        }
        List<AddPersonParam> paramList = new ArrayList<>();
        // Entries are not validated one by one; phone maps to mobile and type to accountType, and
        // list order is kept.
        for (PersonAddEntity entity : dataList) {
            AddPersonParam param = new AddPersonParam();
            param.setName(entity.getName());
            param.setMobile(entity.getPhone());
            param.setAccountType(entity.getType());
            paramList.add(param);
        }
        model.addPersonMore(paramList);
    }
}
