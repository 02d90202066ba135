/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.zennebex.subway;

public final class Manifest {
    public static final class permission {
        public static final String subway = "getui.permission.GetuiService.com.zennebex.subway";
    }
}
