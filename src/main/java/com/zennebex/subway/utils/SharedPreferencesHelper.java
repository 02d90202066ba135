/*
 * Stores any object as Gson JSON in the private preferences file subway, keyed by the full name of
 * the object's class, so each class has one entry; load and loadFormSource read it back the same
 * way, and remove deletes it.
 */
package com.zennebex.subway.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以类名为键，把对象存为JSON
 */
public class SharedPreferencesHelper {
    private static final String NAME = "subway";
    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean save(Context context, Object entity) {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences(context).edit().putString(entity.getClass().getName(), GSON.toJson(entity)).commit();
    }

    public static <T> T load(Context context, Class<T> clazz) {
        return loadFormSource(context, clazz);
    }

    public static <T> T loadFormSource(Context context, Class<T> clazz) {
        String json = preferences(context).getString(clazz.getName(), null);
        // A class that was never saved gives null, not an object with default values.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void remove(Context context, Class<?> clazz) {
        preferences(context).edit().remove(clazz.getName()).commit();
    }
}
