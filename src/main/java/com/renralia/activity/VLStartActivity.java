/*
 * Decides on each resume where the launch screen goes. A pending browser URL comes first, then a
 * pending mailto, then the finish flag, then a low-memory dialog, and otherwise init. The finish
 * flag in VLAppPref links two runs: it is set when leaving for a browser or mail app, and the next
 * resume, or isSingleInstance, clears it. init registers for push, runs startup checks, and either
 * creates a user id on first start or moves on to transfer ids, tracking, and a saved-mail dialog
 * or the movie.
 */
package com.renralia.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.google.android.gcm.GCMRegistrar;
import com.unity3d.player.UnityPlayer;
import com.renralia.activity.dialog.VLStartMemoryCheckDialog;
import com.renralia.activity.dialog.VLStartSavedMailDialog;
import com.renralia.activity.task.VLStartUserIdCreateTask;
import com.renralia.activity.task.VLStartUserIdTransferCreateTask;
import com.renralia.application.VLKoiApp;
import com.renralia.billing.BillingUtil;
import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLView;
import com.renralia.dto.VLJSONObject;
import com.renralia.function.FuncCheckProvide;
import com.renralia.function.FuncFraudCheck;
import com.renralia.function.FuncPushOpenResult;
import com.renralia.function.FuncTransfer;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLStartMoviePref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLMemoryUtil;
import com.renralia.util.VLSecurityUtil;
import com.renralia.vlink.sdk.VLinkManager;

/**
 * 起動画面共通activity
 *
 */
public abstract class VLStartActivity extends AbstractVLActivity {

	@Override
	public void create(Bundle savedInstanceState) {
	}

	@Override
	protected void resume() {
		// URL遷移
		String browserUrl = VLAppPref.getBrowserUrl();
		VLLogUtil.logD("browserUrl : ", browserUrl);
		// Each pending value is cleared before it is acted on, so the next resume does not repeat
		// it. The finish flag is set first, so that resume ends the app.
		if(browserUrl.length() > 0) {
			// 終了フラグをON
			VLAppPref.setFinishFlag(true);
			// 設定クリア
			VLAppPref.setBrowserUrl(null);
			startBrowser(browserUrl);
		} else {
			// メール遷移
			String mailTo = VLAppPref.getMailTo();
			VLLogUtil.logD("mailTo : ", mailTo);
			if(mailTo.length() > 0) {
				// 終了フラグをON
				VLAppPref.setFinishFlag(true);
				// 設定クリア
				VLAppPref.setMailTo(null);
				sendMail(mailTo);
			} else {
				// アプリケーション終了フラグのチェック
				boolean finishFlag = VLAppPref.isFinishFlag();
				VLLogUtil.logD("finishFlag : ", finishFlag);
				// The flag is reset before the process is killed, so a later launch goes through
				// the normal path.
				if(finishFlag) {
					VLAppPref.setFinishFlag(false);
					finishApplication();
				} else {
					// メモリ容量のチェック
					if(VLMemoryUtil.checkLowMemory()) {
						new VLStartMemoryCheckDialog(this).show();
					} else {
						init();
					}
				}
			}
		}

	}

	@Override
	public void windowFocusChanged(boolean hasFocus) {
	}

	/**
	 * 終了フラグが立っている場合はフラグを戻してtrueを返します。
	 *
	 * @return 終了フラグが立っていたか否か
	 */
	@Override
	protected boolean isSingleInstance() {
		// Reads and clears the flag in one step, so a set flag makes this return true only once.
		boolean result = false;
		// 終了フラグを取得
		if(VLAppPref.isFinishFlag()) {
			VLAppPref.setFinishFlag(false);
			result = true;
		}
		return result;
	}

	@Override
	public void startBrowser(String url) {
		// Nothing happens when airPlaneModeFlag() returns true.
		if(!airPlaneModeFlag()) {
			// 戻り先のIntentを作成
			Intent intent = VLView.START.getIntent();
			// The intent returns to VLView.START, clearing the activities above it in a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				// If opening the store link throws, the return intent is started. Under Unity, the
				// finally block also finishes this activity and Unity and starts the return
				// intent.
				VLinkManager.openStoreLink(this, url, VLKoiApp.getContext().getPlatformId(), VLKoiApp.getContext().getContentsId(), VLUserPref.getDlapUid());
			} catch(Exception e) {
				// 何らかの理由で例外が発生した場合
				startActivity(intent);
			} finally {
				// Unity使用時はUnityも終了させる
				if(VLKoiApp.isUnity()) {
					finishIncludeUnity();

					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void sendMail(String mailTo) {

		// メール送信画面を起動
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailTo));
		// NEW_TASK is set because finishApplication kills this process right after the mail screen
		// is started.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// アプリ終了
		finishApplication();
	}

	public void init() {
		// PushIDの登録
		setAndroidGCM();
		// インストール後初回起動時の処理
		initFunction();
		// 不正チェック
		FuncFraudCheck.checkFraud(getApplicationContext(), this);

		// UserID移行機能
		if(0 != VLUserPref.getDlapUid().length()) {
			FuncTransfer.userIdCompare(getApplicationContext(), VLUserPref.getDlapUid(), VLUserPref.getTransferMainid(), VLUserPref.getTransferSubid());
			FuncTransfer.saveTxtUserId(getApplicationContext(), VLUserPref.getDlapUid(), VLUserPref.getTransferMainid(), VLUserPref.getTransferSubid());
		}

		// An empty user id marks the first start, which creates an id instead of running the steps
		// below.
		if(0 == VLUserPref.getDlapUid().length()) {
			// 初回起動
			initFirstStart();
		} else {
			// チュートリアルのダウンロードが済んでいなければムービースキップフラグON
			if(!VLTutorialPref.isTutorialDownloadFlag()) {
				VLStartMoviePref.onMovieSkipFlag();
			}

			// TransferMainidかTransferSubidが空の時のみ発行
			if(0 == VLUserPref.getTransferMainid().length() || 0 == VLUserPref.getTransferSubid().length()) {
				new VLStartUserIdTransferCreateTask(this).execute();
			}

			// リマーケティング
			VLKoiApp.remarketing().reportAppStart();

			// Adjust
			VLKoiApp.adjust().trackEventAppliStartup();

			// メール遷移
			if(isMailAddressRegister()) {
				new VLStartSavedMailDialog(this, VLView.MOVIE).show();
			} else {
				// Only the path without a new mail address sets the running flag, sends unsent
				// push open results and starts billing before the movie.
				FuncPushOpenResult.setRunningFlag(getApplicationContext(), true);

				// PUSHオープン結果送信（未送信状態のものを）
				FuncPushOpenResult.inActiveSendPushResult(getApplicationContext());

				// BillingUtilインスタンス生成
				BillingUtil.startBillingService();

				// ムービーへ遷移
				startActivity(VLView.MOVIE);
			}
		}
	}

	/**
	 * 広告用インストールコンバージョン発行CGIの発行
	 */
	public void moveAdInstallConversion() {
		// パラメータ作成
		VLJSONObject jsonObject = VLJSONObject.create();
		// The JSON holds the app version and user id. Its string is passed through
		// VLSecurityUtil.pass and sent as the JSON_SEND_DATA parameter, forming url?param=value.
		jsonObject.put(VLCgiParam.APPVER, VLKoiApp.getAppVersion());
		jsonObject.put(VLCgiParam.DLAP_UID, VLUserPref.getDlapUid());

		// URL作成
		StringBuilder url = new StringBuilder();
		url.append(VLCgi.AD_INSTALL_CONVERSION.getUrl());
		url.append("?");
		url.append(VLCgiParam.JSON_SEND_DATA.getParam());
		url.append("=");
		url.append(VLSecurityUtil.pass(jsonObject.toString()));

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
		// タスクが存在する場合はそのアクティビティ以降破棄して渡す
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 初回起動時の起動
	 */
	private void initFirstStart() {
		// チュートリアルフラグON
		VLTutorialPref.onTutorial();
		// 起動スプラッシュフラグOFF
		VLStartMoviePref.offMovieSkipFlag();
		// ユーザIDの新規作成
		new VLStartUserIdCreateTask(this).execute();
	}

	/**
	 * 起動時の各種チェック処理をします。
	 */
	private void initFunction() {
		// 不正防止機能
		FuncCheckProvide.exexute(getApplicationContext());
	}

	/**
	 * メール登録されているか判定します。
	 *
	 * @return メール登録されているか否か
	 */
	private boolean isMailAddressRegister() {
		boolean registered = true;

		Intent intent = getIntent();
		VLLogUtil.logD("intent.getData() : ", intent.getData());

		// A launch without an action or data URI never counts as a new address.
		if(intent.getAction() == null || intent.getData() == null) {
			registered = false;
		} else {
			// 起動元からメールアドレスを取得
			String uri = intent.getData().toString();
			String mailAddress = uri.substring(uri.indexOf("//") + 2);
			VLLogUtil.logD("uri = " + uri);
			VLLogUtil.logD("Mail Address = " + mailAddress);
			// 不正な値や登録済みのアドレスの場合は登録しない
			if(mailAddress.indexOf("@") == -1 || mailAddress.equals(VLUserPref.getMailAddress())) {
				registered = false;
			} else {
				// 設定
				VLUserPref.setMailAddress(mailAddress);
			}
		}

		return registered;
	}

	/**
	 * Push登録
	 */
	private void setAndroidGCM() {
		// プッシュでの起動の場合は通知をクリアする
		if(getIntent().getBooleanExtra("notification", false)) {
			NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(getAppNameId());

			// PUSHプッシュオープン
			FuncPushOpenResult.isInActiveSendFlag(getApplicationContext());
			VLLogUtil.logD("notification cleared");
		}

		// PUSHを許可するデバイスかのチェック
		GCMRegistrar.checkDevice(this);

		// AndroidManifest.xmlに設定が正しく書かれているかのチェック
		GCMRegistrar.checkManifest(this);

		// 端末にPUSHIDが保存されているかを確認。無かったら登録、あったら、VLUserPrefに入れるだけ
		String regId = GCMRegistrar.getRegistrationId(this);

		// An empty id means this device is not registered yet, so it registers with the sender id.
		// Otherwise the existing id is stored as the push token.
		if(regId.equals("")) {
			// 端末の登録とGCMへの登録がされていない
			GCMRegistrar.register(this, VLKoiApp.getContext().getSenderId());

			VLLogUtil.logD("registered now");
		} else {
			// 既に登録されている
			VLUserPref.setPushToken(regId);

			VLLogUtil.logD("Already registered");
		}

		VLLogUtil.logD("regId:", regId);

		// Called at the end of each registration pass, after either branch.
		GCMRegistrar.onDestroy(this);
	}

	/**
	 * アプリ終了処理です。
	 */
	private void finishApplication() {
		// ホーム画面に戻す
		moveTaskToBack(true);
		// Unityを終了
		VLKoiApp.finishUnity();
		// アプリのプロセスを殺す
		Process.killProcess(Process.myPid());
	}

	/**
	 * Unityも同時に終了させる用のfinish
	 */
	private void finishIncludeUnity() {
		try {
			// On UnsatisfiedLinkError the method returns early, but the finally block still calls
			// super.finish, so this activity finishes in both cases.
			UnityPlayer.UnitySendMessage("_main", "Quit", "unityfinish");
		} catch(UnsatisfiedLinkError e) {
			return;
		} finally {
			super.finish();
		}
	}

	/**
	 * アプリ名のリソースIDです。
	 *
	 * @return アプリ名リソース
	 */
	protected abstract int getAppNameId();
}
