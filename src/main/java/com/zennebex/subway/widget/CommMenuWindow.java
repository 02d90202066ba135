/*
 * Shows a drop-down popup list of strings under an anchor view, backed by a RecyclerView and a
 * PopAdapter in which one item is marked checked. Callers fill it with setNewData, open it with
 * show, and receive taps through OnItemClickListener. The listener gets the anchor's view id, the
 * position and the item text, and the popup then closes itself. Width defaults to 81dp and height
 * to wrap content unless sizes are given.
 */
package com.zennebex.subway.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.PopAdapter;
import com.zennebex.subway.entitiy.PopEntity;
import com.zennebex.subway.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CommMenuWindow
        implements BaseQuickAdapter.OnItemClickListener,
        PopupWindow.OnDismissListener {

    private Context mContext;
    private LayoutInflater inflater;
    private LinearLayout ll;
    private RecyclerView recyclerView;

    private PopAdapter adapter;
    /**
     * Anchor from the latest show call; its id tells the listener which view opened the menu, so
     * one listener can serve several anchors.
     */
    private View mAnchor;
    private OnItemClickListener mListener;
    private PopupWindow popupWindow;
    /**
     * A value of 0 is replaced by 81dp in init.
     */
    private int defWitdh = 0; //默认宽度
    /**
     * init treats zero or below as wrap content.
     */
    private int defHeight = 0; //默认高度

    public CommMenuWindow(Context context) {
        this.mContext = context;
        init();
    }

    public CommMenuWindow(Context context, int defWitdh, int defHeight) {
        this.mContext = context;
        this.defWitdh = defWitdh;
        this.defHeight = defHeight;
        init();
    }

    private void init() {
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_menu_pop, null);
        ll = view.findViewById(R.id.ll);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new PopAdapter();
        recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        popupWindow = new PopupWindow(mContext);
        // A non-null background lets outside touches and the back key dismiss the window on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true); //该为true点击out消失
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(this);
        // A width of 0 from either constructor becomes 81dp converted to pixels.
        if (0 == defWitdh) {
            defWitdh = DisplayUtil.dipTopx(mContext, 81);
        }
        popupWindow.setWidth(defWitdh);
        if (defHeight > 0) {
            popupWindow.setHeight(defHeight);
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the check on every item and then sets it on the tapped one, so only one stays
        // checked, and redraws the whole list.
        PopEntity entity = (PopEntity) adapter.getItem(position);
        if (entity != null) {
            List<PopEntity> list = adapter.getData();
            for (PopEntity e : list) {
                e.setCheck(false);
            }
            entity.setCheck(true);
            adapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onPopupWindowItemClick(mAnchor.getId(),
                        position, entity.getName());
            }
        }
        // The popup closes even when no item exists at that position.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDismiss() {

    }

    public void setNewData(String[] data) {
        setNewData(data, 0);
    }

    /**
     * Null or empty data leaves the current items unchanged. checkIndex must be a valid index into
     * data or list.get throws; for example, {"A","B"} with 1 checks "B".
     */
    public void setNewData(String[] data, int checkIndex) {
        if (data != null && data.length != 0) {
            List<PopEntity> list = new ArrayList<>();
            for (String str : data) {
                PopEntity entity = new PopEntity(str);
                list.add(entity);
            }
            list.get(checkIndex).setCheck(true);
            if (adapter != null) {
                adapter.setNewData(list);
            }
        }

    }

    /**
     * Applies the value as given, replacing the wrap-content or constructor height set in init.
     */
    public void setHeight(int height) {
        this.defHeight = height;
        if (popupWindow != null) {
            popupWindow.setHeight(defHeight);
        }
    }

    public void show(View view) {
        show(view, 0, 0);
    }

    /**
     * The offsets are in pixels, measured from the anchor's bottom-left corner.
     */
    public void show(View view, int xoff, int yoff) {
        mAnchor = view;
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view, xoff, yoff);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onPopupWindowItemClick(int resourceViewId, int index, String text);
    }


}
