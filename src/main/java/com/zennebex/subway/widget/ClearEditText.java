/*
 * An edit field that shows a clear icon at its right end while it has both focus and text, and
 * empties itself when a touch is released over that area. Changes to text and to focus both work
 * out visibility again through setClearVisible, which keeps the other three compound drawables as
 * they are.
 */
package com.zennebex.subway.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有内容时在右侧显示清除按钮，点击清空
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bounds are set to the text size because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws only within bounds set beforehand.
        clear = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clear.setBounds(0, 0, size, size);
        setClearVisible(false);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor can fire onTextChanged before clear is assigned, so this check
        // guards that early call.
        if (clear != null) {
            setClearVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previous) {
        super.onFocusChanged(focused, direction, previous);
        setClearVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release whose x falls inside the right padding, where the icon sits, clears the text
        // and consumes the event; without an icon, touches go to the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clear : null, drawables[3]);
    }
}
