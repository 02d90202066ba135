// Stand-in for Getui's push client (a push cloud service, not served by Maven Central). There is no
// push server: initialize gives this device a client id, and deliver hands a pass-through message to
// the registered GTIntentService as the cloud would.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<? extends GTIntentService> intentService;
    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> cls) {
        intentService = cls;
    }

    public void stopService(Context context) {
        clientId = null;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean bindAlias(Context context, String alias) {
        return clientId != null;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return clientId != null;
    }

    public void deliver(Context context, byte[] payload) throws ReflectiveOperationException {
        if (clientId != null && intentService != null) {
            intentService.newInstance().onReceiveMessageData(context, new GTTransmitMessage(payload));
        }
    }
}
