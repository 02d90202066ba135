/*
 * RecyclerView decoration that gives every item the same single bottom line, built through the
 * Y_Divider library. Each constructor overload sets more of the line's height, color and side
 * insets, and getDivider reads those fields for each position.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.graphics.Color;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemDecoration extends Y_DividerItemDecoration {

    /**
     * The defaults draw a bottom line of height 1 in #cccccc with no side insets. The constructors
     * replace these values.
     */
    private int left = 0;
    private int right = 0;
    private int height = 1;
    private int color = Color.parseColor("#cccccc");

    public DividerItemDecoration(Context context) {
        super(context);
    }

    /**
     * Only the height changes here; color stays #cccccc and both insets stay 0.
     */
    public DividerItemDecoration(Context context, int height) {
        super(context);
        this.height = height;
    }

    /**
     * Keeps the zero side insets.
     */
    public DividerItemDecoration(Context context, int height, int color) {
        super(context);
        this.height = height;
        this.color = color;
    }

    /**
     * The only overload that sets the left and right insets.
     */
    public DividerItemDecoration(Context context, int height, int color, int left, int right) {
        super(context);
        this.left = left;
        this.right = right;
        this.height = height;
        this.color = color;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // itemPosition is ignored, so the last item gets a line too.
        return new Y_DividerBuilder()
                .setBottomSideLine(true, color, height, left, right)//底部分割线, 参数 颜色，高度，左边距，右边距
                .create();
    }
}
