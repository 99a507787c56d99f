/*
 * Handles callbacks from the push SDK's intent service. Most callbacks only log the pid, client
 * id, command results and notification events. For pass-through data it first posts a sound
 * notification, then parses the payload text and posts a clickable notification. The payload is
 * not parsed as JSON: it is trimmed of its first and last characters, split into key=value fields,
 * and read by position. showNotifiction chooses the target screen from type and channel id and
 * posts under id 1, which also replaces startAlarm's notification.
 */
package com.quaterix.tlcj.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.answer.AnswerDetilsActivity;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.utils.LogUtil;

/**
 * 个推消息广播接收
 *
 */
public class GetuiReceiverService extends GTIntentService {

	private static final String TAG = "GetuiSdkDemomsg";

	@Override
	public void onReceiveServicePid(Context context, int pid) {
        LogUtil.i("pid",pid);
	}
	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.i("cid",clientid);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		byte[] payload = msg.getPayload();
		if (payload != null) {
			startAlarm();
			String data = new String(payload);
			Log.d("GetuiSdkDemo", "Got Payload:" + data);
           //去掉首尾字符,根据逗号生成字符串数组
			String withoutFirst = data.substring(1, data.length());

			String payloadBody = withoutFirst.substring(0, withoutFirst.length()-1);
			LogUtil.i("string", payloadBody);
			// Example: "title=a,b, body=c" splits into "title=a,b" and " body=c". The keys keep
			// their leading space, which is harmless because fields are chosen by index.
			String[] fields = payloadBody.split(",(?=[^,=]*=)");
			if (fields.length < 12) {
				return;
			}

			// Fields are read by position, so a payload with fewer than 12 entries is ignored.
			// A comma only separates fields when the text after it reaches an "=" before another
			// comma, and a value containing "=" is cut at the first one.
			String id  = fields[11].split("=")[1];
			String type  = fields[5].split("=")[1];
			String body  = fields[1].split("=")[1];
			String channel_id  = fields[4].split("=")[1];
			String title  = fields[0].split("=")[1];
			LogUtil.i("json","id="+id+",type="+type+",channel_id="+channel_id
					+",body="+body+",title="+title);
			showNotifiction(id,type,body,title,channel_id);
		}
	}

	/**
	 * Posts a notification with only an icon and sound under id 1, as an audible alert. It sets
	 * its channel id to channel_001, which is the channel showNotifiction creates.
	 */
	private void startAlarm() {

		// 消息通知栏
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_app).setChannelId("channel_001").build();
		// 设置消息声音
		notification.defaults = Notification.DEFAULT_SOUND;

		manager.notify(1, notification);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void showNotifiction(String id,String type,String body,String title,String channel_id) {
		NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 其他频道的类型1与未知类型一样进入首页
		Intent resultIntent = new Intent(Application.getInstance(), HomeActivity.class);
		switch (type) {
			case "1":
				if("53".equals(channel_id)){
					//直播进入
					resultIntent = new Intent();
					resultIntent.setClass(this, LiveBAction_h5Activity.class);
					resultIntent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" +id);
					resultIntent.putExtra("id", id);
					resultIntent.putExtra("title", "直播详情页");
				}else if("54".equals(channel_id)){
					//内参进入
					resultIntent = new Intent(this, LiveBAction_h5Activity.class);
					resultIntent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" +id);
					resultIntent.putExtra("id", id);
					resultIntent.putExtra("title", "内参详情页");
				}
				break;
			case "10":
				resultIntent = new Intent(this, AnswerDetilsActivity.class);
				resultIntent.putExtra("id",id);
				break;
			case "11":
				resultIntent = new Intent(this, LiveBAction_h5Activity.class);
				resultIntent.putExtra("url", "http://cloud.app.example/index/baimo/show/zhanjidetails?id=" +id);
				resultIntent.putExtra("id", id);
				resultIntent.putExtra("title", "战绩详情");
				resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				break;
			default:
				resultIntent = new Intent(Application.getInstance(), HomeActivity.class);
		}
		Notification notification;
		// On API 26 and later a channel must exist before a notification naming it is posted, so
		// it is created first. Creating it again with the same id does not add a second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel("channel_001",
					"name", NotificationManager.IMPORTANCE_LOW);
			notificationmanager.createNotificationChannel(mChannel);
			// Request code 1 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so only
			// the newest tap target stays valid.
			notification = new Notification.Builder(this)
					.setChannelId("channel_001")
					.setContentTitle(title)
					.setContentText(body)
					.setAutoCancel(true)
					.setWhen(System.currentTimeMillis())
					.setDefaults(Notification.FLAG_INSISTENT)
					.setContentIntent(PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.setSmallIcon(R.mipmap.ic_app).build();
		}else{
			// setOngoing(true) stops the notification being swiped away, while setAutoCancel(true)
			// still removes it when tapped.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_app)
					.setContentTitle(title).setContentText(body)
					.setOngoing(true).setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.setChannelId("channel_001");
			notification = notificationBuilder.build();
		}
		notificationmanager.notify(1, notification);
	}

	/**
	 * Online state changes are ignored.
	 */
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

		int cmd = cmdMessage.getAction();
		// 设置标签的结果
		if (cmd == 10009) {
			SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
			LogUtil.i("resultresult="+setTagCmdMsg);

		}

	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		// Arrivals and clicks of SDK notification messages are only logged here; no screen is
		// opened.
		Log.d(TAG,
				"onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
						+ "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
						+ "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		Log.d(TAG,
				"onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
						+ "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
						+ "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}
	/**
	 * 创建基本的通知栏消息
	 */
	public void sendNotification() {
		// Fixed title and body text. Auto-cancel removes the notification after it is tapped.
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
						.setSmallIcon(R.mipmap.ic_app)
						.setContentTitle("biaoti")
						.setContentText("nieo")
                        .setAutoCancel(true);
		Intent resultIntent = new Intent(this, HomeActivity.class);
		//随机起一个id
		int notificationId= (int) (Math.random()*1000+1);
		// The random id runs from 1 to 1000 (0.25 gives 251), so repeated calls usually add
		// separate notifications instead of replacing id 1.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addNextIntent(resultIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 创建通知
		Notification notification = mBuilder.build();
		// 通知使用默认声音和震动
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// 发送该通知
		mNotificationManager.notify(notificationId, notification);
	}
}
