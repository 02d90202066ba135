// Stand-in for Y_DividerItemDecoration's Y_Divider (not served by Maven Central): one item's bottom line.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    boolean haveBottom;
    int color;
    float height;
    float leftPadding;
    float rightPadding;
}
