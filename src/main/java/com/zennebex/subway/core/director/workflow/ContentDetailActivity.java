/*
 * Shows a workflow's full text content on its own screen under a fixed title. The text arrives
 * through the intent extra that start writes.
 */
package com.zennebex.subway.core.director.workflow;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;

/**
 * 工作流内容 - 查看完整内容
 */
public class ContentDetailActivity extends BaseActivity {
    /**
     * Extra key that start writes and initView reads back.
     */
    private static final String PARAM = "content";
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, ContentDetailActivity.class);
        intent.putExtra(PARAM, content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_detail;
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
            getSupportActionBar().setTitle("内容");
        }

        if (getIntent() != null) {
            String content = getIntent().getStringExtra(PARAM);
            // A missing extra shows empty text instead of passing null to the TextView.
            tvContent.setText(content == null ? "" : content);
        }
    }
}
