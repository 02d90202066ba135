// Stand-in for Y_DividerItemDecoration's Y_DividerBuilder.
package com.yanyusong.y_divideritemdecoration;

/**
 * Only bottom lines exist here; the library also offers other sides.
 */
public class Y_DividerBuilder {
    private final Y_Divider divider = new Y_Divider();

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float height, float leftPadding, float rightPadding) {
        divider.haveBottom = isHave;
        divider.color = color;
        divider.height = height;
        divider.leftPadding = leftPadding;
        divider.rightPadding = rightPadding;
        return this;
    }

    public Y_Divider create() {
        return divider;
    }
}
