/*
 * Builds the task-publishing form from three header views in a RecyclerView, for content, assigned
 * people and check time, and sends it to TaskAddPresenter on submit. Content and people are edited
 * in other screens, and their results return as EventBus events handled on the main thread. The
 * check time starts at the current system time and is changed through a picker dialog. The content
 * status is chosen from a popup menu and kept as a numeric code. When the presenter reports
 * success through onTaskAdd, a TaskAddSuccessEvent is posted and the screen closes.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ContactAdapter;
import com.zennebex.subway.adapter.view.TaskAddContentView;
import com.zennebex.subway.adapter.view.TaskAddPersonView;
import com.zennebex.subway.adapter.view.TaskAddTimeView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.task.task.ITaskAddContract;
import com.zennebex.subway.core.director.task.task.TaskAddPresenter;
import com.zennebex.subway.entitiy.PersonEntity;
import com.zennebex.subway.event.TaskAddSuccessEvent;
import com.zennebex.subway.event.TaskInputContentEvent;
import com.zennebex.subway.utils.DateUtil;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;
import com.zennebex.subway.widget.CommMenuWindow;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskAddActivity extends BaseActivity implements ITaskAddContract.ITaskAddView {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content_status)
    TextView tvContentStatus;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private TaskAddContentView contentView;
    private TaskAddPersonView personView;
    private TaskAddTimeView timeView;
    private CommMenuWindow contentStatusChangeWindow;
    private ITaskAddContract.ITaskAddPresenter taskAddPresenter;
    private TimePickerDialog timePickerDialog;

    /**
     * Always held as a "yyyy-MM-dd HH:mm" string. It is written at startup and by the picker, then
     * parsed back to milliseconds when the picker opens.
     */
    private String mCheckTime;
    /**
     * Status code sent to the presenter. The default 3 is the same code that menu index 0
     * produces.
     */
    private int mCheckContentStatus = 3;
    /**
     * Menu index reported by the content view. At index 2 the status selector is hidden, but the
     * last chosen status code is still submitted.
     */
    private int mContentIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_add;
    }

    @Override
    protected Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("发布");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ContactAdapter adapter = new ContactAdapter();
        // The adapter holds no item data here; it only hosts the three header views, which appear
        // in the order they are added.
        adapter.bindToRecyclerView(recyclerView);

        contentView = new TaskAddContentView(this, true);
        adapter.addHeaderView(contentView.getView());

        personView = new TaskAddPersonView(this);
        adapter.addHeaderView(personView.getView());

        timeView = new TaskAddTimeView(this);
        adapter.addHeaderView(timeView.getView());

        contentView.setOnAddContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding and editing both open the input screen with the current content. The
                // edited text returns through onContentEditEvent.
                InputContentActivity.start(TaskAddActivity.this, contentView.getContent());
            }
        });
        contentView.setOnEditContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputContentActivity.start(TaskAddActivity.this, contentView.getContent());
            }
        });
        contentView.setOnLoadContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentSelectActivity.start(TaskAddActivity.this);
            }
        });
        contentView.setOnMenuChangeListener(new TaskAddContentView.OnMenuChangeListener() {
            @Override
            public void onMenuChange(int index) {
                mContentIndex = index;
                tvContentStatus.setVisibility(mContentIndex == 2 ? View.GONE : View.VISIBLE);
            }
        });

        personView.setOnPersonAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current people are passed along so the picker pre-checks them. The new
                // selection returns through onPersonEditEvent.
                PersonSelectActivity.start(TaskAddActivity.this, personView.getPersonList());
            }
        });
        // Seeds the form with the current time, so a task can be submitted without ever opening
        // the picker.
        mCheckTime = DateUtil.getSysTime("yyyy-MM-dd HH:mm");
        timeView.setTime(mCheckTime);
        timeView.setOnTimeEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeCheckDialog();
            }
        });
    }

    private void showTimeCheckDialog() {
        try {
            // A new dialog is built on each click. The minimum is the present moment, so earlier
            // times cannot be picked. The wheels start at the stored mCheckTime.
            timePickerDialog = new TimePickerDialog.Builder()
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择时间")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("分")
                    .setMinMillseconds(System.currentTimeMillis())
                    .setCurrentMillseconds(DateUtil.stringToLong(mCheckTime, "yyyy-MM-dd HH:mm"))
                    .setThemeColor(getResources().getColor(R.color.colorAccent))
                    .setType(Type.MONTH_DAY_HOUR_MIN)
                    .setWheelItemTextSize(12)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // Formatting back into the same pattern keeps mCheckTime parseable the
                            // next time the picker opens.
                            mCheckTime = DateUtil.longToString(millseconds, "yyyy-MM-dd HH:mm");
                            timeView.setTime(mCheckTime);
                        }
                    })
                    .build();
            timePickerDialog.show(getSupportFragmentManager(), "timePick");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // onButtonClick calls this presenter, so it depends on initData having run before the
        // first submit.
        taskAddPresenter = new TaskAddPresenter(this, this);
    }

    @OnClick(R.id.tv_content_status)
    public void onContentSuatusClick() {
        // The popup is built once, on first tap, and reused afterwards.
        if (contentStatusChangeWindow == null) {
            contentStatusChangeWindow = new CommMenuWindow(this);
            String tabs[] = getResources().getStringArray(R.array.task_content_status);
            contentStatusChangeWindow.setNewData(tabs);
            contentStatusChangeWindow.setOnItemClickListener(new CommMenuWindow.OnItemClickListener() {
                @Override
                public void onPopupWindowItemClick(int viewId, int index, String title) {
                    tvContentStatus.setText(title);
                    // The menu position is inverted into a status code: index 0 gives 3, 1 gives
                    // 2, 2 gives 1. Any other index keeps the previous code while the label still
                    // changes.
                    switch (index) {
                        case 0:
                            mCheckContentStatus = 3;
                            break;
                        case 1:
                            mCheckContentStatus = 2;
                            break;
                        case 2:
                            mCheckContentStatus = 1;
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The horizontal offset is -30 dp, converted to pixels for the current screen density.
        contentStatusChangeWindow.show(tvContentStatus, DisplayUtil.dipTopx(this, -30.0F), 0);
    }

    @OnClick(R.id.btn_submit)
    public void onButtonClick() {
        if (contentView == null || personView == null || timeView == null) {
            return;
        }
        // Submits whatever the views currently hold. Any validation is left to the presenter.
        taskAddPresenter.taskAdd(personView.getPersonList(), contentView.getContent(), mCheckContentStatus, mContentIndex, mCheckTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentEditEvent(TaskInputContentEvent event) {
        // Null or empty content is ignored, so the existing text is never cleared by an event.
        if (event == null || StringUtils.isEmpty(event.getContent())) {
            return;
        }
        if (contentView != null) {
            contentView.setContent(event.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonEditEvent(List<PersonEntity> eventList) {
        // Matches the List<PersonEntity> that PersonSelectActivity posts. An empty list leaves the
        // current people unchanged.
        if (eventList == null || eventList.size() == 0) {
            return;
        }

        if (personView != null) {
            personView.setPersonList(eventList);
        }
    }

    @Override
    public void onTaskAdd() {
        T.showShort("发布成功");
        // Posted before finish so other screens subscribed to TaskAddSuccessEvent can react to the
        // new task.
        EventBus.getDefault().post(new TaskAddSuccessEvent());
        finish();
    }

}
