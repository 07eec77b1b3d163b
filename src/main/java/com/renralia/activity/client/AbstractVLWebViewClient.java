/*
 * Routes navigation inside an activity's web view: each requested URL is split into parameters
 * and, in a fixed priority order, triggers a page load, preference updates, a screen change or a
 * dialog, and the web view never loads a URL by itself. Page start and finish hide and reveal the
 * web view through the loading strategy each subclass returns. A load error stores the failing
 * view and URL and shows a retry dialog; the dialog later calls retry to reload them, and
 * isRetryLimit compares the attempt count with the server limit. Any exception on these paths is
 * shown as an error dialog.
 */
package com.renralia.activity.client;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.VLStorySelectActivity;
import com.renralia.activity.dialog.VLAppliCreateDialog;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.activity.dialog.VLCommonMailRegisterDialog;
import com.renralia.activity.dialog.VLCommonSendMailDialog;
import com.renralia.activity.dialog.VLCommonStillDialog;
import com.renralia.activity.dialog.VLCommonWebSiteDialog;
import com.renralia.activity.dialog.VLCommonWebViewRetryDialog;
import com.renralia.activity.dialog.VLStoreCreateDialog;
import com.renralia.define.VLCgi;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLExternalUrl;
import com.renralia.define.VLServer;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.define.VLWebViewParam;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.function.FuncBuyRoute;
import com.renralia.function.FuncNewBadge;
import com.renralia.function.FuncTranslationReview;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.util.Map;

/**
 * VLActivityにセットするWebViewClient抽象クラス。
 */
public abstract class AbstractVLWebViewClient extends WebViewClient {

	/** Activityクラス */
	AbstractVLActivity activity;
	/** WebViewDtoクラス */
	VLViewWebViewDto webViewDto;

	/** 画面に表示中のWebView */
	private WebView view;
	/** 画面に表示中のURL */
	private String url;

	/** エラーフラグ */
	private boolean errorFlag;
	/** リトライ回数 */
	private int retryCount;

	/** URL パラメータ 閉じる */
	private String URL_PARAM_CLOSE = "close=ON";
	/** Google Play スキーム 詳細 */
	private String URL_GOOGLE_PLAY_SCHEME_DETAIL = "market://details?id=";
	/** URL スキーム */
	private String URL_APPLI_SCHEME = "com.renralia.g.";

	/**
	 * Both values are used by the page callbacks and loading strategies, so they must be set
	 * before the client is attached to a web view.
	 */
	public AbstractVLWebViewClient(AbstractVLActivity activity, VLViewWebViewDto webViewDto) {

		this.activity = activity;
		this.webViewDto = webViewDto;
	}

	/**
	 * URLが読み込まれる直前に呼び出される<br>
	 * 内部WebViewのURLからパラメータに応じて処理を行う<br>
	 *
	 * @param view WebView
	 * @param url URL
	 * @return boolean true:処理はインスタンス側に任せる false:処理はwebViewに任せる
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		VLLogUtil.logMethodStart(this);
		try {

			VLLogUtil.logD("url : " + url);

			// URLからパラメータを取得
			Map<VLWebViewParam, String> paramMap = VLStringUtil.splitParam(url);

			// SEIDが指定されていればSEを再生
			startSE(paramMap);

			// Branches are tested in this order and only the first match runs, so a URL carrying
			// both a badge action and a close parameter is handled as a badge.
			if (paramMap.containsKey(VLWebViewParam.BADGE_ACTION)) {

				// タイプID
				String badgeAction = paramMap.get(VLWebViewParam.BADGE_ACTION);

				// 未インストールテンプレート表示用URL
				String badgeUrl = paramMap.get(VLWebViewParam.BADGE_URL);

				// 未インストールテンプレート表示用URL設定
				VLWebViewPref.setNoInstTmplUrl(badgeUrl);

				// URL リクエスト
				view.loadUrl(FuncNewBadge.getNewBadgeTypeUrl(badgeAction, badgeUrl));

			} else if (paramMap.containsKey(VLWebViewParam.FULL_VIEW)) {

				// 内部ブラウザURLを設定
				VLWebViewPref.setWebViewUrl(url);
				// 内部ブラウザ表示設定
				activity.startActivity(VLView.FULL_VIEW);

			} else if (paramMap.containsKey(VLWebViewParam.CLOSE) || url.contains(URL_PARAM_CLOSE)) {

				// 読解レビュー
				if (paramMap.containsKey(VLWebViewParam.COMPLETED)) {

					// 読解レビュー済みの場合、フラグ更新
					FuncTranslationReview.saveQualityReviewFlag(activity,
						VLStorySelectPref.getTipsGstoryTypeId(), true);
				}
				// WebViewを破棄し、指定した画面を呼び出す。
				VLView nextview = VLView.getActivityByName(VLStorySelectPref.getNextView());
				// The next screen name comes from story-select preferences stored earlier, not
				// from this URL.
				activity.startActivity(nextview);

			} else if (VLStringUtil.isHttpLink(url)) {
				// http,https
				loadHttpLink(view, url, paramMap);

			} else if (VLStringUtil.isUrlScheme(url)) {
				// アプリ内(個別アプリだけでなく自アプリも)
				loadUrlScheme(paramMap);

			} else if (VLStringUtil.isMailTo(url)) {
				// メール
				new VLCommonSendMailDialog(activity, url).show();

			} else if (VLStringUtil.isCallBack(url)) {
				// callback
				VLLogUtil.logD("callback");
				// Callback URLs are handed to the activity's browser launcher instead of the web
				// view.
				activity.startBrowser(url);

			} else {
				// その他のリンクの場合
				new VLCommonWebSiteDialog(activity, url).show();
			}

		} catch (Exception e) {

			handleError(e);
		}

		// Always true, even after an exception, so every page change happens only through the
		// explicit loadUrl calls above.
		return true;
	}

	/**
	 * ページが読み込まれ始めたとき
	 *
	 * @param view WebView
	 * @param url URL
	 * @param favicon Bitmap
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		VLLogUtil.logMethodStart(this);
		try {

			// The subclass's strategy hides the web view behind its loading display until
			// onPageFinished reveals it.
			getLoadingType().start(activity, webViewDto);

		} catch (Exception e) {

			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * ページの読み込みが完了したとき。<br />
	 * ローディング表示を終了し、WebViewを表示する。
	 *
	 * @param view WebView
	 * @param url URL
	 */
	@Override
	public void onPageFinished(WebView view, String url) {

		VLLogUtil.logMethodStart(this);
		// While an error is recorded the finish step is skipped, so the web view stays hidden
		// behind the loading display until retry clears the flag.
		if (!errorFlag) {

			try {

				// close=ONでなく、
				// 読み込み完了したWebViewがnullでなければ、
				// onPageFinisheRefreshを呼び出す
				if (!url.contains(URL_PARAM_CLOSE)
						&& view != null) {

					// Refresh is not requested for URLs containing close=ON or when no view is
					// given, but the loading display is still finished.
					activity.onPageFinisheRefresh();
				}

				getLoadingType().finish(activity, webViewDto);

			} catch (Exception e) {

				handleError(e);
			}
			VLLogUtil.logMethodEnd(this);
		}
	}

	/**
	 * エラーが発生したとき。
	 *
	 * @param view WebView
	 * @param errorCode エラーコード
	 * @param description エラー内容
	 * @param failingUrl 失敗したURL
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		VLLogUtil.logMethodStart(this);
		try {

			// エラーフラグをONにする
			errorFlag = true;

			// リクエストされたWebViewとURLを保持する
			this.view = view;
			// These fields are consumed by retry; a second error before retry overwrites them with
			// the newer view and URL.
			url = failingUrl;

			// リトライダイアログを表示する
			new VLCommonWebViewRetryDialog(activity, this).show();

		} catch (Exception e) {

			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * リトライ時に呼ばれる
	 */
	public void retry() {

		// Does nothing when no failure is stored or retry already ran, since the fields are
		// cleared after each reload; one recorded error allows one reload.
		if (view != null) {

			// エラーフラグを戻す
			errorFlag = false;

			// リトライ回数を1++する
			retryCount++;

			// 保持したURLを再読み込みする
			view.loadUrl(url);

			// 後片付け
			view = null;
			url = null;
		}
	}

	/**
	 * リトライ回数が上限を超えたか判定する。
	 *
	 * @return boolean 上限を超えた場合true
	 */
	public boolean isRetryLimit() {

		// Strictly greater: with a limit of 3, the count is 3 after the third retry (false) and 4
		// after the fourth (true).
		return retryCount > VLServer.AP.getRetryLimit();
	}

	/**
	 * 重複処理の抽象化<br>
	 * 内部webviewのURLページの上に表示するIndicatorの表示・非表示<br>
	 * WebViewの表示・非表示を制御を行う
	 */
	protected enum LoadingType {

		/**
		 * Shows the central indicator during load; finish reveals the web view before removing the
		 * indicator.
		 */
		INDICATOR() {

			@Override
			public void start(AbstractVLActivity activity, VLViewWebViewDto viewDto) {

				// インジケータを画面中央パネルに表示
				activity.setIndicator();
				// WebViewを非表示
				activity.invisibleView(viewDto.getId());
			}

			@Override
			public void finish(AbstractVLActivity activity, VLViewWebViewDto viewDto) {

				// WebViewを表示
				activity.visibleView(viewDto.getId());
				// インジケータを削除
				activity.removeIndicator();
			}
		},

		/**
		 * Uses a separate loading image view whose id comes from the dto, shown in place of the
		 * web view during load.
		 */
		IMAGE() {

			@Override
			public void start(AbstractVLActivity activity, VLViewWebViewDto viewDto) {

				// loadingImageを表示
				activity.visibleView(viewDto.getLoadingImageId());
				// WebViewを非表示
				activity.invisibleView(viewDto.getId());
			}

			@Override
			public void finish(AbstractVLActivity activity, VLViewWebViewDto viewDto) {

				// WebViewを表示
				activity.visibleView(viewDto.getId());
				// loadingImageを非表示
				activity.invisibleView(viewDto.getLoadingImageId());
			}
		};

		/**
		 * loadingImageもしくはindicatorの表示・WebViewの非表示を行う
		 * 
		 * @param activity Activity
		 * @param viewDto WebViewDto
		 */
		public abstract void start(AbstractVLActivity activity, VLViewWebViewDto viewDto);

		/**
		 * loadingImageもしくはindicatorの非表示・WebViewの表示を行う
		 * 
		 * @param activity Activity
		 * @param viewDto WebViewDto
		 */
		public abstract void finish(AbstractVLActivity activity, VLViewWebViewDto viewDto);
	}

	/**
	 * ローディング表示タイプを取得する。
	 *
	 * @return LoadingType
	 */
	protected abstract LoadingType getLoadingType();

	/** SEセット */
	private void startSE(Map<VLWebViewParam, String> paramMap) {

		VLLogUtil.logMethodStart(this);
		// SEIDが存在する場合、seを呼び出す
		if (paramMap != null && paramMap.containsKey(VLWebViewParam.SE_ID)) {

			String value = paramMap.get(VLWebViewParam.SE_ID);
			VLLogUtil.logD("se_id : ", value);
			// A non-numeric value such as "abc" returns before any lookup, and an id with no
			// matching sound plays nothing.
			int id = 0;

			try {

				id = Integer.parseInt(value);

			} catch (NumberFormatException e) {
				return;
			}

			VLSound s = VLSound.getSoundById(id);
			if (s != null) {
				s.start();
			}
		}
	}

	/** http、httpsリンク */
	private void loadHttpLink(WebView view, String url, Map<VLWebViewParam, String> paramMap) {

		// 外部リンク
		if (VLStringUtil.isExternalLinkUrl(url)) {

			// External-link URLs are shown as the address getExternalLinkUrl derives from them,
			// while the listed outside sites below are passed unchanged.
			new VLCommonWebSiteDialog(activity, VLStringUtil.getExternalLinkUrl(url)).show();

		} else if (checkOutsideLink(url)) {

			new VLCommonWebSiteDialog(activity, url).show();

		} else if (url.startsWith(VLDirectory.DOWNLOAD.getPath())) {

			// 端末ストレージに保持するデータのダウンロードの場合
			new VLCommonStillDialog(activity, VLDirectory.DOWNLOAD,
					VLStringUtil.getFileName(url)).show();

		} else {

			// When the play history transfer page is requested with an old uid, that uid is saved
			// before normal handling continues.
			if (url.startsWith(VLCgi.VIEW_SETTING_TRANSFER_PLAYHISTORY.getUrl())
					&& paramMap.containsKey(VLWebViewParam.OLD_UID)) {

				VLUserPref.setDlapUid(paramMap.get(VLWebViewParam.OLD_UID));
			}

			if (paramMap.containsKey(VLWebViewParam.JUDGE_APP_SCHEME)) {

				// スキーム
				String PackageName = new StringBuilder(URL_APPLI_SCHEME).append(
						paramMap.get(VLWebViewParam.JUDGE_APP_SCHEME)).toString();
				// The package name is URL_APPLI_SCHEME followed by the parameter, e.g. "abc" gives
				// "com.renralia.g.abc". getApplicationInfo throws NameNotFoundException when that
				// package is not installed.
				try {

					// アプリがインストール済みの場合、内部ブラウザで表示
					activity.getPackageManager().getApplicationInfo(PackageName,
						PackageManager.GET_META_DATA);
					// The app is installed, so the URL is stored and opened in the full-screen
					// internal browser.
					VLWebViewPref.setWebViewUrl(url);
					activity.startActivity(VLView.FULL_VIEW);

				} catch (PackageManager.NameNotFoundException e) {

					// テンプレート未インストール時表示
					// URL
					String noInstTmpl = paramMap.get(VLWebViewParam.NO_INST_TMPL);
					// Not installed: the template URL from the parameters is stored and the
					// activity is told to show the fixed no-install page internally.
					VLWebViewPref.setNoInstTmplUrl(noInstTmpl);

					// 内部Web表示URL
					VLWebViewPref.setInternalWebViewUrl(VLCgi.VIEW_NO_INST_TMPL.getUrlWithParam());

					// 内部表示設定
					activity.setInternalWebViewDisplayFlag(true);
				}
			} else {

				// URL リクエスト
				view.loadUrl(url);
			}
		}
	}

	/** URLスキーム */
	private void loadUrlScheme(Map<VLWebViewParam, String> paramMap) {

		// 背景音
		if (paramMap.containsKey(VLWebViewParam.BGM_FLAG)) {

			// After the flag is stored the background music is started whatever the value, so the
			// player is left to honour the stored flag.
			String bgmFlag = paramMap.get(VLWebViewParam.BGM_FLAG);
			VLUserPref.setBgmFlag(VLStringUtil.convertStringToBoolean(bgmFlag));
			activity.getBgm().start();
		}

		// メールマガジン
		if (paramMap.containsKey(VLWebViewParam.MAIL_MAG)) {

			String mailMagazineFlag = paramMap.get(VLWebViewParam.MAIL_MAG);
			VLUserPref.setMailMagazineFlag(VLStringUtil.convertStringToBoolean(mailMagazineFlag));
		}

		// キャラメール
		if (paramMap.containsKey(VLWebViewParam.CHARA_MAIL)) {

			String charaMailFlag = paramMap.get(VLWebViewParam.CHARA_MAIL);
			VLUserPref.setCharaMailFlag(VLStringUtil.convertStringToBoolean(charaMailFlag));
		}

		// TipsのGStoryTypeIdをセットする
		if (paramMap.containsKey(VLWebViewParam.GSTORY_TYPE_ID)) {

			String gStoryTypeId = paramMap.get(VLWebViewParam.GSTORY_TYPE_ID);
			// The same story type id is written to both play and story-select preferences.
			VLPlayPref.setAllGstoryTypeId(gStoryTypeId);
			VLStorySelectPref.setTipsGstoryTypeId(gStoryTypeId);
		}

		// シーズン選択
		if (paramMap.containsKey(VLWebViewParam.SEASON_ID)) {

			String seasonId = paramMap.get(VLWebViewParam.SEASON_ID);
			VLStorySelectPref.setSeasonId(seasonId);
		}

		if (paramMap.containsKey(VLWebViewParam.SCORE)) {

			String score = paramMap.get(VLWebViewParam.SCORE);
			// 獲得スコアを保持
			VLPlayPref.setScore(score);

		} else {

			// Score and branch score are cleared whenever the URL omits them, so an old value
			// never carries over, unlike scenario id, which keeps its previous value.
			VLPlayPref.setScore(null);
		}

		if (paramMap.containsKey(VLWebViewParam.BRANCH_SCORE)) {

			String branchScore = paramMap.get(VLWebViewParam.BRANCH_SCORE);
			VLPlayPref.setBranchScore(branchScore);

		} else {

			VLPlayPref.setBranchScore(null);
		}

		if (paramMap.containsKey(VLWebViewParam.SCENARIO_ID)) {

			String scenarioId = paramMap.get(VLWebViewParam.SCENARIO_ID);
			VLPlayPref.setScenarioId(scenarioId);
		}

		// Tipsパラメータ保持
		if (paramMap.containsKey(VLWebViewParam.PAGE_NO)) {

			String pageNo = paramMap.get(VLWebViewParam.PAGE_NO);
			VLStorySelectPref.setTipsPageNo(pageNo);
		}

		if (paramMap.containsKey(VLWebViewParam.REG_MAIL)) {

			// Only a value that converts to true opens the registration dialog.
			boolean mailRegist = VLStringUtil.convertStringToBoolean(paramMap.get(VLWebViewParam.REG_MAIL));
			if (mailRegist) {

				new VLCommonMailRegisterDialog(activity).show();
			}
		}

		if (paramMap.containsKey(VLWebViewParam.APP_ID)) {

			String actionPackage = paramMap.get(VLWebViewParam.APP_ID);
			try {

				// アプリが存在すればアプリ起動ダイアログを表示する
				ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
					actionPackage, PackageManager.GET_META_DATA);

				new VLAppliCreateDialog(activity, appInfo.packageName).show();

			} catch (PackageManager.NameNotFoundException e) {

				// アプリが存在しなければストア起動ダイアログを表示する
				String url = new StringBuilder(URL_GOOGLE_PLAY_SCHEME_DETAIL).append(actionPackage).toString();
				new VLStoreCreateDialog(activity, url).show();
			}
		}

		// TOP画面のバナー表示
		if (paramMap.containsKey(VLWebViewParam.MOVIE_FILE_NAME)) {

			// Banner, internal web view and view name parameters are exclusive: only the first
			// present, in this order, is handled.
			String movieFileName = paramMap.get(VLWebViewParam.MOVIE_FILE_NAME);
			boolean bannerReleaseFlag = VLStringUtil.convertStringToBoolean(paramMap.get(
				VLWebViewParam.BANNER_RELEASE_FLAG));
			VLStorySelectPref.setBannerReleaseFlag(bannerReleaseFlag);
			// The display flag is read back from the release flag just stored, so a released
			// banner is not displayed.
			VLStorySelectPref.setBannerDisplayFlag(!VLStorySelectPref.isBannerReleaseFlag());
			VLStorySelectPref.setMovieFileName(movieFileName);

			activity.setInternalWebViewDisplayFlag(false);

			// An indicator is shown only for a released banner, and the activity is refreshed in
			// either case.
			if (bannerReleaseFlag) {
				activity.setIndicator();
			}

			activity.refresh();

		} else if (paramMap.containsKey(VLWebViewParam.INTERNAL_WEB_VIEW)) {

			// 内部Webビュー
			String view = paramMap.get(VLWebViewParam.INTERNAL_WEB_VIEW);

			// Only the privacy value is acted on; any other internal view value is ignored.
			if (view != null &&
					view.equals(VLWebViewParam.PRIVACY
							.getParam())) {

				// 内部Webビュー(プライバシーポリシー)を表示する
				VLWebViewPref.setInternalWebViewUrl(VLCgi.VIEW_PRIVACY.getUrlWithParam());
				activity.setInternalWebViewDisplayFlag(true);
			}

		} else if (paramMap.containsKey(VLWebViewParam.VIEW_NAME)) {

			// Activity名
			String viewName = paramMap.get(VLWebViewParam.VIEW_NAME);
			VLView view = VLView.getActivityByName(viewName);

			// If getActivityByName yields null, this switch throws NullPointerException, which
			// shouldOverrideUrlLoading turns into the error dialog.
			switch (view) {

				case STORY_SELECT:
				case EXTRA_SELECT:

					// ストーリー選択画面とEXTRA選択画面の場合
					FuncBuyRoute.addBuyRouteInfo(paramMap);
					// Buy route info is taken from the URL parameters before the selection screen
					// opens.
					activity.startActivity(view);
					break;

				case POP_UP:
					// 各場面のTipsリンクタップ時のポップアップ表示
					VLWebViewPref.setTipsWebViewUrl(VLCgi.VIEW_TIPS_END_CHAPTER.getUrlWithParam());
					activity.setTipsPopupDisplayFlag(true);
					break;

				case POP_UP_CLOSE:
					// Only a story select activity gets its type id reset and countdown cleared;
					// any activity then has free-play and banner state cleared and the popup
					// hidden.
					if(activity instanceof VLStorySelectActivity) {
						((VLStorySelectActivity)activity).setGstoryTypeId( VLStorySelectPref.getTipsGstoryTypeId());
						((VLStorySelectActivity)activity).setCountdownFlag(null);
					}

					VLStorySelectPref.setNextFreePlayFlag(false);
					VLStorySelectPref.setMovieFileName(null);
					VLStorySelectPref.setBannerDisplayFlag(false);
					VLStorySelectPref.setBannerReleaseFlag(false);
					activity.setTipsPopupDisplayFlag(false);
					break;

				default:
					// Every other named view simply opens that screen.
					activity.startActivity(view);
			}
		}
	}

	/**
	 * 外部リンク以外の外部サイトチェックを行う。<br />
	 * @param url チェック対象URL
	 * @return 外部サイトの場合true
	 */
	protected boolean checkOutsideLink(String url) {

		// Substring match: a URL containing any listed entry anywhere, even in its query, counts
		// as outside; an empty list gives false.
		for (String checkUrl : VLExternalUrl.getExternalLinkList()) {

			if (url.contains(checkUrl)) {

				return true;
			}
		}

		return false;
	}

	/**
	 * 例外処理。 例外発生時にエラーダイアログを呼び出す。
	 *
	 * @param e 例外
	 */
	private void handleError(Throwable e) {

		// Used by every callback's catch, so failures reach the user as a dialog instead of
		// propagating to the web view.
		new VLCommonErrorDialog(activity, e).show();
	}
}
