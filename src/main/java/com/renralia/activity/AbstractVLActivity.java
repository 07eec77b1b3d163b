/*
 * Base activity that wraps every Android lifecycle and key callback in a final override. Each
 * override logs, runs a shared step, then calls an overridable hook such as create, pause or
 * keyDown; any exception goes to an error dialog instead of crashing. Screen content is driven by
 * DTOs: refresh() walks getViewDtoList(), and initView routes each DTO to a helper chosen by both
 * the view's type and the DTO's type. Two overlay flags, for the tips popup and the internal web
 * view, are changed through setters that re-apply the overlay DTO and then refresh. Navigation
 * through startActivity is guarded by activityStartFlag and finishes the current activity unless
 * isSingleInstance() or the season flag says otherwise, while BGM, the video and the push running
 * flag are started on focus gain and stopped on screen-off or when the app leaves the foreground.
 */
package com.renralia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.adjust.sdk.Adjust;
import com.renralia.activity.animation.VLRotateAnimation;
import com.renralia.activity.client.VLCommonWebViewClient;
import com.renralia.activity.dialog.VLCommonBackButtonDialog;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.activity.listener.VLCommonClickInternalWebViewListener;
import com.renralia.activity.listener.VLCommonClickTipsPopupListener;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.task.VLErrorReportTask;
import com.renralia.activity.view.VLIndicator;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLBgm;
import com.renralia.define.VLResource;
import com.renralia.define.VLResourceViewBase;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLDisplayAreaDto;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLTipsPopupDto;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewImageDto;
import com.renralia.dto.VLViewProgressBarDto;
import com.renralia.dto.VLViewTextDto;
import com.renralia.dto.VLViewVideoViewDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.exception.VLRuntimeException;
import com.renralia.function.FuncPushOpenResult;
import com.renralia.g.koyoi.en.R;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLErrorReportPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLDisplayUtil;
import com.renralia.util.VLImageUtil;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * すべてのActivityの基底クラス
 * その他の画面は基底クラスを継承する。
 *
 */
public abstract class AbstractVLActivity extends Activity {

	/**
	 * Tipsポップアップ表示フラグ
	 */
	private boolean tipsPopupDisplayFlag;
	/**
	 * 内部ブラウザ表示フラグ
	 */
	private boolean internalWebViewDisplayFlag;
	/**
	 * インジケータ
	 */
	private VLIndicator indicator;
	/**
	 * Activityの起動フラグ
	 */
	private boolean activityStartFlag = false;

	/**
	 * Activityの起動処理<br>
	 * 継承先で共通して使用する起動処理<br>
	 * 継承先で起動ごとに処理を変えたい場合は<br>
	 * create()を使用して実装する
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate to run first, before setContentView or any other window
		// work in this method.
		super.onCreate(savedInstanceState);
		VLLogUtil.logMethodStart(this);

		// Everything from BGM start to refresh shares one try, so an exception in any step skips
		// the steps after it and shows VLCommonErrorDialog instead of crashing.
		try {
			// BGMを再生
			this.getBgm().start();

			// レイアウトが指定されている場合はレイアウトをセット
			if (this.getLayoutId() != 0) {
				// The layout is set only when the subclass returns a nonzero id; with 0 there is
				// no content view, so every findViewById in refresh returns null and initView only
				// logs warnings.
				this.setLayout();
			}

			// スタックトレースにエラーの情報があれば再送信
			if (VLErrorReportPref.hasStackTrace()) {
				// A stack trace kept in VLErrorReportPref from an earlier failure is handed to
				// VLErrorReportTask before the screen's own startup runs.
				VLErrorReportTask task = new VLErrorReportTask(this);
				task.execute();
			}

			// 起動処理
			this.create(savedInstanceState);

			// refresh runs after create, so DTOs that create builds or changes are applied to the
			// views in the same startup.
			this.refresh();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		// The navigation guard is cleared even if startup threw; startActivity leaves it set when
		// super.startActivity throws, and without this reset later navigation from this instance
		// would be silently dropped.
		this.activityStartFlag = false;
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activityの再起動処理<br>
	 * 継承先で共通して使用する再起動処理<br>
	 * 継承先で再起動ごとに処理を変えたい場合は<br>
	 * restart()を使用して実装する
	 */
	@Override
	public final void onRestart() {
		// Each lifecycle override calls super first, then the hook inside a try, so a subclass
		// hook can never skip the framework call.
		super.onRestart();
		VLLogUtil.logMethodStart(this);

		try {
			this.restart();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activityの開始処理<br>
	 * 継承先で共通して使用する開始処理<br>
	 * 継承先で開始ごとに処理を変えたい場合は<br>
	 * start()を使用して実装する
	 */
	@Override
	public final void onStart() {
		super.onStart();
		VLLogUtil.logMethodStart(this);

		try {
			this.start();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activityの再開処理<br>
	 * 継承先で共通して使用する再開処理<br>
	 * 継承先で再開ごとに処理を変えたい場合は<br>
	 * resume()を使用して実装する
	 */
	@Override
	public final void onResume() {
		// Adjust.onResume runs before the hook and outside the try, so a failing resume() does not
		// stop this measurement call.
		super.onResume();
		// Adjust SDK use for measurement
		Adjust.onResume(this);
		VLLogUtil.logMethodStart(this);

		try {
			this.resume();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activityの一時停止処理<br>
	 * 継承先で共通して使用する一時停止処理<br>
	 * 継承先で一時停止ごとに処理を変えたい場合は<br>
	 * pause()を使用して実装する
	 */
	@Override
	public final void onPause() {
		super.onPause();
		// Adjust SDK use for measurement
		Adjust.onPause();
		VLLogUtil.logMethodStart(this);

		try {
			// 画面OFF時の一時停止は独自処理
			PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			// Screen-off pauses and ordinary pauses are told apart here; only a screen-off pause
			// silences BGM, clears the running flag and pauses the video, and a pause caused by
			// navigation leaves BGM playing.
			boolean isScreenOn = powerManager.isScreenOn();
			if (isScreenOn == false) {
				// Starting VLBgm.NONE is how this class stops music; onWindowFocusChanged restarts
				// the screen's own BGM when focus returns.
				VLBgm.NONE.start();
				// onWindowFocusChanged sets this flag back to true when the window regains focus.
				FuncPushOpenResult.setRunningFlag(this.getApplicationContext(), false);
				this.pauseMovie();
			}
			VLLogUtil.logD("isScreenOn:" + isScreenOn);

			// 共通処理
			this.pause();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activityの停止処理<br>
	 * 継承先で共通して使用する停止処理<br>
	 * 継承先で停止ごとに処理を変えたい場合は<br>
	 * stop()を使用して実装する
	 */
	@Override
	public final void onStop() {
		super.onStop();
		VLLogUtil.logMethodStart(this);

		try {
			// アプリ実行確認
			if (this.checkRunningAppProcess() == false) {
				// This runs only when no process named after this package is at foreground
				// importance, so stopping one activity while another of this app is in front keeps
				// the BGM.
				VLBgm.NONE.start();
				FuncPushOpenResult.setRunningFlag(this.getApplicationContext(), false);
			}

			this.stop();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activityの破棄処理<br>
	 * 継承先で共通して使用する破棄処理<br>
	 * 継承先で破棄ごとに処理を変えたい場合は<br>
	 * destroy()を使用して実装する
	 */
	@Override
	public final void onDestroy() {
		// super.onDestroy runs before the destroy hook, so subclass cleanup runs after the
		// framework teardown.
		super.onDestroy();
		VLLogUtil.logMethodStart(this);
		try {
			this.destroy();

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}



	/**
	 * 新しいIntentを受け取った際の処理<br>
	 * 継承先で処理を変えたい場合は<br>
	 * newIntent()を使用して実装する
	 */
	@Override
	protected final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		VLLogUtil.logMethodStart(this);

		try {
			this.newIntent(intent);

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * コンフィグレーション変更<br>
	 * 画面回転などでconfigが変更された際の処理
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		VLLogUtil.logMethodStart(this);

		try {
			this.configurationChanged(newConfig);

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * ウインドウのフォーカス変化処理
	 */
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		VLLogUtil.logMethodStart(this);

		try {
			// Focus gain undoes the screen-off branch of onPause: it restarts the screen's BGM,
			// resumes the video and sets the running flag again.
			if (hasFocus == true) {
				this.getBgm().start();
				this.startMovie();
				FuncPushOpenResult.setRunningFlag(this.getApplicationContext(), true);
			}
			// The hook runs on both focus gain and focus loss, after the shared step above.
			this.windowFocusChanged(hasFocus);

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
	}


	/**
	 * キーマルチプルイベント処理
	 */
	@Override
	public final boolean onKeyMultiple(int keyCode, int repeatCount,KeyEvent event) {
		VLLogUtil.logMethodStart(this);

		// If the hook throws, false is returned and the event counts as unhandled.
		boolean result = false;
		try {
			result = this.keyMultiple(keyCode, repeatCount, event);
		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
		return result;
	}

	/**
	 * キーダウンイベント処理
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		VLLogUtil.logMethodStart(this);

		boolean result = false;
		try {
			// The back key always opens the back-button dialog, and keyDown still runs afterwards;
			// the dialog appears whatever keyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				new VLCommonBackButtonDialog(this).show();
			}

			result = this.keyDown(keyCode, event);

		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
		return result;
	}

	/**
	 * キーアップイベント処理
	 */
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		VLLogUtil.logMethodStart(this);

		boolean result = false;
		try {
			result = this.keyUp(keyCode, event);
		} catch (Exception e) {
			VLLogUtil.logMethodError(this);
			handleError(e);
		}

		VLLogUtil.logMethodEnd(this);
		return result;
	}



	/**
	 * Activity へ遷移<br><br>
	 * 継承先Activityで共通して使用する処理<br>
	 * 遷移先のIntentはVLViewから取得する<br>
	 *
	 * @param view VLView enum
	 */
	public final void startActivity(VLView view) {
		// A null view is logged and ignored, and nothing is launched.
		if (view == null) {
			VLLogUtil.logD("startActivity : null");

		} else {
			VLLogUtil.logD("startActivity : ", view.name());
			// VLView supplies the intent; a null intent means no navigation and no finish.
			Intent intent = view.getIntent();

			if (intent != null) {
				// Activity をスタック
				this.startActivity(intent);
			}
		}
	}

	/**
	 * Activity へ遷移
	 *
	 * @param intent 起動Intent
	 */
	@Override
	public final void startActivity(Intent intent) {
		VLLogUtil.logMethodStart(this);

		// The flag makes a call that arrives while another is still inside this block a no-op, so
		// one navigation cannot launch twice.
		if (this.activityStartFlag == false) {
			this.activityStartFlag = true;
			super.startActivity(intent);

			// シングルインスタンスFLag
			if (isSingleInstance() == false) {
				// The current activity is finished unless the subclass is single-instance or the
				// season flag is set. With both false, the next screen starts and this one
				// finishes; with the season flag true, this one stays on the stack.
				if (VLUserPref.isSeasonFlag() == false) {
					// アプリのスタックループを回避
					this.finish();
				}
			}

			// The season flag is cleared after each navigation that passes the guard, so it
			// exempts only the next single transition from finish.
			VLUserPref.setSeasonFlag(false);

			this.activityStartFlag = false;
			VLLogUtil.logMethodEnd(this);
		}
	}

	/**
	 * Activity の終了処理<br>
	 * 終了以外に使用しないように注意！
	 */
	@Override
	public void finish() {
		VLLogUtil.logMethodStart(this);
		super.finish();
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * Activity の更新処理
	 */
	public synchronized void refresh() {
		VLLogUtil.logMethodStart(this);
		// 画面部品に割り当てたdtoを使い画面部品の属性値を設定
		this.initView(this.getViewDtoList());
		// afterRefresh runs after every DTO in the list has been applied, so subclass additions
		// see the updated views.
		this.afterRefresh();
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * インジケータ設定
	 */
	public void setIndicator() {
		// A new indicator is created by reflection only when none is held, so repeated calls do
		// not stack dialogs; removeIndicator must run before a fresh one can be shown.
		if (this.indicator == null) {
			this.indicator = this.getIndicator();
			if (this.indicator.isShowing() == false) {
				this.indicator.show();
			}
		}
	}

	/**
	 * インジケータ削除
	 */
	public void removeIndicator() {
		if (this.indicator != null) {
			try {
				// IllegalArgumentException from dismiss is ignored, and the field is cleared in
				// both cases so the next setIndicator builds a new instance.
				this.indicator.dismiss();

			} catch (IllegalArgumentException e) {
				// 既にウィンドウから外れている場合は無視する
			}

			this.indicator = null;
		}
	}

	/**
	 * 裏画面表示フラグ取得
	 * @return true:裏画面表示 false:裏画面非表示
	 */
	public boolean isPopup() {
		// true when either overlay is showing; both flags change only through their setters.
		return this.internalWebViewDisplayFlag || this.tipsPopupDisplayFlag;
	}

	/**
	 * 内部ブラウザ表示フラグ取得
	 * @return true:表示 false:非表示
	 */
	public boolean isInternalWebViewDisplayFlag() {
		return this.internalWebViewDisplayFlag;
	}

	/**
	 * 内部ブラウザ表示フラグ設定
	 * @param displayFlag true:表示 false:非表示
	 */
	public void setInternalWebViewDisplayFlag(boolean displayFlag) {
		// The flag is stored before re-init because the overlay helpers read it to choose shown or
		// hidden; refresh then re-applies the full DTO list. A null DTO from the base hook only
		// logs a warning.
		this.internalWebViewDisplayFlag = displayFlag;
		// 再リロード
		this.initView(this.getInternalWebViewDto());
		this.refresh();
	}

	/**
	 * Tipsポップアップ表示フラグ取得
	 * @return true:表示 false:非表示
	 */
	public boolean isTipsPopupDisplayFlag() {
		return this.tipsPopupDisplayFlag;
	}

	/**
	 * Tipsポップアップ表示フラグ設定
	 * @param displayFlag true:表示 false:非表示
	 */
	public void setTipsPopupDisplayFlag(boolean displayFlag) {
		// As with the internal web view, the flag is set first so that the overlay helper reached
		// through initView sees the new value.
		this.tipsPopupDisplayFlag = displayFlag;
		// 再リロード
		this.initView(this.getTipsPopupDto());
		this.refresh();
	}

	/**
	 * 画面部品を表示する<br>
	 * ResourceIDを利用して該当する画面部品を取得し、表示する。
	 *
	 * @param id ResourceID
	 */
	public void visibleView(int id) {
		// An id with no matching view is ignored silently; invisibleView behaves the same.
		View view = findViewById(id);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 画面部品を非表示する<br>
	 * ResourceIDを利用して該当する画面部品を取得し、非表示にする。
	 *
	 * @param id ResourceID
	 */
	public void invisibleView(int id) {
		View view = findViewById(id);
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * ブラウザ起動（起動する場合ショートカットから起動する）
	 * @param url 起動するURL
	 */
	public void startBrowser(String url) {
		// 機内モード判別
		if (this.airPlaneModeFlag() == false) {
			// ブラウザで使用するURLをセット
			VLAppPref.setBrowserUrl(url);
			// ショートカット（ブラウザ起動クラスをスタートさせる）
			this.startActivity(VLView.START);

			//プッシュ通知で開いたフラグをfalseにセット
			FuncPushOpenResult.setRunningFlag(this.getApplicationContext(), false);
		}
	}

	/**
	 * 機内モード判別
	 * @return true:使用できない false:使用できる
	 */
	public boolean airPlaneModeFlag() {
		// 接続状態の取得
		ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the method reports unusable (true), the same answer as a network
		// that exists but is not connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			// 接続されていないので機内モード、以外は接続されていることを確認
			return true;
		}

		// Returns false only when the active network is connected.
		return !info.isConnected();
	}

	/**
	 * メール送信
	 * @param mailTo メール宛先
	 */
	public void sendMail(String mailTo) {
		// The address is stored in VLAppPref and the START screen is launched; unlike
		// startBrowser, no connectivity check is made, and the usual finish rules of startActivity
		// apply.
		VLAppPref.setMailTo(mailTo);
		this.startActivity(VLView.START);

		//プッシュ通知で開いたフラグをfalseにセット
		FuncPushOpenResult.setRunningFlag(this.getApplicationContext(), false);
	}

	/**
	 * 編集ベースのテキストを取得する。<br>
	 * VLStringUtil.trimSpaceで空白を整形して返す。
	 *
	 * @param id id
	 * @return テキスト文字列
	 */
	protected String getEditText(int id) {
		// Returns null when the id is missing or the view is not an EditText, so callers must tell
		// null apart from trimmed text.
		View view = findViewById(id);
		if (view != null && view instanceof EditText) {
			EditText editText = (EditText) view;
			return VLStringUtil.trimSpace(editText.getText().toString());
		}
		return null;
	}

	/**
	 * 編集ベースのテキストの設定をする
	 *
	 * @param id id
	 * @param value テキスト文字列
	 */
	protected void setEditText(int id, String value) {
		View view = findViewById(id);
		if (view != null && view instanceof EditText) {
			EditText editText = (EditText) view;
			editText.setText(value, TextView.BufferType.NORMAL);
		}
	}

	/**
	 * チェックボックスの値を取得する。
	 *
	 * @param id ID
	 * @return true:チェックあり false:チェックなし
	 */
	protected boolean isCheckBoxChecked(int id) {
		// A missing view or one that is not a CheckBox reads as unchecked.
		View view = findViewById(id);
		if (view != null && view instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) view;
			return checkBox.isChecked();
		}

		return false;
	}

	/**
	 * チェックボックスをセットする。
	 *
	 * @param id ID
	 * @param checked true:チェックあり false:チェックなし
	 */
	protected void setCheckBoxChecked(int id, boolean checked) {
		View view = findViewById(id);
		if (view != null && view instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) view;
			checkBox.setChecked(checked);
		}
	}

	/**
	 * チェックボックスの絵をセットする。<br>
	 * 絵はR.drawableの画像を使う
	 *
	 * @param id ID
	 * @param checked true:チェックあり false:チェックなし
	 */
	protected void setCheckBoxCheckedImage(int id, boolean checked) {
		// This only swaps the ImageButton's drawable between the check and box images; it holds no
		// checked state of its own.
		View view = findViewById(id);
		if (view != null && view instanceof ImageButton) {
			if (checked) {
				((ImageButton) view).setImageResource(R.drawable.button_check);
			} else {
				((ImageButton) view).setImageResource(R.drawable.button_box);
			}

		}
	}

	/**
	 * 画面の共通領域設定<br>
	 * 表示領域に余白がある場合は共通のベースレイアウトで画面サイズを調整する<br>
	 */
	private void setLayout() {
		// 表示領域取得
		VLDisplayAreaDto displayAreaDto = VLDisplayUtil.getDisplayAreaPixel(this);

		// X and Y are the margins from VLDisplayUtil. Only when both are 0 is the screen layout
		// used directly; any nonzero margin, for example x=0 and y=40, wraps it in the base
		// layout.
		if (displayAreaDto.getX() == 0 && displayAreaDto.getY() == 0) {
			// 余白がない場合（ベースレイアウトを使用しない場合）
			this.setContentView(this.getLayoutId());

		} else {
			// The base layout becomes the content view, and the screen's layout is inflated
			// without a parent so it can be added into the base frame.
			this.setContentView(VLKoiApp.getResourceLayoutId(VLResourceViewBase.VIEW_BASE));
			// 画面部品を取得
			View layoutView = this.getLayoutInflater().inflate(this.getLayoutId(), null, false);

			// 共通領域部品を取得 (baseframeに画面部品を追加)
			FrameLayout vlAreaFrame = ((FrameLayout)findViewById(VLKoiApp.getResourceId(VLResourceViewBase.BASE_FRAME)));
			vlAreaFrame.addView(layoutView);
			// These size edits run in onCreate before the first layout pass, so they take effect
			// without requestLayout. The frame gets the display width, the left spacer the x
			// margin and the top spacer the y margin.
			vlAreaFrame.getLayoutParams().width = displayAreaDto.getWidth();

			View vlAreaLeft = findViewById(VLKoiApp.getResourceId(VLResourceViewBase.BASE_LEFT));
			vlAreaLeft.getLayoutParams().width = displayAreaDto.getX();

			View vlAreaTop = findViewById(VLKoiApp.getResourceId(VLResourceViewBase.BASE_TOP));
			vlAreaTop.getLayoutParams().height = displayAreaDto.getY();

			View vlAreaBottom = findViewById(VLKoiApp.getResourceId(VLResourceViewBase.BASE_PARENT));
			// The view under BASE_PARENT receives the display area height.
			vlAreaBottom.getLayoutParams().height = displayAreaDto.getHeight();
		}
	}

	/**
	 * アプリがフォアグラウンドで実行中か判別する<br>
	 * @return true:実行中 false:未実行
	 */
	private boolean checkRunningAppProcess() {
		boolean ret = false;
		ActivityManager am =  (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> proc_list = am.getRunningAppProcesses();
		for(ActivityManager.RunningAppProcessInfo proc_info : proc_list){
			// Only a process whose name equals the package name and whose importance is exactly
			// FOREGROUND counts; the first match stops the loop.
			if(proc_info.processName.equals(this.getPackageName()) && proc_info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * viewのリスト最初に表示すべき画面部品のプロパティを設定する<br>
	 *
	 * @param viewDtoList viewDtoのリスト
	 * @throws VLRuntimeException VLRuntimeException
	 */
	private void initView(List<VLViewDto> viewDtoList) {
		// dtoリストの決定
		if (viewDtoList != null) {
			// DTOs are applied in list order, so a later DTO with the same id overwrites what an
			// earlier one set.
			for (VLViewDto viewDto : viewDtoList) {
				this.initView(viewDto);
			}
		}
	}

	/**
	 * 受け取ったViewDto情報を元にViewもプロパティを書き換える<br>
	 * 初期表示で使用しない場合は保持しておいて使い回せば良い<br>
	 *
	 * @param viewDto viewDto
	 * @throws VLRuntimeException VLRuntimeException
	 */
	public void initView(VLViewDto viewDto) {
		if (viewDto == null) {
			VLLogUtil.logW("viewDto : null");

		} else {
			int id = viewDto.getId();
			// IDの有効チェック
			if (id != 0) {
				// An id of 0 is skipped with no log; a nonzero id with no view only logs a
				// warning.
				View view = findViewById(viewDto.getId());
				if (view == null) {
					VLLogUtil.logW("ID\u306b\u8a72\u5f53\u3059\u308bView\u306a\u3057 : ", Integer.valueOf(viewDto.getId()));

				} else {
					// Branch order matters because EditText, CheckBox and Button are TextViews and
					// ImageButton is an ImageView. A pair reaches the ImageButton branch only if
					// it did not match the ImageView one. The popup and internal browser DTOs
					// match on DTO type alone, and anything left only gets its visibility set.
					if (view instanceof TextView
							&& viewDto instanceof VLViewTextDto) {
						this.initText((TextView) view, (VLViewTextDto) viewDto);

					} else if (view instanceof ImageView
							&& viewDto instanceof VLViewImageDto) {
						this.initImage((ImageView) view, (VLViewImageDto) viewDto);

					} else if (view instanceof ImageButton
							&& viewDto instanceof VLViewButtonDto) {
						this.initButton((ImageButton) view, (VLViewButtonDto) viewDto);

					} else if (view instanceof WebView
							&& viewDto instanceof VLViewWebViewDto) {
						this.initWebView((WebView) view, (VLViewWebViewDto) viewDto);

					} else if (view instanceof ProgressBar
							&& viewDto instanceof VLViewProgressBarDto) {
						this.initProgressBar((ProgressBar) view, (VLViewProgressBarDto) viewDto);

					} else if (view instanceof VideoView
							&& viewDto instanceof VLViewVideoViewDto) {
						this.initVideoView((VideoView) view, (VLViewVideoViewDto) viewDto);

					} else if (viewDto instanceof VLTipsPopupDto) {
						this.initTipsPopup(view, (VLTipsPopupDto) viewDto);

					} else if (viewDto instanceof VLInternalWebViewDto) {
						this.initInternalWebView(view, (VLInternalWebViewDto) viewDto);

					} else {
						// その他のviewの場合
						this.initOtherView(viewDto);
					}
				}
			}
		}
	}

	/**
	 * 受け取ったViewDtoでTextを初期化する<br>
	 *
	 * @param text text
	 * @param textDto textDto
	 */
	private void initText(TextView text, VLViewTextDto textDto) {
		// Each text view gets the app-wide typeface from VLKoiApp on every refresh, not only the
		// first.
		text.setText(textDto.getText());
		text.setTypeface(VLKoiApp.getTypeFace());

		// 表示
		text.setVisibility(textDto.getVisibility());
	}

	/**
	 * 受け取ったViewDtoでImageを初期化する<br>
	 *
	 * @param image image
	 * @param imageDto imageDto
	 */
	private void initImage(ImageView image, VLViewImageDto imageDto) {
		// A bitmap is set only for VISIBLE; a hidden image keeps its last bitmap but loses its
		// click listener and any running animation.
		if (imageDto.getVisibility() == View.VISIBLE) {
			// 表示（非表示のものは絵をセットしない）
			image.setImageBitmap(VLImageUtil.getImageBitmap(imageDto));
			// OnclickListner
			image.setOnClickListener(imageDto.getOnClickListener());
			// アニメーション
			if (imageDto.getAnimation() != null) {
				// The listener is attached to the DTO's animation object before the animation
				// starts, so start events reach it.
				imageDto.getAnimation().setAnimationListener(
						imageDto.getAnimationListener());
				image.startAnimation(imageDto.getAnimation());
			}

		} else {
			// 非表示の場合はアニメーションとリスナーを削除する
			if (image.getAnimation() != null) {
				image.clearAnimation();
			}
			image.setOnClickListener(null);
		}

		// 表示属性
		image.setVisibility(imageDto.getVisibility());
	}

	/**
	 * 受け取ったViewDtoでButtonを初期化する<br>
	 *
	 * @param button button
	 * @param buttonDto buttonDto
	 */
	private void initButton(ImageButton button, VLViewButtonDto buttonDto) {
		// When an AnimationDrawable is given, it replaces the bitmap and the touch listener is not
		// set, so a touch listener from an earlier refresh stays on the button.
		if (buttonDto.getVisibility() == View.VISIBLE) {
			// 表示（非表示のものは絵をセットしない）

			// アニメーションドローアブル
			if (buttonDto.getAnimationDrawable() != null) {
				button.setImageDrawable(buttonDto.getAnimationDrawable());
				buttonDto.getAnimationDrawable().start();

			} else {
				// image
				button.setImageBitmap(VLImageUtil.getButtonBitmap(buttonDto));
				// OnTouchListener
				button.setOnTouchListener(buttonDto.getOnTouchListener());
			}

			// OnclickListener
			button.setOnClickListener(buttonDto.getOnClickListener());

			// アニメーション
			if (buttonDto.getAnimation() != null) {
				if (buttonDto.getAnimation() instanceof VLRotateAnimation) {
					VLRotateAnimation anim3d = (VLRotateAnimation) buttonDto.getAnimation();
					// A VLRotateAnimation is given the button before it starts so it can take its
					// center from that view.
					anim3d.setCenterPoint(button);
				}
				button.startAnimation(buttonDto.getAnimation());
			}

		} else {
			// 非表示の場合
			if (button.getAnimation() != null) {
				// アニメーションを削除
				button.clearAnimation();
			}
			// Hidden buttons lose both listeners, so an invisible button ignores taps even if it
			// is made visible by other code.
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		}

		// 表示属性
		button.setVisibility(buttonDto.getVisibility());
	}

	/**
	 * 受け取ったViewDtoでWebviewを初期化する<br>
	 *
	 * @param webView webView
	 * @param webViewDto webViewDto
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(WebView webView, VLViewWebViewDto webViewDto) {

		// Webview初期化
		webView.getSettings().setJavaScriptEnabled(true);
		// Each init enables JavaScript and plugins, clears the cache and turns caching off, so
		// every load comes from the network.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		if (webViewDto.getFocus() != null) {
			webView.requestFocus(webViewDto.getFocus());
		}

		// スクロールバーの表示
		webView.setScrollBarStyle(webViewDto.getScrollBarStyle());
		webView.setHorizontalScrollBarEnabled(webViewDto.isHorizontalScrollBarEnabled());
		webView.setVerticalScrollBarEnabled(webViewDto.isVerticalScrollBarEnabled());
		// 閲覧時に拡大縮小可能
		webView.getSettings().setBuiltInZoomControls(webViewDto.isBuiltInZoomControls());

		// 内部ブラウザ
		String webViewUrl = null;
		// The URL comes from VLWebViewPref in this priority: internal browser first, then tips
		// popup, then the normal page.
		if (webViewDto.isInternalWebView() == true) {
			webViewUrl = VLWebViewPref.getInternalWebViewUrl();

		} else {
			// Tipsポップアップ
			if (webViewDto.isTipsPopup() == true) {
				webViewUrl = VLWebViewPref.getTipsWebViewUrl();

			} else {
				webViewUrl = VLWebViewPref.getWebViewUrl();
			}
		}

		// Webview URL設定、表示
		if (webViewDto.isVisibility() == true) {
			// When the DTO has no client, a VLCommonWebViewClient bound to this activity and DTO
			// is created on each init.
			if (webViewDto.getClient() == null) {
				webView.setWebViewClient(new VLCommonWebViewClient(this, webViewDto));

			} else {
				webView.setWebViewClient(webViewDto.getClient());
			}

			VLLogUtil.logD("webViewUrl : ", webViewUrl);

			// 同じurlがすでにセットされている場合は再読み込みしない
			if (webView.getUrl() != null && webView.getUrl().equals(webViewUrl)) {
				// 再表示のみを行う
				webView.setVisibility(webViewDto.getVisibility());

			} else {
				// A different or absent URL causes a full load; visibility is applied only in the
				// same-URL branch above.
				webView.loadUrl(webViewUrl);
			}

		} else {
			// isVisibility false hides the web view with GONE, whatever getVisibility would
			// return.
			webView.setVisibility(View.GONE);
		}
	}

	/**
	 * 受け取ったViewDtoでProgressBarを初期化する<br>
	 *
	 * @param progressBar progressBar
	 * @param progressBarDto progressBarDto
	 */
	private void initProgressBar(ProgressBar progressBar, VLViewProgressBarDto progressBarDto) {
		// Max is set before progress because ProgressBar clamps progress to the current max; with
		// max 100 and then 200, a progress of 150 would otherwise stay 100.
		progressBar.setMax(progressBarDto.getMax());
		progressBar.setProgress(progressBarDto.getProgress());
		progressBar.setVisibility(progressBarDto.getVisibility());
	}

	/**
	 * 受け取ったViewDtoでVideoViewを初期化する<br>
	 * 再生中の場合は再設定しない。<br>
	 *
	 * @param videoView videoView
	 * @param videoViewDto videoViewDto
	 */
	private void initVideoView(VideoView videoView, VLViewVideoViewDto videoViewDto) {
		// 表示属性が有効 & 未再生の場合のみ再設定
		if (videoViewDto.isVisibility() == true) {
			// A video that is playing is left alone, so a refresh during playback does not restart
			// it; a path is preferred over a URI.
			if (videoView.isPlaying() == false) {
				// 再生中以外（未再生の場合のみ再生）
				// videoPathの設定
				if (videoViewDto.getPath() != null) {
					videoView.setVideoPath(videoViewDto.getPath());

				} else if (videoViewDto.getUri() != null) {
					videoView.setVideoURI(Uri.parse(videoViewDto.getUri()));
				}

				// リスナー設定
				videoView.setOnPreparedListener(videoViewDto.getOnPreparedListener());
				videoView.setOnTouchListener(videoViewDto.getOnTouchListener());
				videoView.setOnCompletionListener(videoViewDto.getOnCompletionListener());
				videoView.setVisibility(videoViewDto.getVisibility());
				videoView.requestFocus();
			}

		} else {
			// Hiding only changes visibility; playback itself is not stopped here.
			videoView.setVisibility(videoViewDto.getVisibility());
		}
	}

	/**
	 * 受け取ったViewDtoで内部ブラウザを初期化する<br>
	 *
	 * @param view view
	 * @param dto dto
	 */
	private void initInternalWebView(View view, VLInternalWebViewDto dto) {
		// モーダルウインドウ描画
		if (this.internalWebViewDisplayFlag == true) {
			// The overlay container is shown, then its web view DTO and a close-button DTO built
			// for it are applied through initView.
			view.setVisibility(View.VISIBLE);
			this.initView(dto.getWebViewDto());
			this.initView(this.createInternalWebViewCloseButton(dto));

		} else {
			// The internal browser is hidden with GONE, while the tips popup below uses INVISIBLE
			// and keeps its layout space.
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 受け取ったViewDtoでTipsポップアップを初期化する<br>
	 *
	 * @param view view
	 * @param dto dto
	 */
	private void initTipsPopup(View view, VLTipsPopupDto dto) {
		if (this.tipsPopupDisplayFlag == true) {
			view.setVisibility(View.VISIBLE);
			this.initView(dto.getWebViewDto());
			this.initView(this.createTipsPopupCloseButton(dto));

		} else {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * その他ViewDtoを使ってViewを初期化する<br>
	 *
	 * @param viewDto viewDto
	 */
	private void initOtherView(VLViewDto viewDto) {
		// その他
		if (viewDto != null) {
			// The view is looked up again by id because initView does not pass it to this helper.
			View view = findViewById(viewDto.getId());
			if (view != null) {
				view.setVisibility(viewDto.getVisibility());
			}
		}
	}

	/**
	 * 内部ブラウザの閉じるボタン<br>
	 *
	 * @param dto dto
	 * @return VLViewButtonDto
	 */
	private VLViewButtonDto createInternalWebViewCloseButton(VLInternalWebViewDto dto) {
		// A new close-button DTO is built on each refresh; its touch listener gets the same DTO
		// and its click listener plays SE_RETURN.
		VLViewButtonDto buttonDto = new VLViewButtonDto();

		buttonDto.setId(dto.getCloseButtonId());
		buttonDto.setDrawable(dto.getCloseButtonDrawable());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		buttonDto.setOnClickListener(new VLCommonClickInternalWebViewListener(this, VLSound.SE_RETURN));

		return buttonDto;
	}

	/**
	 * Tipsポップアップの閉じるボタン<br>
	 *
	 * @param dto dto
	 * @return VLViewButtonDto
	 */
	private VLViewButtonDto createTipsPopupCloseButton(VLTipsPopupDto dto) {
		VLViewButtonDto buttonDto = new VLViewButtonDto();

		buttonDto.setId(dto.getCloseButtonId());
		buttonDto.setDrawable(dto.getCloseButtonDrawable());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		buttonDto.setOnClickListener(new VLCommonClickTipsPopupListener(this, VLSound.SE_RETURN));

		return buttonDto;
	}

	/**
	 * 動画再生 ウインドウがフォーカスを得た時に呼び出される
	 */
	public void startMovie() {
		// With the base getVideoViewDto returning null, this and pauseMovie do nothing.
		VLViewVideoViewDto videoViewDto = getVideoViewDto();
		if (videoViewDto != null) {
			startMovie(videoViewDto);
		}
	}

	/**
	 * 動画再生 videoViewDto有効時に呼び出される
	 *
	 * @param videoViewDto videoViewDto
	 */
	private void startMovie(VLViewVideoViewDto videoViewDto) {
		// The cast assumes the DTO's id belongs to a VideoView.
		VideoView videoView = (VideoView) findViewById(videoViewDto.getId());
		if (videoView != null) {
			videoView.start();
		}
	}

	/**
	 * 動画PAUSE 画面OFFでの一時停止時に呼び出される
	 */
	public void pauseMovie() {
		VLViewVideoViewDto videoViewDto = getVideoViewDto();
		if (videoViewDto != null) {
			pauseMovie(videoViewDto);
		}
	}

	/**
	 * 動画PAUSE videoViewDto有効時に呼び出される
	 *
	 * @param videoViewDto videoViewDto
	 */
	private void pauseMovie(VLViewVideoViewDto videoViewDto) {
		VideoView videoView = (VideoView) findViewById(videoViewDto.getId());
		if (videoView != null) {
			videoView.pause();
		}
	}

	/**
	 * インジケータを取得する<br>
	 * リソースに定義したクラス名のインジケータを生成する。<br>
	 *
	 * @return インジケータ
	 * @throws VLRuntimeException VLRuntimeException
	 */
	private VLIndicator getIndicator() {
		String className = null;
		try {
			// The class name comes from a string resource. That class must have a public
			// constructor taking exactly AbstractVLActivity, because getConstructor finds only
			// public constructors with matching parameter types.
			className = VLKoiApp.getResourceString(VLResource.VIEW_INDICATOR);
			@SuppressWarnings("unchecked")
			Class<? extends VLIndicator> clazz = (Class<? extends VLIndicator>) Class.forName(className);
			Constructor<? extends VLIndicator> constructor = clazz.getConstructor(AbstractVLActivity.class);
			return constructor.newInstance(this);

		} catch (ClassNotFoundException e) {
			// The message is logged together with className so a wrong resource entry can be
			// traced.
			VLLogUtil.logD("view.xml\u306b\u5b9a\u7fa9\u3057\u305f\u30af\u30e9\u30b9\u304c\u5b58\u5728\u3057\u306a\u3044 : ", className);
			throw new VLRuntimeException(e);

		} catch (NoSuchMethodException e) {
			VLLogUtil.logD("\u6307\u5b9a\u3057\u305f\u30b3\u30f3\u30b9\u30c8\u30e9\u30af\u30bf\u304c\u5b58\u5728\u3057\u306a\u3044 : ", className);
			throw new VLRuntimeException(e);

		} catch (IllegalArgumentException e) {
			// Every reflection failure is wrapped in VLRuntimeException, which reaches the caller
			// of setIndicator unless a lifecycle wrapper catches it.
			throw new VLRuntimeException(e);

		} catch (InstantiationException e) {
			throw new VLRuntimeException(e);

		} catch (IllegalAccessException e) {
			throw new VLRuntimeException(e);

		} catch (InvocationTargetException e) {
			throw new VLRuntimeException(e);
		}
	}

	/**
	 * エラー処理
	 *
	 * @param e Throwable
	 */
	private void handleError(Throwable e) {
		// Each caught exception opens a new dialog; nothing here stops several failures from
		// stacking dialogs.
		new VLCommonErrorDialog(this, e).show();
	}

	/**
	 * 画面部品に割り当てたdtoを取得<br>
	 *
	 * @return VLViewDtoのリスト<br>
	 *         null可
	 */
	protected List<VLViewDto> getViewDtoList() {
		// With the base null, refresh applies nothing and only calls afterRefresh.
		return null;
	}

	/**
	 * 内部ブラウザ用Dtoを取得 VLInternalWebViewDto<br>
	 *
	 * @return 裏画面用View VLInternalWebViewDto
	 */
	protected VLInternalWebViewDto getInternalWebViewDto() {
		// Base null; setInternalWebViewDisplayFlag then only logs a warning before refreshing.
		return null;
	}

	/**
	 * Tipsポップアップ用Dtoを取得<br>
	 *
	 * @return 裏画面用View
	 */
	protected VLInternalWebViewDto getTipsPopupDto() {
		// The declared type is VLInternalWebViewDto, so initView routes the returned object by its
		// actual class.
		return null;
	}

	/**
	 * 動画再生用Dtoを取得<br>
	 *
	 * @return 動画再生Dto VLViewVideoViewDto
	 */
	protected VLViewVideoViewDto getVideoViewDto() {
		// Subclasses with a video return its DTO so focus changes and screen-off pauses can start
		// and pause it.
		return null;
	}

	/**
	 * レイアウトIDを取得する<br>
	 * レイアウトを使用しない場合は0を返す<br>
	 *
	 * @return レイアウトID
	 */
	protected abstract int getLayoutId();

	/**
	 * 画面のBGMを取得
	 *
	 * @return BGM enum
	 */
	public abstract VLBgm getBgm();

	/**
	 * 起動時処理
	 *
	 * @param savedInstanceState Bundle
	 */
	protected void create(Bundle savedInstanceState) {
	}

	/**
	 * 再起動時処理
	 */
	protected void restart() {
	}

	/**
	 * 開始時処理
	 */
	protected void start() {
	}

	/**
	 * 再開時処理
	 */
	protected void resume() {
	}

	/**
	 * 停止時処理
	 */
	protected void pause() {
	}

	/**
	 * 終了時処理
	 */
	protected void stop() {
	}

	/**
	 * 破棄時処理
	 */
	public void destroy() {
	}

	/**
	 * 新規作成時処理
	 *
	 * @param intent intent
	 */
	protected void newIntent(Intent intent) {
	}

	/**
	 * コンフィグレーション変更時処理
	 *
	 * @param newConfig newConfig
	 */
	protected void configurationChanged(Configuration newConfig) {
	}

	/**
	 * ウインドウフォーカス変化時処理<br>
	 * VLUserPref.getDlapUid().length() > 0 が成立しない場合は<br>
	 * エラー画面へ強制遷移します。
	 *
	 * @param hasFocus true:フォーカス有り false:フォーカス無し
	 */
	protected void windowFocusChanged(boolean hasFocus) {
		// On every focus gain, an empty user id sends the app to the ERROR screen, which also
		// finishes this activity unless isSingleInstance or the season flag applies.
		if (hasFocus == true) {
			if (VLUserPref.getDlapUid().length() == 0) {
				this.startActivity(VLView.ERROR);
			}
		}
	}

	/**
	 * キーマルチプルイベント
	 *
	 * @param keyCode キーコード
	 * @param repeatCount リピートカウント
	 * @param event KeyEvent
	 * @return キーイベントの結果
	 */
	protected boolean keyMultiple(int keyCode, int repeatCount,KeyEvent event) {
		// super here is Activity's own handler, so the final override is bypassed and no recursion
		// occurs; keyDown and keyUp work the same way.
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	/**
	 * キーダウンイベント
	 *
	 * @param keyCode キーコード
	 * @param event KeyEvent
	 * @return キーイベントの結果
	 */
	protected boolean keyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * キーアップイベント
	 *
	 * @param keyCode キーコード
	 * @param event KeyEvent
	 * @return キーイベントの結果
	 */
	protected boolean keyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * シングルインスタンスフラグ<br>
	 * trueの場合、画面遷移時にこのActivityを終了しない<br>
	 * falseの場合、画面遷移時にこのActivityを終了する<br>
	 *
	 * @return true:終了しない false:終了する
	 */
	protected boolean isSingleInstance() {
		// Default false means each navigation through startActivity finishes this activity.
		return false;
	}

	/**
	 * 派生したクラス内refreshで追加の処理を行いたい場合<br/>
	 * 記述する
	 */
	protected void afterRefresh() {
	}

	/**
	 * ページロード完了時に呼び出し<br>
	 * ロード完了後画面作成を行いたい場合などに使用<br>
	 */
	public void onPageFinisheRefresh() {
	}

	/**
	 * Twitter投稿完了時に呼び出し<br>
	 */
	public void onTweetComp() {
	}

	/**
	 * Twitter投稿用URLの処理<br>
	 *
	 * @param url URL
	 * @return 処理結果（基底クラスではnull）
	 */
	public String onTweetUpdate(String url) {
		// Base returns null, meaning no result.
		return null;
	}
}
