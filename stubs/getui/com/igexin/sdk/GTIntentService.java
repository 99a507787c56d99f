/* Stand-in for the Getui push SDK (not served by any registry): only the members this app calls. */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives the push SDK's events: each start intent carries one event (int extra "action") and is
 * handed to the matching callback on the service's worker thread.
 * Actions and their extras: 10001 message data ("payload" byte[]),
 * 10002 client id ("clientid"), 10007 online state ("onlineState" boolean), 10008 service pid
 * ("pid" int; the own pid if absent), 10009 command result ("cmd" = a GTCmdMessage),
 * 10011 notification arrived and 10010 notification clicked ("notification" = a GTNotificationMessage).
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        switch (intent.getIntExtra("action", 0)) {
            case 10001:
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
                break;
            case 10002:
                onReceiveClientId(this, intent.getStringExtra("clientid"));
                break;
            case 10007:
                onReceiveOnlineState(this, intent.getBooleanExtra("onlineState", false));
                break;
            case 10008:
                onReceiveServicePid(this, intent.getIntExtra("pid", Process.myPid()));
                break;
            case 10009:
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra("cmd"));
                break;
            case 10010:
                onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra("notification"));
                break;
            case 10011:
                onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra("notification"));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
