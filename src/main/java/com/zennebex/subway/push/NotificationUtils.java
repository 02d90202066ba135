package com.zennebex.subway.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.zennebex.subway.R;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.core.main.MainActivity;
import com.zennebex.subway.utils.L;

import java.util.List;

/**
 * Posts a fixed "new task" notification. Tapping it opens MainActivity if a running task already
 * has MainActivity as its base, and otherwise opens LoginActivity. sendNotification uses the
 * channel-based builder on Android O and later and the compat builder below that. Both paths set
 * the same text, sound and launch intent and post under the same id.
 */
public class NotificationUtils {
    /**
     * Channel id and display name used when the notification channel is created on O and later.
     */
    public static final String id = "subway_id";
    public static final String name = "subway_name";

    public static void sendNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendChannelNotification(context);
        } else {
            sendNormalNotification(context);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void sendChannelNotification(Context context) {
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating the channel on every call is allowed; re-creating an existing id does not reset
        // the user's settings for that channel.
        NotificationChannel channel = new NotificationChannel(id, name,
                NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(context,
                id);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.img_normal);
        // Only the default sound is enabled, with no default vibration or lights.
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setContentTitle("您有新任务");
        builder.setContentText("点击查看并反馈。");
        // 设置点击Notification启动的应用
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the context may not be an activity. RESET_TASK_IF_NEEDED with
        // the launcher category makes a tap bring an existing app task forward, the way a launcher
        // tap would.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        boolean isMainExist = isMianActivityExist(context, MainActivity.class);
        L.d("notifier O  isMainExist = " + isMainExist);
        if (isMainExist) {
            intent.setComponent(new ComponentName(context, MainActivity.class));
        } else {
            intent.setComponent(new ComponentName(context, LoginActivity.class));
        }
        // With request code 0 and FLAG_CANCEL_CURRENT, each call cancels the earlier pending
        // intent and builds a fresh one, so the tap target matches the latest check.
        PendingIntent intentPend = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(intentPend);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        manager.notify(1, builder.build());
    }

    public static void sendNormalNotification(Context context) {
        // This builder takes no channel id, which is why sendNotification only picks this path
        // below O.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.img_normal);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setContentTitle("您有新任务");
        builder.setContentText("点击查看并反馈。");
        boolean isMainExist = isMianActivityExist(context, MainActivity.class);
        L.d("notifier  isMainExist = " + isMainExist);

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (isMainExist) {
            intent.setComponent(new ComponentName(context, MainActivity.class));
        } else {
            intent.setComponent(new ComponentName(context, LoginActivity.class));
        }
        PendingIntent intentPend = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(intentPend);
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, builder.build());
    }

    /**
     * 判断一个Activity 的实例是否存在
     */
    @SuppressWarnings("deprecation")
    private static boolean isMianActivityExist(Context context, Class<?> cls) {
        // Returns true only when cls resolves to a component in this package and that component is
        // the base activity of one of up to ten running tasks. On newer Android versions
        // getRunningTasks only reports the caller's own tasks, which is enough for this check.
        boolean isMainExist = false;
        Intent intent = new Intent(context, cls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName != null) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only the task's root activity is compared, so a MainActivity sitting above
                // another activity in a task is not counted.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    isMainExist = true;
                    break;
                }
            }
            return isMainExist;
        } else {
            return isMainExist;
        }
    }
}
