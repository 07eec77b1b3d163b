package com.renralia.define;

import com.renralia.application.VLKoiApp;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLStringUtil;

/**
 * メッセージIDリソース.<br>
 * 
 */
public enum VLMessage implements IVLResource {
	/** YES */
	COMMON_YES,
	/** NO */
	COMMON_NO,
	/** OK */
	COMMON_OK,
	/** 終了 */
	COMMON_END,
	/** 接続エラー */
	CONNECT_ERROR,
	/** 接続リトライ */
	CONNECT_RETRY,
	/** アプリエラー */
	APPLI_ERROR,
	/** データエラー */
	DATA_ERROR,
	/** 画面遷移時 */
	PROGRESS_SCREEN_MSG,
	/** 画像保存_表題 */
	IMG_SAVE_TITLE,
	/** 画像保存完了 */
	IMG_SAVE_COMPLETE,
	/** メール件名 */
	MAIL_SUBJECT,
	/** 初回ダウンロード中 */
	MES_GAMEDATA_DOWNLOAD,
	/** アップデート情報 */
	FORCEUPDATE_MSG,
	/** 購入時メッセージ */
	PURCHASE_MSG,
	/** メーラー起動確認 */
	MAILER_ACTIVATE_MSG,
	/** [同報メール]Webサイトを開きます */
	EXPRESSION_WEBSITE_MSG,
	/** [同報メール]KoiCAFEを開きます */
	EXPRESSION_KOI_CAFE_MSG,
	/** メール登録完了文言 */
	MAIL_REGISTRATION_COMPLETE,
	/** 不正な名前文言 */
	INCORRECT_NAME_MSG,
	/** レビュー促進ダイアログ文言 */
	REVIEW_POPUP_MSG,
	/** 通知メッセージ */
	NOTIFICATION_MESSAGE,
	/** 通信メモリーチェック */
	CONNECT_MEMORY_CHECK,
	/** ダウンロード文言 */
	DOWNLOADING,
	/** ローディング文言 */
	NOW_LOADING,
	/** 新規データアップデート */
	NEW_DATA_UPDATE,
	/** SDカード状態エラー */
	SD_CARD_STATE_ERROR,
	/** アラートタイプ エラーメッセージ */
	ALERT_TYPE_ERROR_MSG,
	/** アラートタイプ リトライメッセージ */
	ALERT_TYPE_RETRY_MSG,
	/** アラートタイプ 接続エラーメッセージ */
	ALERT_TYPE_CONNECT_ERROR_MSG,
	/** アラートタイプ メモリ不足運用後セットアップエラーメッセージ */
	ALERT_TYPE_STRAGE_FULL_ERROR_MSG,
	/** アラートタイプ メモリ不足運用前セットアップ警告メッセージ */
	ALERT_TYPE_STRAGE_FULL_WARN_MSG,
	/** アラートタイプ 全画像破壊時確認ダイアログメッセージ */
	ALERT_TYPE_DESTROY_IMG_MSG,
	/** [エラー対処方法(スクリプト)]再ダウンロード後に再起動してください */
	ALERT_TYPE_REDOWNLOAD_SCRIPT_MSG,
	/** [エラー対処方法(画像)]再ダウンロード後に再起動してください */
	ALERT_TYPE_REDOWNLOAD_IMG_MSG,
	/** お問い合わせ報告 */
	INQUIRE_REPORT,
	/** 不正な名前エラー文言 */
	INCORRECT_NAME_ERROR_MSG(VLLanguage.getLanguage() == VLLanguage.ENGLISH ? "incorrect_name_error_msg_en"
			: "explain_nothing"),
	/** 不正なメールアドレス文言 */
	INCORRECT_MAIL_MSG(VLLanguage.getLanguage() == VLLanguage.ENGLISH ? "incorrect_mail_msg_en"
			: "explain_nothing"),
	/** [同報メール]アプリ内を開きます */
	EXPRESSION_APPLI_MSG,
	/** [同報メール]ストアを開きます */
	EXPRESSION_STORE_MSG,
	/** デバッグ情報 */
	DEBUG_CHECK_MSG {
		@Override
		public String getString() {
			// The stored text is fixed, but the user id is read from preferences on every call.
			return super.getString() + VLUserPref.getDlapUid();
		}
	},
	/** ユーザーのメールアドレス */
	MAIL_ADDRESS {
		@Override
		public String getString() {
			// Ignores the resource text and returns the saved mail address each time.
			return VLUserPref.getMailAddress();
		}
	},
	;

	private String key;
	private String string;

	private VLMessage() {
		// The key is the lowercased name plus the language suffix, e.g. COMMON_OK becomes
		// "common_ok" followed by VLLanguage.getSuffix(). It is set before the lookup below, which
		// receives this constant.
		this.key = VLStringUtil.toLowerCase(name()) + VLLanguage.getSuffix();
		// Resolved once at class load, so a later language change does not update the stored text.
		this.string = VLKoiApp.getResourceString(this);
	}
	
	/**
	 * An explicit key gets no language suffix. INCORRECT_NAME_ERROR_MSG and INCORRECT_MAIL_MSG
	 * choose their key by language when the class loads.
	 */
	private VLMessage(String key) {
		this.key = key;
		this.string = VLKoiApp.getResourceString(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getKey() {
		return this.key;
	}
	
	/**
	 * @return 文言
	 */
	public String getString(){
		return this.string;
	}
}
