/*
 * Builds a detached content panel from view_supervisor_add_content and switches it between an
 * empty prompt and a filled state that shows text with an edit button. The constructor inflates
 * the layout and looks up every child once, so the setters can be called in any order after
 * construction. Click handlers are forwarded to the load label, the edit label and the empty-state
 * container. setContent is the only method that changes visibility, and getContent reads back
 * whatever text setContent left in the content label.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.utils.StringUtils;

public class SupervisorAddContentView {

    private Context mContext;
    private final LayoutInflater inflater;
    private View view;
    private TextView tvContentTitle;
    private TextView tvAddTask;
    private TextView tvContent;
    private TextView tvEdit;
    private TextView tvLoad;
    private LinearLayout llNoContent;
    private LinearLayout llEditContent;

    public SupervisorAddContentView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Inflated with a null parent and attachToRoot false, so the caller must add getView() to
        // a container itself.
        view        = inflater.inflate(R.layout.view_supervisor_add_content, null, false);
        tvContentTitle = view.findViewById(R.id.tv_content_title);
        tvAddTask   = view.findViewById(R.id.tv_add_task);
        tvContent   = view.findViewById(R.id.tv_content);
        tvEdit      = view.findViewById(R.id.tv_edit);
        tvLoad      = view.findViewById(R.id.tv_load);
        llNoContent = view.findViewById(R.id.ll_no_content);
        llEditContent= view.findViewById(R.id.ll_edit_content);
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
     * Non-empty text shows the edit block and the edit button and hides the empty prompt. Text
     * that StringUtils.isEmpty reports as empty clears the label and reverses all three, so
     * getContent then returns an empty string.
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

}
