/*
 * Lets the user type or edit free text and submit it as task input. An optional starting text
 * arrives as an intent extra. The submit button stays disabled while the field is empty, and a
 * non-empty submit posts a TaskInputContentEvent on the default EventBus and closes the screen.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.event.TaskInputContentEvent;
import com.zennebex.subway.utils.SimpleTextWatcher;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;

import org.greenrobot.eventbus.EventBus;

public class InputContentActivity extends BaseActivity {

    private static final String PARAM_CONTENT = "param_content";
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String mContent;

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, InputContentActivity.class);
        intent.putExtra(PARAM_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_input_content;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();

        setStatusBlue();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("输入内容");
        }

        if (getIntent() != null) {
            mContent = getIntent().getStringExtra(PARAM_CONTENT);
        }

        // Disabled first so an empty field cannot be submitted; the watcher below re-enables it
        // once text appears.
        btnSubmit.setEnabled(false);
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String content = etContent.getText().toString();
                btnSubmit.setEnabled(!StringUtils.isEmpty(content));
            }
        });

        // Runs after the watcher is attached, so setText fires it and enables the button for a
        // prefilled text.
        if (!StringUtils.isEmpty(mContent)) {
            etContent.setText(mContent);
            // Puts the cursor at the end; for example, after "abc" it sits at index 3.
            etContent.setSelection(mContent.length());
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        // Guards the click even though the button is disabled for an empty field, showing a short
        // toast instead of posting.
        if (StringUtils.isEmpty(content)) {
            T.showShort("请输入要发布的内容");
        } else {
            EventBus.getDefault().post(new TaskInputContentEvent(content));
            finish();
        }
    }
}
