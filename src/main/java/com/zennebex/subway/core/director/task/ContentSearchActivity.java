/*
 * Lets the user search content entries by keyword and open a result in ContentDetailActivity. The
 * search runs only when the keyboard's send action or the Enter key fires, not on every keystroke.
 * ContentSearchPresenter performs it and returns the results through onSearchContent. Clearing the
 * field empties the result list, and the cancel text closes the screen.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ContentAdapter;
import com.zennebex.subway.adapter.view.DividerItemDecoration;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.task.content.ContentSearchPresenter;
import com.zennebex.subway.core.director.task.content.IContentSearchContract;
import com.zennebex.subway.entitiy.ContentEntity;
import com.zennebex.subway.utils.SimpleTextWatcher;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;
import com.zennebex.subway.widget.ClearEditText;

import java.util.List;

public class ContentSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, IContentSearchContract.IContentSearchView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ContentAdapter adapter;
    private IContentSearchContract.IContentSearchPresenter searchPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContentSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_content_search;
    }

    @Override
    protected void initView() {
        super.initView();

        // Created before the editor listeners below are attached, so a search triggered from the
        // keyboard finds it set.
        searchPresenter = new ContentSearchPresenter(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ContentAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // event is null when the keyboard sends an IME action without a key event, so it
                // is checked before the key code is read; actionId alone covers the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doSearch();
                    // Returning true consumes the action so the editor's default handling does not
                    // run for it.
                    handled = true;
                }
                return handled;
            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String key = etSearch.getText().toString();
                // Only an empty field resets the list; typing new text keeps the previous results
                // until the next search.
                if (StringUtils.isEmpty(key)) {
                    // BaseQuickAdapter's setNewData replaces a null list with an empty one, so
                    // this clears the rows.
                    adapter.setNewData(null);
                }
            }
        });
    }

    private void doSearch() {
        // 执行搜索接口
        String key = etSearch.getText().toString();
        // A blank keyword shows a short toast and sends no request.
        if (StringUtils.isEmpty(key)) {
            T.showShort("请输入搜索关键字");
        } else {
            if (searchPresenter != null) {
                searchPresenter.search(key);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContentEntity entity = (ContentEntity) adapter.getItem(position);
        if (entity != null) {
            ContentDetailActivity.start(this, entity);
        }
    }

    /**
     * Closes only this screen; the select screen below it stays open.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSearchContent(List<ContentEntity> entities) {
        // Replaces rather than appends, so each search shows only its own results.
        adapter.setNewData(entities);
    }
}
