/*
 * Turns each incoming push with the RECEIVE action into on-screen output. It reads the "message"
 * and "reserve_id" extras, lets FuncRichPush show the intent when it reports rich display applies,
 * and otherwise starts GCMNotificationService with both extras. In both cases it then posts a
 * status-bar notification that opens the start screen. Registration, unregistration and errors do
 * nothing.
 */
package com.renralia.g.koyoi.en;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.function.FuncRichPush;

public class GCMIntentService extends GCMBaseIntentService {
	// コンストラクタ
	public GCMIntentService() {
		// The sender ID is read from the application object when the service is built, so
		// VLKoiApp.getContext() must already be set by then.
		super(VLKoiApp.getContext().getSenderId());
	}

	// エラー処理
	@Override
	protected void onError(Context context, String errorId) {
	}

	// プッシュ通知受信時の処理
	@Override
	protected void onMessage(Context context, Intent intent) {
		// メッセージを受けた時に呼ばれる
		if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {

			// メッセージを取得する
			String message = intent.getStringExtra("message");
			String reserve_id = intent.getStringExtra("reserve_id");
					
			// リッチ表示するかどうかで表示を切り替える
			if(FuncRichPush.isShow(this.getApplicationContext(), intent)){
				// リッチ表示する
				FuncRichPush.show(this.getApplicationContext(), intent);
			}else{
				// トーストを表示するサービスを起動する
				Intent service = new Intent(this.getApplicationContext(), GCMNotificationService.class);
				// Both extras are copied so the notification service can show the text and report
				// the open with the reserve_id.
				service.putExtra("message", message);
				service.putExtra("reserve_id", reserve_id);
				this.startService(service);			
			}
			
			// Notification 発行のための準備
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification(R.drawable.icon_96, VLMessage.NOTIFICATION_MESSAGE.getString(), System.currentTimeMillis());

    		Intent start = new Intent();
    		// The target activity is named by a resource string, so the launched screen can change
    		// without editing this class.
    		start.setClassName(getApplication(), VLKoiApp.getResourceString(VLView.START));
    		start.setAction(Intent.ACTION_MAIN);
			start.addCategory(Intent.CATEGORY_LAUNCHER);
			// The "notification" flag lets the started activity tell that it was opened from this
			// notification.
			start.putExtra("notification", true);
    		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, start, 0);
			// The notification is posted under the fixed id R.string.app_name, so each new push
			// replaces the previous one instead of stacking.
			notification.setLatestEventInfo(getApplication(), context.getString(R.string.app_name),
			                                message, pendingIntent);
			
			// Notification の発行
			nm.notify(R.string.app_name, notification);
		}
	}
	
	@Override
	protected void onRegistered(Context context, String registrationId) {
	}
	
	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

}
