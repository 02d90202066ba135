/*
 * Builds a list of people to add and submits it as one batch. Rows come in as
 * List<PersonAddEntity> events from the contact picker (menu) and from the single-person form
 * (footer). onContactChangeEvnet receives them on the main thread and merges them into the
 * adapter, dropping repeats with the same name and phone. A long press deletes a row after
 * confirmation, and a child click opens a single-choice dialog that sets the row's job text and
 * type code (5, 6 or 7). Submitting passes all rows to the presenter's addPersonMore, and its
 * onAddPersonMoreListener callback closes the login screen, starts MainActivity if needed and
 * finishes.
 */
package com.zennebex.subway.core.director.person;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.PersonAddAdapter;
import com.zennebex.subway.adapter.view.PersonAddFootView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.person.add.AddPersonPresenter;
import com.zennebex.subway.core.director.person.add.IAddPersonContract;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.core.main.MainActivity;
import com.zennebex.subway.entitiy.PersonAddEntity;
import com.zennebex.subway.utils.T;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonAddActivity extends BaseActivity implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, IAddPersonContract.IAddPersonView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_foot)
    FrameLayout flAddFoot;
    @BindView(R.id.btn_submit)
    Button btmSubmit;

    private PersonAddAdapter addAdapter;
    private IAddPersonContract.IAddPersonPresenter addPersonPresenter;
    /**
     * Both dialog builders are created on first use and then reused. Each use sets its title,
     * message and buttons again before showing, so the earlier row's values are replaced.
     */
    private AlertDialog.Builder builder;
    private AlertDialog.Builder singleDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_add;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_batch_add, menu);
        return true;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        super.onMenuItemSelected(itemId);
        if (itemId == R.id.batch_add) {
            // Opens the contact picker. Its checked contacts come back through
            // onContactChangeEvnet.
            ContactListActivity.start(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_person_info_input);
        }

        // Tapping the footer opens PersonAddOneActivity through its no-flag start, so that form
        // posts its person back here instead of adding it directly.
        PersonAddFootView footView = new PersonAddFootView(this);
        footView.setOnFootClickListener(new PersonAddFootView.OnFootClickListener() {
            @Override
            public void onFootClick() {
                onFootClickListener();
            }
        });

        flAddFoot.addView(footView.getView());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addAdapter = new PersonAddAdapter();
        // A long press starts the delete flow, and a click on a row's child view starts the
        // job-type choice.
        addAdapter.setOnItemLongClickListener(this);
        addAdapter.setOnItemChildClickListener(this);
        addAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data. changeJobType ignores a null
        // entity.
        PersonAddEntity changeEntity = addAdapter.getItem(position);
        changeJobType(changeEntity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final PersonAddEntity entity = addAdapter.getItem(position);
        if (entity != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle("提示")
                    .setMessage("是否删除" + entity.getName())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addAdapter.remove(position);
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets this activity as its view, and its results come back through
        // onAddPersonListener and onAddPersonMoreListener.
        addPersonPresenter = new AddPersonPresenter(this, this);
    }

    /**
     * Runs on the main thread, so the adapter and RecyclerView can be changed directly. Null or
     * empty lists are ignored, including the empty list posted by PersonAddOneActivity after a
     * direct add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactChangeEvnet(List<PersonAddEntity> eventList) {

        if (eventList != null && eventList.size() != 0) {
            if (addAdapter != null) {
                List<PersonAddEntity> mData = addAdapter.getData();
                if (mData == null || mData.size() == 0) {
                    // When the adapter is empty, the incoming list is used as is, with no
                    // duplicate check.
                    addAdapter.setNewData(eventList);
                } else {

                    boolean isRepetition = false;
                    // New rows are appended to the adapter's own data list, and then later copies
                    // are removed so the first occurrence stays. j counts down from the end, so a
                    // removal at j never shifts the lower indices still to be checked. Example:
                    // existing [A], incoming [B, A] gives [A, B, A]. With i=0, j=2 matches A and
                    // is removed, and j=1 is B and stays, giving [A, B] and the toast.
                    mData.addAll(eventList);
                    for (int i = 0; i < mData.size() - 1; i++) {
                        PersonAddEntity entity = mData.get(i);
                        for (int j = mData.size() - 1; j > i; j--) {
                            PersonAddEntity jEntity = mData.get(j);
                            if (jEntity.getName().equals(entity.getName())
                                    && jEntity.getPhone().equals(entity.getPhone())) {
                                mData.remove(j);
                                isRepetition = true;
                            }
                        }
                    }

                    if (mData.size() > 0) {
                        addAdapter.setNewData(mData);
                        // Scrolls to the last row so that newly appended people come into view.
                        recyclerView.smoothScrollToPosition(addAdapter.getItemCount() - 1);
                    }

                    if (isRepetition) {
                        T.showShort("已过滤重复导入的联系人");
                    }
                }
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The submit button needs at least one row. The whole adapter data list is sent in one
        // addPersonMore call.
        if (addAdapter == null || addAdapter.getItemCount() == 0) {
            T.showShort("请先添加人员");
        } else {
            addPersonPresenter.addPersonMore(addAdapter.getData());
        }
    }

    /**
     * 脚点击事件
     */
    private void onFootClickListener() {
        PersonAddOneActivity.start(this);
    }

    /**
     * Single adds are not made from this screen, so this contract callback does nothing here.
     */
    @Override
    public void onAddPersonListener() {

    }

    @Override
    public void onAddPersonMoreListener() {
        // Called by the presenter through the view contract after addPersonMore.
        AppManager instance = AppManager.getAppManager();
        instance.finishActivity(LoginActivity.class);
        // LoginActivity is always finished, and so is this screen. MainActivity is started only
        // when it is not already running.
        if (instance.getActivity(MainActivity.class) == null) {
            MainActivity.start(this);
        }
        finish();
    }

    private void changeJobType(final PersonAddEntity changeEntity) {
        if (changeEntity != null) {
            // Dialog index i corresponds to type code 5+i: 0 is 5, 1 is 6 and 2 is 7. The same
            // codes are used by PersonAddOneActivity's radio buttons. A type outside 5 to 7 leaves
            // the first job preselected.
            final String[] jobs = getResources().getStringArray(R.array.job_list);
            if (singleDialog == null) {
                singleDialog = new AlertDialog.Builder(this);
            }

            int checkIndex = 0;
            switch (changeEntity.getType()) {
                case 5:
                    checkIndex = 0;
                    break;
                case 6:
                    checkIndex = 1;
                    break;
                case 7:
                    checkIndex = 2;
            }

            singleDialog.setTitle("请选择" + changeEntity.getName() + "的职务类型")
                    .setSingleChoiceItems(jobs, checkIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The job text comes from the array at the chosen index, and the code
                            // comes from the switch. An index above 2 would change the text but
                            // keep the old code. The dialog closes right after one choice.
                            changeEntity.setJob(jobs[which]);
                            switch (which) {
                                case 0:
                                    changeEntity.setType(5);
                                    break;
                                case 1:
                                    changeEntity.setType(6);
                                    break;
                                case 2:
                                    changeEntity.setType(7);
                                    break;
                            }

                            addAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
            singleDialog.show();
        }
    }
}
