package com.zennebex.subway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a user opens it: the manifest's launcher activity,
 * with the backend stand-in running, then the guide's last page. With -Dphone=a seeded phone it
 * logs in with the code from the stand-in's outbox. Prints each screen that opens and its texts.
 * Not part of the test suite; the README shows how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestSupport.reset();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = show(TestSupport.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity guide = show(TestSupport.start(shadowOf(splash).getNextStartedActivity()));
        ViewPager pager = guide.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        TestSupport.settle();
        pager.getChildAt(2).findViewById(R.id.btn_submit).performClick();
        show(TestSupport.start(shadowOf(guide).getNextStartedActivity()));
        String phone = System.getProperty("phone");
        if (phone != null) {
            show(TestSupport.start(TestSupport.login(phone)));
        }
    }

    private static Activity show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
