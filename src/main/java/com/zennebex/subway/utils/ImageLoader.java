/*
 * Loads either a drawable resource id or a URL string into an ImageView through the app's
 * generated Glide API, with one overload for each source.
 */
package com.zennebex.subway.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zennebex.subway.GlideApp;

/**
 * 图片加载
 */
public class ImageLoader {

    public static void load(Context context, int resId, ImageView view) {
        GlideApp.with(context).load(resId).into(view);
    }

    public static void load(Context context, String url, ImageView view) {
        GlideApp.with(context).load(url).into(view);
    }
}
