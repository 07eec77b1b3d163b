package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * CGI送信パラメータ.<br>
 * 
 */
public enum VLCgiParam {
	/** JSON送信データ */
	JSON_SEND_DATA("ada"),
	/** メンテナンスフラグ */
	MAINTENANCE_FLAG,
	/** アップデートフラグ */
	UPDATE_FLAG,
	/** DLAPユーザID */
	DLAP_UID,
	/** メインID */
	MAIN_ID,
	/** サブID */
	SUB_ID,
	/** 機器識別キー */
	DEVICE_IDENTIFIER_KEY,
	/** メールアドレス */
	MAILTO,
	/** キャラ構成メールフラグ */
	CHARA_MAIL_FLAG,
	/** メールマガジンフラグ */
	MAIL_MAG_FLAG,
	/** BGMフラグ */
	BGM_FLAG,
	/** バナー切替パターン */
	BANNER_PATTERN_TYPE,
	/** 問い合わせフラグ */
	TF,
	/** PUSHトークン */
	PUSH_TOKEN,
	/** アプリバージョン */
	APL_VER,
	/** OSバージョン */
	OS_VER,
	/** デバイス名 */
	DEVICE_NAME,
	/** スタックトレース */
	STACK_TRACES,
	/** 結果 */
	RESULT,
	/** プロバイダユニークキー */
	PROVIDER_UNIQUE_KEY,
	/** APPVER */
	APPVER,
	/** アグリーメント情報パラメータ */
	AGREEMENT_PARAM("agreement_flag"),
	/** ランゲージコード */
	LANGUAGE_CODE,
	/** カントリーコード */
	COUNTRY_CODE,
	/** デバイス時間 */
	DEVICE_TIME,
	/** ファイル名 */
	FIRST_DL_FILE_NAME("file_name"),
	/** 本体データバージョンパラメータ */
	FIRST_DL_DATA_VERSION("ver"),
	/** 商品IDパラメータ */
	FIRST_DL_PRODUCT_ID_PARAM("product_id"),
	/** アイテムIDパラメータ */
	FIRST_DL_ITEM_ID_PARAM("item_id"),
	/** 次のSTORYタイプID */
	NEXT_GSTORY_TYPE_ID,
	/** 次のシナリオID */
	NEXT_SCENARIO_ID,
	/** 次のシナリオ名 */
	NEXT_SCENARIO_NAME,
	/** 次の開始STORYフラグ */
	NEXT_START_STORY_FLAG,
	/** 次のシナリオシーズンID */
	NEXT_SCENARIO_SEASON_ID,
	/** 次のシナリオ点 */
	NEXT_SCENARIO_SCORE,
	/** 次のシナリオ分岐点 */
	NEXT_SCENARIO_BRANCH_SCORE,
	/** プレイヤー名 名 */
	FIRST_NAME,
	/** プレイヤー名 姓 */
	LAST_NAME,
	/** プレイヤーメールアドレス */
	MAIL_ADDRESS,
	/** DLAP更新日時 */
	DOWNLOAD_FILE_LAST_UPDATE,
	/** キャンペーン表示フラグ */
	CAMPAIGN_DISPLAY_FLAG,
	/** リードNEW画像パス */
	LEAD_NEW_IMG_PATH("lead_img_path_" + VLBanner.NEW.getId()), 
	/** リードNEWリンク */
	LEAD_NEW_URL("lead_url_" + VLBanner.NEW.getId()),
	/** リードNEWテキスト */
	LEAD_NEW_TEXT("lead_txt_" + VLBanner.NEW.getId()),
	/** リードOLD画像パス */
	LEAD_OLD_IMG_PATH("lead_img_path_" + VLBanner.OLD.getId()), 
	/** リードOLDリンク */
	LEAD_OLD_URL("lead_url_" + VLBanner.OLD.getId()),
	/** リードOLDテキスト */
	LEAD_OLD_TEXT("lead_txt_" + VLBanner.OLD.getId()),
	/** リードPOP画像パス */
	LEAD_POP_IMG_PATH("lead_img_path_" + VLBanner.POP.getId()), 
	/** リードPOPリンク */
	LEAD_POP_URL("lead_url_" + VLBanner.POP.getId()),
	/** リードPOPテキスト */
	LEAD_POP_TEXT("lead_txt_" + VLBanner.POP.getId()),
	/** 表示間隔 */
	POP_DISP_SPAN,
	/** EXTRASTORYシーズンID */
	EXTRA_SEASON_ID,
	/** EXTRAフラグ */
	EXTRA_FLAG,
	/** SEASONオブジェクト */
	SEASON,
	/** SEASON画像ファイル名 */
	SEASON_IMAGE_FILE_NAME,
	/** NEWバッジ */
	NEW_BADGE("new_badge"),
	/** SEASONID */
	SEASON_ID,
	/** CHARAオブジェクト */
	CHARA,
	/** CHARAID */
	SEASON_CHARA_ID,
	/** キャラ画像ファイル名 */
	CHARA_IMAGE_FILE_NAME,
	/** ロードマップ上でのキャラ画像名 */
	ROADMAP_CHARA_IMAGE_FILE_NAME,
	/** GENREオブジェクト */
	GENRE,
	/** ジャンルコード */
	GENRE_ID,
	/** ジャンルMARK画像ファイル名 */
	GENRE_IMAGE_FILE_NAME,
	/** PROLOGUEフラグ */
	PROLOGUE_FLAG,
	/** PROLOGUEシナリオID */
	PROLOGUE_SCENARIO_ID,
	/** STORYオブジェクト */
	STORY,
	/** GSTORYタイプID */
	GSTORY_TYPE_ID,
	/** STORY紹介文画像ファイル名 */
	STORY_INTRODUCTION_IMAGE_FILE_NAME,
	/** STORY表示フラグ */
	DISPLAY_FLAG,
	/** STORYフリー画像ファイル名 */
	STORY_FREE_IMAGE_FILE_NAME,
	/** STORYフリー表示フラグ */
	FREE_DISPLAY_FLAG,
	/** STORY購入画像ファイル名 */
	STORY_BUY_IMAGE_FILE_NAME,
	/** 購入フラグ */
	BUY_FLAG,
	/** 課金フラグ */
	PAYMENT_FLAG,
	/** 商品ID */
	ITEM_ID,
	/** 商品番号 */
	PRODUCT_NUMBER,
	/** order_id */
	ORDER_ID,
	/** NEW画像ファイル名 */
	DISPLAY_MARK_FILE_NAME,
	/** GSTORYタイプリスト内の表示順番号 */
	SORT_NUMBER,
	/** POPULAR */
	RANKING_SORT,
	/** 人気急上昇フラグ */
	RANKING_FLAG,
	/** STORY画像ファイル名 */
	STORY_IMAGE_FILE_NAME,
	/** 商品番号 */
	END_PRODUCT_NUMBER,
	/** 表示フラグ */
	END_DISPLAY_FLAG,
	/** 課金フラグ */
	END_PAYMENT_FLAG,
	/** アイテムID */
	END_ITEM_ID,
	/** 購入フラグ */
	END_BUY_FLAG,
	/** 購入画像ファイル名 */
	END_BUY_IMAGE_FILE_NAME,
	/** Tips表示フラグ */
	TIPS_DISPLAY_FLAG,
	/** 広告イベントトークン */
	AD_EVENT_TOKEN("ad_event_token"),
	/** 広告イベント金額 */
	AD_EVENT_PRICE("ad_event_price"),
	/** セールフラグ */
	SALE_FLAG,
	/** バナー */
	BANNER,
	/** リードMOVIE画像パス */
	LEAD_MOVIE_IMG_PATH("lead_img_path_" + VLBanner.MOVIE.getId()), 
	/** リードMOVIEリンク */
	LEAD_MOVIE_URL("lead_url_" + VLBanner.MOVIE.getId()),
	/** リードMOVIEテキスト */
	LEAD_MOVIE_TEXT("lead_txt_" + VLBanner.MOVIE.getId()),
	/** Tipsタイプ */
	TIPS_TYPE,
	/** ページNO */
	PAGE_NO,
	/** 絞込文字列 */
	WHERE_STR,
	/** メールアドレス */
	MAIL,
	/** シナリオID */
	SCENARIO_ID,
	/** キャンペーンタイトル */
	CAMPAIGN_TITLE,
	/** キャンペーン内容 */
	CAMPAIGN_CONTENT,
	/** リンクURL */
	LINK_URL,
	/** IMAGE_URL */
	IMAGE_URL,
	/** SNSタイプ */
	SNS_TYPE,
	/** 事前登録ID */
	RESERVE_ID("reserve_id"),
	/** OPEN_PATTERN_ID */
	OPEN_PATTERN_ID("open_pattern_id"),
	/** 今回通信時点の時刻 */
	CURRENT_TIME,
	/** 前回通信時点の時刻 */
	LAST_TIME,
	/** チュートリアルホーム画面フラグ*/
	TUTORIAL_HOME_FLAG,
	/** テンポラリフラグ */
	TMP_FLAG,
	/** コンテンツID */
	CONTENTS_ID,
	/** UPCOMINGフラグ */
	UP_COMING_FLAG,
	/** エラー詳細フラグ */
	ERROR_INFO_FLAG,
	/** 称号URL */
	BADGE_URL,
	/** 課金成功レスポンス */
	RECEIPT_DATA("jElement"),
	/** 課金経路 */
	BUY_ROUTE,
	/** 課金種別 */
	BUY_TYPE,
	/**
	 * New parameters go above this semicolon. Any constant without an argument gets its key from
	 * its name.
	 */
	;

	/**
	 * Key sent to the server for this parameter. Nothing checks that two constants map to
	 * different keys.
	 */
	private String param;

	/**
	 * The default key is the lowercased constant name, e.g. MAIN_ID sends "main_id" and
	 * NEXT_SCENARIO_ID sends "next_scenario_id". Renaming a constant therefore changes what the
	 * server receives.
	 */
	private VLCgiParam() {
		this.param = VLStringUtil.toLowerCase(name());
	}
	
	/**
	 * Used where the server key differs from the name, e.g. JSON_SEND_DATA sends "ada" and
	 * FIRST_DL_DATA_VERSION sends "ver". The lead keys are joined once at class load from VLBanner
	 * ids, e.g. "lead_url_" plus the NEW banner id, so VLBanner is loaded first.
	 */
	private VLCgiParam(final String param) {
		this.param = param;
	}

	/**
	 * Returns the key fixed at class load. It never changes at run time.
	 */
	public String getParam() {
		return param;
	}
}
