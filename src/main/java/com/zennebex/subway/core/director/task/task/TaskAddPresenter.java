/*
 * Validates a new task's input before the model sends it, then flattens the selected people into
 * one comma-separated account UUID string. Checks run in order: attached view and activity,
 * non-empty content, then a non-empty person list. The first failure stops the call, and
 * validation failures show a toast with code -1, so empty content is reported even when no one is
 * selected.
 */
package com.zennebex.subway.core.director.task.task;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;
import com.zennebex.subway.entitiy.PersonEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

public class TaskAddPresenter extends BasePresenter<ITaskAddContract.ITaskAddView, BaseActivity>
        implements ITaskAddContract.ITaskAddPresenter {

    private final ITaskAddContract.ITaskAddModel model;

    public TaskAddPresenter(ITaskAddContract.ITaskAddView view, BaseActivity activity) {
        super(view, activity);
        model = new TaskAddModel(this);
    }

    @Override
    public void taskAdd(List<PersonEntity> personEntityList, String content, int infoLevel, int type, String cutTime) {
        if (getView() == null || getActivity() == null) {
            return;
        }

        if (StringUtils.isEmpty(content)) {
            getView().showToast(-1, "请输入发布内容");
            return;
        }

        if (personEntityList == null || personEntityList.size() == 0) {
            getView().showToast(-1, "请选择指派人员");
            return;
        }

        // Joins each person's account UUID with commas and no trailing separator. For people with
        // UUIDs a1, b2 and c3 the loop yields a1,b2,c3, and a single person gives just a1.
        StringBuilder accountUuids = new StringBuilder();
        for (int i = 0; i < personEntityList.size(); i++) {
            PersonEntity personEntity = personEntityList.get(i);
            accountUuids.append(personEntity.getAccountUuid());
            if (i < personEntityList.size() - 1) {
                accountUuids.append(",");
            }
        }

        model.taskAdd(accountUuids.toString(), content, infoLevel, type, cutTime);
    }
}
