package com.renralia.function;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.renralia.application.VLKoiApp;
import com.renralia.define.VLResourceRichPush;
import com.renralia.define.VLView;
import com.renralia.util.VLLogUtil;

/**
 * リッチプッシュ機能<br>
 * A push that carries a body text is shown as a panel over the screen (header, body, image and
 * two buttons) instead of a toast. It is called from the push service with the application
 * context, so the panel is a window of its own; the start button opens the app the way the
 * notification does, the stop button closes the panel.
 */
public class FuncRichPush {

	private static final String NAME = "RICH_PUSH";

	/** 見出し（通常のプッシュと同じメッセージ） */
	private static final String EXTRA_MESSAGE = "message";
	/** 本文 */
	private static final String EXTRA_MESSAGE_BODY = "message_body";
	/** 画像 */
	private static final String EXTRA_IMAGE = "image";
	/** 予約ID */
	private static final String EXTRA_RESERVE_ID = "reserve_id";

	/**
	 * 機能提供有無を返す
	 * @return true : 機能提供する
	 */
	public static boolean isProvide(Context context) {
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}

	/**
	 * 機能提供有無を記録
	 * @param provide [true=機能提供する] [false=機能提供しない]
	 */
	public static void setProvide(Context context, boolean provide) {
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}

	/**
	 * @return 提供中で、プッシュに本文がある場合true
	 */
	public static boolean isShow(Context context, Intent intent) {
		String body = intent.getStringExtra(EXTRA_MESSAGE_BODY);
		return isProvide(context) && body != null && body.length() > 0;
	}

	/**
	 * プッシュの内容を保存し、パネルを表示する
	 */
	public static void show(final Context context, Intent intent) {
		final String reserveId = intent.getStringExtra(EXTRA_RESERVE_ID);
		final String message = intent.getStringExtra(EXTRA_MESSAGE);
		final String body = intent.getStringExtra(EXTRA_MESSAGE_BODY);
		FuncPreferences.savePushMessage(context, message);
		FuncPreferences.savePushMessageBody(context, body);
		FuncPreferences.savePushImage(context, intent.getStringExtra(EXTRA_IMAGE));

		// The push arrives on a worker thread; the window and the open report (which may start a
		// task) run on the main thread, as the toast service's do.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				showPanel(context, message, body);
				FuncPushOpenResult.pushOpenResult(context, reserveId);
			}
		});
	}

	@SuppressWarnings("deprecation")
	private static void showPanel(final Context context, String message, String body) {
		VLResourceRichPush layout = VLResourceRichPush.RICHED_PUSH_INFORMATION;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layout = VLResourceRichPush.RICHED_PUSH_INFORMATION_LAND;
		}
		final View panel = LayoutInflater.from(context).inflate(VLKoiApp.getResourceLayoutId(layout), null);
		((TextView) panel.findViewById(VLKoiApp.getResourceId(VLResourceRichPush.HEADER_TEXT))).setText(message);
		((TextView) panel.findViewById(VLKoiApp.getResourceId(VLResourceRichPush.BODY_TEXT))).setText(body);

		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		panel.findViewById(VLKoiApp.getResourceId(VLResourceRichPush.START_BUTTON)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				windowManager.removeView(panel);
				Intent start = new Intent();
				start.setClassName(context, VLKoiApp.getResourceString(VLView.START));
				start.setAction(Intent.ACTION_MAIN);
				start.addCategory(Intent.CATEGORY_LAUNCHER);
				start.putExtra("notification", true);
				start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(start);
			}
		});
		panel.findViewById(VLKoiApp.getResourceId(VLResourceRichPush.STOP_BUTTON)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				windowManager.removeView(panel);
			}
		});

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		try {
			windowManager.addView(panel, params);
		} catch (RuntimeException e) {
			// Without the overlay permission the panel cannot be shown; the notification remains.
			VLLogUtil.logMethodError();
		}
	}
}
