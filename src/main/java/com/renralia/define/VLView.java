/*
 * Lists the app's screens and turns each into an Intent for the Activity that shows it. Each
 * constant has a screen name, its lowercased constant name unless one is given, which the static
 * map resolves back to the constant. By default its Activity class is read as a class name from a
 * string resource keyed "view_" plus the lowercased constant name. Some constants override that
 * choice: PLAY routes by the user's profile state, MAINTENANCE and INQUIRE store a WebView URL
 * before reusing FULL_VIEW's class, and the pop-up entries return no class.
 */
package com.renralia.define;

import android.content.Intent;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.VLBillingActivity;
import com.renralia.activity.VLUnityActivity;
import com.renralia.application.VLKoiApp;
import com.renralia.exception.VLRuntimeException;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 画面一覧Enum
 */
public enum VLView implements IVLResource {
	/** スタート */
	START,
	/** 動画 */
	MOVIE,
	/** トップ */
	TOP,
	/** ダウンロード */
	DOWNLOAD,
	/** ホーム */
	HOME,
	/** シーズンセレクト */
	SEASON_SELECT,
	/** ストーリーセレクト */
	STORY_SELECT,
	/** ポップアップ */
	POP_UP("pop-up") {
		@Override
		protected Class<? extends AbstractVLActivity> getViewClass() {
			// No Activity class is tied to this screen name.
			return null;
		}
	},
	/** ポップアップ閉じる */
	POP_UP_CLOSE("pop-up_close") {
		@Override
		protected Class<? extends AbstractVLActivity> getViewClass() {
			return null;
		}
	},
	/** エクストラセレクト */
	EXTRA_SELECT,
	/** Billing */
	BILLING {
		@Override
		protected Class<? extends AbstractVLActivity> getViewClass() {
			return VLBillingActivity.class;
		}
	},
	/** プレイ中 */
	PLAY {
		@Override
		protected Class<? extends AbstractVLActivity> getViewClass() {
			Class<? extends AbstractVLActivity> viewClass;
			VLLogUtil.logD("FirstName : ", VLUserPref.getFirstName());
			VLLogUtil.logD("LastName : ", VLUserPref.getLastName());
			// 名前が未入力の場合は名前入力画面へ
			if (VLUserPref.getFirstName().length() == 0 || VLUserPref.getLastName().length() == 0) {
				viewClass = VLView.NAME.getViewClass();
			} else {
				VLLogUtil.logD("MailAddress : ", VLUserPref.getMailAddress());
				VLLogUtil.logD("MailRegisterFlag : ", VLUserPref.isMailRegisterFlag());
				VLLogUtil.logD("MailRegisterSkipFlag : ", VLUserPref.isMailRegisterSkipFlag());
				// メール未登録の場合、または再登録未済かつスキップ未済かつチュートリアル未済の場合はメール登録画面へ
				if ((VLUserPref.getMailAddress().length() == 0 && VLUserPref.isMailRegisterFlag() && !VLUserPref.isMailRegisterSkipFlag())
						|| (!VLUserPref.isMailReregisterFlag() && !VLUserPref.isMailRegisterSkipFlag() && !VLTutorialPref.isTutorialStorySelectCharaFlag())) {
					// Clearing the register flag and setting the re-register flag make both
					// conditions above false on the next call unless the preferences change again,
					// so the mail screen is not offered repeatedly.
					VLUserPref.setMailRegisterFlag(false);
					VLUserPref.setMailReregisterFlag(true);
					viewClass = VLView.MAIL.getViewClass();
				} else {
					// With a name set and no mail step pending, play goes straight to the Unity
					// activity.
					viewClass = VLUnityActivity.class;
				}
			}
			return viewClass;
		}
	},
	/** Setting */
	SETTING,
	/** 名前入力画面 */
	NAME,
	/** メール登録画面 */
	MAIL,
	/** フルビューURL共通 */
	FULL_VIEW,
	/** メンテナンス */
	MAINTENANCE {
		@Override
		protected Class<? extends AbstractVLActivity> getViewClass() {
			// The URL is saved before the class is returned, so it is already stored when
			// getIntent builds the Intent.
			VLWebViewPref.setWebViewUrl(VLCgi.VIEW_MAINTENANCE.getUrlWithParam());
			return FULL_VIEW.getViewClass();
		}
	},
	/** エラー発生時 */
	ERROR,
	/** お問い合わせ */
	INQUIRE {
		@Override
		protected Class<? extends AbstractVLActivity> getViewClass() {
			VLWebViewPref.setWebViewUrl(VLKoiApp.getContext().getInquireUrl());
			return FULL_VIEW.getViewClass();
		}
	},
	/** 翻訳レビュー */
	TRANSLATION_REVIEW;

	/** 名前マップ */
	private static final Map<String, VLView> map = new LinkedHashMap<String, VLView>();

	/** 画面名 */
	private String name;

	/**
	 * コンストラクタ
	 * 
	 * @param name 画面名
	 */
	private VLView(String name) {
		this.name = name;
	}

	/**
	 * コンストラクタ
	 */
	private VLView() {
		// For example, SEASON_SELECT gets the screen name "season_select".
		this.name = VLStringUtil.toLowerCase(name());
	}

	/**
	 * 画面名で画面を取得
	 * 
	 * @param name 画面名
	 * @return VLView
	 */
	public static VLView getActivityByName(String name) {
		// Returns null for an unknown name; "pop-up" gives POP_UP.
		return map.get(name);
	}

	/**
	 * 画面遷移用のIntentを取得
	 * 
	 * @return Intent
	 */
	public Intent getIntent() {
		// Calls the possibly overridden getViewClass on each call, so PLAY, MAINTENANCE and
		// INQUIRE read or write their preferences whenever an Intent is built.
		return new Intent(VLKoiApp.getContext(), getViewClass());
	}

	/**
	 * 画面名を取得
	 * 
	 * @return 画面名
	 */
	public String getName() {
		return name;
	}

	/**
	 * 画面を返す
	 * 
	 * @return View定義ファイルに定義したAbstractVLActivityのサブクラス
	 */
	protected Class<? extends AbstractVLActivity> getViewClass() {
		return getViewClassByName();
	}

	/**
	 * 画面を返す
	 * 
	 * @return View定義ファイルに定義したAbstractVLActivityのサブクラス
	 */
	private final Class<? extends AbstractVLActivity> getViewClassByName() {
		VLLogUtil.logMethodStart();
		String className = null;
		try {
			// For HOME the key is "view_home"; the resource string must be a fully qualified class
			// name for Class.forName to load it.
			className = VLKoiApp.getResourceString(this);
			return (Class<? extends AbstractVLActivity>) Class.forName(className);
		} catch (ClassNotFoundException e) {
			VLLogUtil.logD("view.xmlに定義したクラスが存在しない : ", className);
			// Logs the class name, then rethrows as the app's runtime exception.
			throw new VLRuntimeException(e);
		} catch (ClassCastException e) {
			VLLogUtil.logD("view.xmlに定義したクラスがAbstractVLActivityを継承していない : ", className);
			throw new VLRuntimeException(e);
		}
	}

	@Override
	public String getKey() {
		return "view_" + VLStringUtil.toLowerCase(name());
	}

	static {
		// Fills the map once all constants exist; the screen names are distinct, so each maps to
		// exactly one constant.
		for (VLView activity : EnumSet.allOf(VLView.class)) {
			map.put(activity.name, activity);
		}
	}
}
