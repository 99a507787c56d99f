/*
 * Receives push SDK broadcasts and branches on the action code in their extras. For pass-through
 * data it parses the payload bytes as JSON into a GetuiBean and posts a notification. For a client
 * id it only logs the id. sendNotification picks the screen to open from the bean's type and
 * channel id and falls back to HomeActivity. It wraps that intent in a TaskStackBuilder that
 * places the parent activities declared for HomeActivity beneath it.
 */
package com.quaterix.tlcj.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.answer.AnswerDetilsActivity;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.utils.JsonParser;
import com.umeng.socialize.utils.DeviceConfig;

public class GetuiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        Log.d("pushAction", bundle.getInt("action") + "");
        // A missing action extra reads as 0 and falls to default, which does nothing.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decodes with the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);
                    Log.d("GetuiSdkDemo", "Got Payload:" + data);
                    GetuiBean getuiBean = JsonParser.ParserGetuiList(data);
                    //消息展示
                    sendNotification(getuiBean);
                }

                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.d("cid", "Got CID:" + cid);

                break;

            default:
                break;
        }
    }

    /**
     * 创建基本的通知栏消息
     */
    public void sendNotification(GetuiBean getuiBean) {

        // Title and body come straight from the bean. Auto-cancel is not set, so tapping the
        // notification does not remove it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(Application.getInstance())
                        .setSmallIcon(R.mipmap.ic_app)
                        .setContentTitle(getuiBean.getTitle())
                        .setContentText(getuiBean.getBody())
                ;

        // 其他频道的类型1与未知类型一样进入首页
        Intent resultIntent = new Intent(Application.getInstance(), HomeActivity.class);
        // 点击通知后动作
        switch (getuiBean.getType()) {
            case "1":
                if ("53".equals(getuiBean.getChannel_id())) {
                    //直播进入
                    resultIntent = new Intent();
                    resultIntent.setClass(DeviceConfig.context, LiveBAction_h5Activity.class);
                    // Channels 53 and 54 open the same page with the id appended as a query value
                    // (id 7 gives id=7); only the title extra differs.
                    resultIntent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" + getuiBean.getId());
                    resultIntent.putExtra("id", String.valueOf(getuiBean.getId()));
                    resultIntent.putExtra("title", "直播详情页");
                } else if ("54".equals(getuiBean.getChannel_id())) {
                    //内参进入
                    resultIntent = new Intent(DeviceConfig.context, LiveBAction_h5Activity.class);
                    resultIntent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" + getuiBean.getId());
                    resultIntent.putExtra("id", String.valueOf(getuiBean.getId()));
                    resultIntent.putExtra("title", "内参详情页");
                }
                break;
            case "10":
                resultIntent = new Intent(DeviceConfig.context, AnswerDetilsActivity.class);
                resultIntent.putExtra("id", String.valueOf(getuiBean.getId()));
                break;
            case "11":
                resultIntent = new Intent(DeviceConfig.context, LiveBAction_h5Activity.class);
                resultIntent.putExtra("url", "http://cloud.app.example/index/baimo/show/zhanjidetails?id=" + getuiBean.getId());
                resultIntent.putExtra("id", String.valueOf(getuiBean.getId()));
                resultIntent.putExtra("title", "战绩详情");
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                resultIntent = new Intent(Application.getInstance(), HomeActivity.class);
        }
        //随机起一个id
        int notificationId= (int) (Math.random()*1000+1);
        // setFlags replaces all earlier flags, so every target, including the type 11 one, ends
        // with exactly NEW_TASK and CLEAR_TASK.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 创建PendingIntent作为设置递归的Intent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(Application.getInstance());
        // 将应用的父栈加入堆栈，这里是HomeActivity
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT reuses a pending intent with the same request code and gives it
        // these new extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建通知
        Notification notification = mBuilder.build();
        // 通知使用默认声音
        notification.defaults |= Notification.DEFAULT_SOUND;
        // 发送该通知
        mNotificationManager.notify(notificationId, notification);
    }
}
