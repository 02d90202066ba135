/*
 * Builds the same content panel as the supervisor version, inflated from view_task_add_content,
 * with an optional popup menu on the title label. When the constructor flag is true, tapping the
 * title opens a CommMenuWindow with three entries. Choosing one writes the entry's text into the
 * title and reports the entry to the registered OnMenuChangeListener. The listener field is read
 * at click time, so setOnMenuChangeListener may be called after construction. setContent switches
 * between the empty prompt and the filled state, and getContent reads the label back.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.widget.CommMenuWindow;

public class TaskAddContentView {

    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private TextView tvContentTitle;
    private TextView tvAddTask;
    private TextView tvContent;
    private TextView tvEdit;

    private CommMenuWindow menuWindow;
    private OnMenuChangeListener mListener;
    private boolean mIsShowMenu;
    private TextView tvLoad;
    private LinearLayout llNoContent;
    private LinearLayout llEditContent;

    /**
     * isShowMenu must be given here because initView reads mIsShowMenu while building the view,
     * and no method adds the menu later.
     */
    public TaskAddContentView(Context context, boolean isShowMenu) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mIsShowMenu = isShowMenu;
        initView();
    }

    private void initView() {
        view        = inflater.inflate(R.layout.view_task_add_content, null, false);
        tvContentTitle = view.findViewById(R.id.tv_content_title);
        tvAddTask   = view.findViewById(R.id.tv_add_task);
        tvContent   = view.findViewById(R.id.tv_content);
        tvEdit      = view.findViewById(R.id.tv_edit);
        tvLoad      = view.findViewById(R.id.tv_load);
        llNoContent = view.findViewById(R.id.ll_no_content);
        llEditContent= view.findViewById(R.id.ll_edit_content);
        // Without the flag no menu is created and the title gets no click listener, so a listener
        // set through setOnMenuChangeListener is never called.
        if (mIsShowMenu) {
            menuWindow = new CommMenuWindow(mContext);
            menuWindow.setNewData(new String[]{"内容", "会议", "审核"}, 0);
            menuWindow.setOnItemClickListener(new CommMenuWindow.OnItemClickListener() {
                @Override
                public void onPopupWindowItemClick(int position, int rawPosition, String data) {
                    tvContentTitle.setText(data);
                    if (mListener != null) {
                        // Positions are shifted to start at 1: picking the first entry
                        // (rawPosition 0) reports 1, and picking the third reports 3.
                        mListener.onMenuChange(rawPosition + 1);
                    }
                }
            });
            tvContentTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuWindow.show(v);
                }
            });
        }
    }

    public View getView() {
        return view;
    }

    public void setOnLoadContentClickListener(View.OnClickListener listener) {
        if (tvLoad != null) {
            tvLoad.setOnClickListener(listener);
        }
    }

    public void setOnEditContentClickListener(View.OnClickListener listener) {
        if (tvEdit != null) {
            tvEdit.setOnClickListener(listener);
        }
    }

    public void setOnAddContentClickListener(View.OnClickListener listener) {
        if (llNoContent != null) {
            llNoContent.setOnClickListener(listener);
        }
    }

    /**
     * Empty content, as judged by StringUtils.isEmpty, hides the edit block and the edit button
     * and shows the add prompt; non-empty content does the opposite.
     */
    public void setContent(String content) {
        if (tvContent != null ) {
            if (!StringUtils.isEmpty(content)) {
                tvContent.setText(content);
                llEditContent.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                llNoContent.setVisibility(View.GONE);
            }else {
                tvContent.setText("");
                tvEdit.setVisibility(View.GONE);
                llNoContent.setVisibility(View.VISIBLE);
                llEditContent.setVisibility(View.GONE);
            }
        }
    }

    public String getContent() {
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    public void setOnMenuChangeListener(OnMenuChangeListener listener) {
        mListener = listener;
    }


    /**
     * Callback for a menu pick; it receives the 1-based entry number.
     */
    public interface OnMenuChangeListener {
        public void onMenuChange(int position);
    }
}
