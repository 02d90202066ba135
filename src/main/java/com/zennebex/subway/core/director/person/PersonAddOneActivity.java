/*
 * Form for entering one person: a name, a phone number and a job type chosen by radio button. A
 * text watcher enables the submit button only while the name is filled and the phone passes
 * RegularUtils.isMobile, and the click checks these again with specific toasts. The click asks the
 * verify presenter about the phone, and its onVerify callback reads the form and maps the radio
 * choice to a label and a code (5, 6 or 7). Depending on the launch flag, the person is then added
 * through the add presenter or posted as a one-item list on EventBus for PersonAddActivity. After
 * a direct add, onAddPersonListener shows a toast, posts an empty list and closes the form.
 */
package com.zennebex.subway.core.director.person;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.person.add.AddPersonPresenter;
import com.zennebex.subway.core.director.person.add.IAddPersonContract;
import com.zennebex.subway.core.director.person.verify.IVerifyContract;
import com.zennebex.subway.core.director.person.verify.VerifyPresenter;
import com.zennebex.subway.entitiy.PersonAddEntity;
import com.zennebex.subway.utils.RegularUtils;
import com.zennebex.subway.utils.SimpleTextWatcher;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;
import com.zennebex.subway.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonAddOneActivity extends BaseActivity implements IVerifyContract.IVerifyView, IAddPersonContract.IAddPersonView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.cdt_name)
    ClearEditText cdtName;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.rb_safe)
    AppCompatRadioButton rbSafe;
    @BindView(R.id.rb_quality)
    AppCompatRadioButton rbQuality;
    @BindView(R.id.rgp_type)
    RadioGroup rgpType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Intent extra key for the launch mode. When it is absent, the flag reads false, which is the
     * EventBus mode.
     */
    private static final String PARAM_IS_ADD = "param_is_add";
    private IVerifyContract.IVerifyPresenter verifyPresenter;
    private IAddPersonContract.IAddPersonPresenter addPersonPresenter;

    /**
     * True means add through addPersonPresenter. False means hand the person back over EventBus.
     */
    private boolean mIsdAddPerson;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonAddOneActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isAddPerson) {
        Intent intent = new Intent(context, PersonAddOneActivity.class);
        intent.putExtra(PARAM_IS_ADD, isAddPerson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_add_one;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_person_add);
        }
        // Starts disabled because both fields are empty, and only MTextWatcher enables it.
        btnSubmit.setEnabled(false);
        cdtName.addTextChangedListener(new MTextWatcher());
        cetPhone.addTextChangedListener(new MTextWatcher());
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mIsdAddPerson = getIntent().getBooleanExtra(PARAM_IS_ADD, false);
        }
        verifyPresenter = new VerifyPresenter(this, this);
        addPersonPresenter = new AddPersonPresenter(this, this);
    }

    /**
     * Called by the verify presenter after verifyPersonIsAdd, and the fields are read again at
     * that time. Any radio state other than safe or quality, including nothing checked, becomes
     * construction side with code 7.
     */
    @Override
    public void onVerify() {
        String name = cdtName.getText().toString();
        String phone = cetPhone.getText().toString();
        int checkId = rgpType.getCheckedRadioButtonId();
        int accountType;
        String type;
        if (checkId == rbSafe.getId()) {
            type = "安全";
            accountType = 5;
        } else if (checkId == rbQuality.getId()) {
            type = "质量";
            accountType = 6;
        } else {
            type = "施工方";
            accountType = 7;
        }
        if (mIsdAddPerson) {
            addPersonPresenter.addPerson(name, phone, accountType);
        } else {
            List<PersonAddEntity> listData = new ArrayList<>();
            // Wrapped in a one-item list so it matches the List<PersonAddEntity> events from the
            // contact picker and goes through the same merge and duplicate filter.
            PersonAddEntity entity = new PersonAddEntity(name, phone, type, accountType);
            listData.add(entity);
            EventBus.getDefault().post(listData);
            finish();
        }
    }

    /**
     * The empty list that is posted is ignored by PersonAddActivity's list handler because of its
     * size check.
     */
    @Override
    public void onAddPersonListener() {
        T.showShort("添加成功");
        List<PersonAddEntity> listData = new ArrayList<>();
        EventBus.getDefault().post(listData);
        finish();
    }

    @Override
    public void onAddPersonMoreListener() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String name = cdtName.getText().toString();
        String phone = cetPhone.getText().toString();

        // These checks repeat the watcher's rules, in order name, phone and then phone format, and
        // each stops at its own toast.
        if (StringUtils.isEmpty(name)) {
            T.showShort(R.string.hint_input_name);
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            T.showShort(R.string.hint_input_phone);
            return;
        }

        if (!RegularUtils.isMobile(phone)) {
            T.showShort("手机号码格式错误");
            return;
        }

        // Only starts the check. The form values are read and used later in onVerify.
        verifyPresenter.verifyPersonIsAdd(phone);
    }

    /**
     * Each field gets its own instance, but both read name and phone, so the button state always
     * reflects both fields. For example, a filled name with a phone that fails isMobile keeps the
     * button disabled.
     */
    class MTextWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);

            String name = cdtName.getText().toString();
            String phone = cetPhone.getText().toString();

            if (StringUtils.isEmpty(name)
                    ||
                    StringUtils.isEmpty(phone)
                    ||
                    !RegularUtils.isMobile(phone)) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }
    }
}
