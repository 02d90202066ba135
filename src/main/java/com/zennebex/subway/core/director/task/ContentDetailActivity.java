/*
 * Shows the full text of one content entry and lets the user submit it as task input. initView
 * reads the entry from the intent, titles the toolbar and asks ContentDetailPresenter for the
 * detail by uuid, and onGetContentDetail fills the text view. Submitting posts the text on the
 * default EventBus as a TaskInputContentEvent. It then closes this screen together with the list,
 * select and search screens that led here.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.task.content.ContentDetailPresenter;
import com.zennebex.subway.core.director.task.content.IContentDetailContract;
import com.zennebex.subway.entitiy.ContentDetailEntity;
import com.zennebex.subway.entitiy.ContentEntity;
import com.zennebex.subway.event.TaskInputContentEvent;
import com.zennebex.subway.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ContentDetailActivity extends BaseActivity implements IContentDetailContract.IContentDetailView {

    private static final String PARAM_CONTENT_ENTITY = "content_entity";
    private ContentEntity entity;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void start(Context context, ContentEntity entity) {
        Intent intent = new Intent(context, ContentDetailActivity.class);
        intent.putExtra(PARAM_CONTENT_ENTITY, entity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_content_detail;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();

        setStatusBlue();

        if (getIntent() != null) {
            // When the extra is missing, entity stays null and no detail request is made, so the
            // text view keeps its layout text.
            entity = (ContentEntity) getIntent().getSerializableExtra(PARAM_CONTENT_ENTITY);
        }

        if (entity != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(entity.getDataName());
            }

            final IContentDetailContract.IContentDetailPresenter detailPresenter = new ContentDetailPresenter(this, this);
            detailPresenter.getContentDetail(entity.getUuid());
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        final String content = tvContent.getText().toString();
        // An empty text, such as before the detail has arrived, posts nothing, but the earlier
        // screens are still closed below.
        if (!StringUtils.isEmpty(content)) {
            EventBus.getDefault().post(new TaskInputContentEvent(content));
        }

        // Each screen class the picking flow may have opened is passed to
        // AppManager.finishActivity before this screen finishes itself.
        AppManager.getAppManager().finishActivity(ContentChildListActivity.class);
        AppManager.getAppManager().finishActivity(ContentSelectActivity.class);
        AppManager.getAppManager().finishActivity(ContentSearchActivity.class);
        finish();
    }

    @Override
    public void onGetContentDetail(ContentDetailEntity detailEntity) {
        // A null response leaves the previous text in place.
        if (detailEntity != null) {
            tvContent.setText(detailEntity.getDataInfo());
        }
    }
}
