package com.renralia.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.renralia.activity.VLUnityActivity;
import com.renralia.application.adjust.IVLAdjust;
import com.renralia.application.remarketing.IVLRemarketing;
import com.renralia.define.IVLResource;
import com.renralia.define.VLEnvironment;
import com.renralia.define.VLResource;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.lang.ref.WeakReference;

/**
 * アプリケーション共通クラス<br>
 * Publishes the one application instance and resolves resources by name. The app's own subclass
 * supplies the environment and the ids.
 */
public abstract class VLKoiApp extends Application {

	/** アプリケーションのインスタンス */
	private static VLKoiApp context;

	/** 起動中のUnityActivity */
	private static WeakReference<VLUnityActivity> unity;

	/** フォント */
	private static Typeface typeface;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Published before any class that reads resources at class init can load.
		context = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// VLStringUtil must initialise before VLResource: its SCHEME reads
		// VLResource.CONTENTS_PACKAGE, and VLResource's constructor calls VLStringUtil.
		VLStringUtil.toLowerCase("");
	}

	// --- 静的メソッド ---

	/**
	 * @return アプリケーションのインスタンス
	 */
	public static VLKoiApp getContext() {
		return context;
	}

	/**
	 * Returns null (logged) for a key with no string resource, since it runs inside enum
	 * constructors.
	 *
	 * @param resource リソース
	 * @return 文字列リソース
	 */
	public static String getResourceString(IVLResource resource) {
		int id = getIdentifier(resource, "string");
		if (id == 0) {
			return null;
		}
		return context.getResources().getString(id);
	}

	/**
	 * @param resource リソース
	 * @return IDリソースのID（無い場合は0）
	 */
	public static int getResourceId(IVLResource resource) {
		return getIdentifier(resource, "id");
	}

	/**
	 * @param resource リソース
	 * @return レイアウトリソースのID（無い場合は0）
	 */
	public static int getResourceLayoutId(IVLResource resource) {
		return getIdentifier(resource, "layout");
	}

	private static int getIdentifier(IVLResource resource, String type) {
		Resources res = context.getResources();
		int id = res.getIdentifier(resource.getKey(), type, context.getPackageName());
		if (id == 0) {
			VLLogUtil.logW("resource not found : " + type + "/", resource.getKey());
		}
		return id;
	}

	/**
	 * Loaded once from the asset named by font_file_path; Typeface.DEFAULT when that is empty or
	 * cannot be loaded.
	 *
	 * @return フォント
	 */
	public static Typeface getTypeFace() {
		if (typeface == null) {
			String path = getResourceString(VLResource.FONT_FILE_PATH);
			Typeface loaded = null;
			if (path != null && path.length() > 0) {
				try {
					loaded = Typeface.createFromAsset(context.getAssets(), path);
				} catch (RuntimeException e) {
					VLLogUtil.logW("font not loaded : ", path);
				}
			}
			typeface = (loaded != null) ? loaded : Typeface.DEFAULT;
		}
		return typeface;
	}

	/**
	 * @param activity 起動したUnityActivity
	 */
	public static void setUnity(VLUnityActivity activity) {
		unity = new WeakReference<VLUnityActivity>(activity);
	}

	/**
	 * @return UnityActivityが登録されているか否か
	 */
	public static boolean isUnity() {
		return unity != null && unity.get() != null;
	}

	/**
	 * 登録されているUnityActivityを終了し、登録を解除します。
	 */
	public static void finishUnity() {
		if (unity != null) {
			VLUnityActivity activity = unity.get();
			unity = null;
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * @return デバッグ可能なビルドか否か（インスタンスが無い場合はfalse）
	 */
	public static boolean isDebuggable() {
		if (context == null) {
			return false;
		}
		ApplicationInfo info = context.getApplicationInfo();
		return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * @return アプリのバージョンコード
	 */
	@SuppressWarnings("deprecation")
	public static int getAppVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			VLLogUtil.logMethodError();
			return 0;
		}
	}

	/**
	 * @return リマーケティング
	 */
	public static IVLRemarketing remarketing() {
		return context.getRemarketing();
	}

	/**
	 * @return 計測
	 */
	public static IVLAdjust adjust() {
		return context.getAdjust();
	}

	// --- アプリごとの設定 ---

	/**
	 * @return 接続先の環境
	 */
	public abstract VLEnvironment getEnvironment();

	/**
	 * 開発用：課金処理を省略するか否か。課金確認を飛ばすため、常にfalseとする。
	 *
	 * @return false
	 */
	public boolean isDebugChargeSkipFlag() {
		return false;
	}

	/**
	 * @return PUSHの送信者ID
	 */
	public abstract String getSenderId();

	/**
	 * @return プラットフォームID
	 */
	public abstract String getPlatformId();

	/**
	 * @return コンテンツID
	 */
	public abstract String getContentsId();

	/**
	 * @return 問い合わせURL
	 */
	public abstract String getInquireUrl();

	/**
	 * @return リマーケティング
	 */
	public abstract IVLRemarketing getRemarketing();

	/**
	 * @return 計測
	 */
	public abstract IVLAdjust getAdjust();

	/**
	 * @return レビューポップアップ機能を提供するか否か
	 */
	public abstract boolean isReviewPopUpFlag();

	/**
	 * @return 翻訳レビュー機能を提供するか否か
	 */
	public abstract boolean isTranslationReviewFlag();

	/**
	 * The home Extra button is enabled only when this and the server's display flag are both on.
	 *
	 * @return 番外編を公開するか否か
	 */
	public boolean isExtraReleaseFlag() {
		return true;
	}
}
