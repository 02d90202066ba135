// Stand-in for AvatarImageView (not served by Maven Central): a circle in a colour picked from a
// seed, with a short text in its centre.
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AvatarImageView extends AppCompatImageView {
    private static final int[] COLORS = {0xFF2F80ED, 0xFF27AE60, 0xFFEB5757, 0xFFF2994A, 0xFF9B51E0, 0xFF219653};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int color = COLORS[0];

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextAndColorSeed(String text, String colorSeed) {
        this.text = text;
        this.color = COLORS[Math.abs((colorSeed == null ? "" : colorSeed).hashCode() % COLORS.length)];
        invalidate();
    }

    /**
     * super.onDraw is never called, so an image set on this view is not shown; the library's view
     * can draw an image inside the circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        if (text != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(radius);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}
