/*
 * Static wrappers over the PushManager singleton. register starts the SDK with GeTuiPushService
 * and routes its callbacks to PushIntentService. The other methods stop the service, read the
 * client id, and bind or unbind an alias for a user id.
 */
package com.zennebex.subway.push;

import android.content.Context;

import com.zennebex.subway.utils.L;
import com.igexin.sdk.PushManager;

public class PushUtils {

    public static void register(Context context) {
        L.e("push register");
        PushManager.getInstance().initialize(context, GeTuiPushService.class);
        PushManager.getInstance()
                .registerPushIntentService(context, PushIntentService.class);
    }

    public static void stopPush(Context context){
        PushManager.getInstance().stopService(context);
    }
    public static String getCid(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    public static void bindAlias(Context context,String uid){
        PushManager.getInstance().bindAlias(context,uid);
    }

    public static void unBindAlias(Context context,String uid){
        PushManager.getInstance().unBindAlias(context,uid,true);
    }
}
