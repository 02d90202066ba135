// Stand-in for Y_DividerItemDecoration (not served by Maven Central): draws the bottom line (in dp)
// that getDivider describes for each item.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Only bottom lines are reserved and drawn, while the library handles all four sides.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        outRect.set(0, 0, 0, divider != null && divider.haveBottom ? (int) Math.ceil(divider.height * density) : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider != null && divider.haveBottom) {
                paint.setColor(divider.color);
                canvas.drawRect(child.getLeft() + divider.leftPadding * density, child.getBottom(),
                        child.getRight() - divider.rightPadding * density,
                        child.getBottom() + divider.height * density, paint);
            }
        }
    }
}
