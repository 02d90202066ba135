/*
 * Lists the phone's contacts so the user can pick people to add in a batch. initView sets up a
 * loading state, the adapter and a keyword filter. initData calls checkPermissions, which loads
 * right away if READ_CONTACTS is held, or requests it and waits for the EasyPermissions callbacks.
 * getContactsList reads the contacts on a worker thread and returns to the UI thread to show
 * either the list or an error panel. The loaded list is stored in allContacts, which the keyword
 * filter reads from. Submitting turns the checked contacts into PersonAddEntity objects, posts
 * them as one list on the default EventBus and closes the screen.
 */
package com.zennebex.subway.core.director.person;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ContactAdapter;
import com.zennebex.subway.contacts.ContactsUtils;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.entitiy.Contacts;
import com.zennebex.subway.entitiy.PersonAddEntity;
import com.zennebex.subway.utils.SimpleTextWatcher;
import com.zennebex.subway.utils.T;
import com.zennebex.subway.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class ContactListActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_err)
    TextView tvErr;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.cet_keyword)
    ClearEditText cetKeyword;
    @BindView(R.id.prb_loading)
    ProgressBar prbLoading;

    /**
     * Full, unfiltered contact list. It is replaced only when a load succeeds, and until then it
     * is empty, so typing a keyword before loading finishes shows no rows.
     */
    private ContactAdapter contactAdapter;
    private List<Contacts> allContacts = new ArrayList<>();

    /**
     * Starts the screen with no extras. Everything it needs is loaded after it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_add_contact_list;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the submit item. Its selection reaches onMenuItemSelected, which calls
        // submitContact.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("所有联系人");
        }

        // The screen starts in the loading state: the progress bar is visible and the error panel
        // and list stay hidden until the load finishes or the permission is refused.
        llError.setVisibility(View.GONE);
        prbLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();

        checkPermissions();
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        super.onMenuItemSelected(itemId);

        if (itemId == R.id.menu_submit) {
            submitContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        getContactsList();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        llError.setVisibility(View.VISIBLE);
        if (tvErr != null) {
            tvErr.setText("获取联系人失败，请确认是否赋予了APP读取联系人的权限。");
        }
        prbLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // Once a permission is permanently denied, the system prompt will not appear again, so the
        // user is sent to the app settings dialog. A plain refusal only shows a toast, and the
        // retry button can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("提示")
                    .setRationale("批量添加人员需要读取联系人，请授予APP读取联系人权限")
                    .build()
                    .show();
        } else {
            T.showShort("已拒绝授权，读取联系人列表失败");
        }
    }

    /**
     * The retry button under the error message resets the screen to the loading state and runs the
     * same permission check as the first load.
     */
    @OnClick({R.id.tv_get})
    public void onGetListClick() {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        prbLoading.setVisibility(View.VISIBLE);
        checkPermissions();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter();

        contactAdapter.bindToRecyclerView(recyclerView);
        // The keyword keeps the contacts whose name or phone holds it; their checks stay on them.
        cetKeyword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-sensitive substring test on name or phone against
                // allContacts, not against the rows currently shown. An empty keyword matches
                // every contact, so clearing the field brings the full list back.
                List<Contacts> filtered = new ArrayList<>();
                for (Contacts contacts : allContacts) {
                    if (contacts.getName().contains(s) || contacts.getPhone().contains(s)) {
                        filtered.add(contacts);
                    }
                }
                contactAdapter.setNewData(filtered);
            }
        });
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row holds the same Contacts object as allContacts, so flipping its check
                // here is still there when the filter changes. A full refresh redraws the check
                // marks.
                Contacts contacts = contactAdapter.getItem(position);
                if (contacts != null) {
                    contacts.setCheck(!contacts.isCheck());
                    contactAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The request uses code 0 and the rationale text. The answer arrives through
     * onRequestPermissionsResult and not as a return value here.
     */
    private void checkPermissions() {
        String checkContacts = Manifest.permission.READ_CONTACTS;
        if (EasyPermissions.hasPermissions(this, checkContacts)) {
            getContactsList();
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 0, checkContacts)

                    .setRationale("批量添加人员需要读取联系人，请授予APP读取联系人权限")
                    .setNegativeButtonText("拒绝")
                    .setPositiveButtonText("授权")
                    .build());
        }
    }

    private void getContactsList() {
        // The contact query runs on a new thread so it does not block the UI. Views are touched
        // only inside runOnUiThread, because Android allows view changes only on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                final List<Contacts> list = ContactsUtils.queryContacts(ContactListActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result is treated the same way: the error panel shows a
                        // no-contacts message and the list stays hidden.
                        if (list == null || list.size() == 0) {

                            if (llError != null) {
                                llError.setVisibility(View.VISIBLE);
                            }

                            if (tvErr != null) {
                                tvErr.setText("哎呀,你的手机里面一个号码都没有存嘛！");
                            }

                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.GONE);
                            }

                            if (prbLoading != null) {
                                prbLoading.setVisibility(View.GONE);
                            }

                        } else {

                            if (llError != null) {
                                llError.setVisibility(View.GONE);
                            }

                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            if (prbLoading != null) {
                                prbLoading.setVisibility(View.GONE);
                            }

                            if (contactAdapter != null) {
                                // The adapter and allContacts share one list instance, so the
                                // unfiltered list and the first display start out as the same
                                // objects.
                                allContacts = list;
                                contactAdapter.setNewData(list);
                            }

                        }
                    }
                });
            }
        }.start();
    }

    /**
     * When nothing is checked, the screen just closes and posts nothing. Otherwise only name and
     * phone are copied into each PersonAddEntity, and the job fields are left for the receiving
     * screen to set.
     */
    private void submitContact() {
        if (contactAdapter != null) {
            List<Contacts> checkList = contactAdapter.getCheckList();
            if (checkList == null || checkList.size() == 0) {
                finish();
            } else {
                List<PersonAddEntity> personList = new ArrayList<>();

                for (Contacts entiity : checkList) {
                    PersonAddEntity personAddEntity = new PersonAddEntity();
                    personAddEntity.setName(entiity.getName());
                    personAddEntity.setPhone(entiity.getPhone());
                    personList.add(personAddEntity);
                }
                // All checked contacts go out as a single List<PersonAddEntity> event, the same
                // type that PersonAddActivity's list handler subscribes to.
                EventBus.getDefault().post(personList);
                finish();
            }
        }
    }
}
