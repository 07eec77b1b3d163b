/*
 * Shows a pushed message as a long toast, reports the open through FuncPushOpenResult with its
 * reserve_id, then stops itself. It only handles start requests and cannot be bound.
 */
package com.renralia.g.koyoi.en;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.renralia.function.FuncPushOpenResult;

public class GCMNotificationService extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// The system can pass a null intent when it restarts the service, and then nothing is
		// shown.
		if(intent == null){
			return super.onStartCommand(intent, flags, startId);
		}

		// メッセージを取得する
		String message = intent.getStringExtra("message");
		String reserve_id = intent.getStringExtra("reserve_id");
		
		// A missing or empty message stops the service before the toast and the open report.
		if(message == null || "".equals(message)){
			// stopSelf(startId) stops the service only if this is the newest start request, so a
			// start that is still pending is not cut off.
			this.stopSelf(startId);
			return super.onStartCommand(intent, flags, startId);
		}

		Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
		
		FuncPushOpenResult.pushOpenResult(this.getApplicationContext(), reserve_id);
		
		// このServiceを停止させるようにする
		this.stopSelf(startId);
		
		return super.onStartCommand(intent, flags, startId);
	}

}
