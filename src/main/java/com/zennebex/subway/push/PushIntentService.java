/*
 * Receives callbacks from the push SDK once PushUtils.register has routed them here. Most
 * callbacks only log. A transparent message with a non-null payload posts the new-task
 * notification through NotificationUtils. The payload itself is only logged, so every such message
 * produces the same notification.
 */
package com.zennebex.subway.push;

import android.content.Context;

import com.zennebex.subway.utils.L;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // The client id is only logged here; PushUtils.getCid reads it back from the SDK when it
        // is needed.
        L.e("push cid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Messages with no payload are dropped without a notification.
        if(gtTransmitMessage != null && gtTransmitMessage.getPayload() != null){
            // Decodes the payload with the platform default charset, and only for the log.
            L.e("push cid = " + new String(gtTransmitMessage.getPayload()));
            NotificationUtils.sendNotification(context);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        L.e("push cid 离线上线通知 = " + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        L.e("push 各种事件处理回执");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        L.e("push 在通知消息到达");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        L.e("push 通知栏消息被点击之后");
    }
}
