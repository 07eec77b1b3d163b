package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * UnityパラメータEnum クラス
 */
public enum VLUnityParam {
	/** ステータスバー隠す */
	HIDE_STATUS_BAR,
	/** GLES設定 */
	GLES_MODE,
	/** メイン */
	MAIN("_main"),
	/** ロード */
	LOAD("Load"),
	/** 終了 */
	QUIT("Quit"),
	/** UNITYFINISH */
	UNITYFINISH,
	/** DLAPUID */
	DLAP_UID,
	/** 接続先ドメイン */
	DOMAIN,
	/** 再生用シナリオID */
	SCENARIO_ID,
	/** GSTORYTYPEID */
	GSTORY_TYPE_ID,
	/** スコア */
	SCORE,
	/** ブランチスコア */
	BRANCH_SCORE,
	/** 名 */
	FIRST_NAME,
	/** 姓 */
	LAST_NAME,
	/** テンポラリパス */
	TEMP_DIR,
	/** BGMフラグ */
	BGM_FLAG,
	/** 表示調整 */
	DISPLAY_FIT,
	/** 画面横幅 */
	WIDTH,
	/** 追加EXTRAデータ */
	PUT_EXTRA_UNITY_DATA,

	///////////////////////// ここから下は Unity戻り値 //////////////////////////////

	/** 次のシーズンID */
	NEXT_SEASON_ID,
	/** 次のジャンルID */
	NEXT_GENRE_ID,
	/** 次のGSTORYTYPEID */
	NEXT_GSTORY_TYPE_ID,
	/** クリア済みフラグ */
	CLEAR_FLAG,
	/** フリープレイ終了画面表示フラグ */
	FREE_PLAY_END_FLAG,
	/** 戻り先の画面名 */
	RETURN_VIEW_NAME,
	/** フリープレイ継続フラグ */
	NEXT_FREE_PLAY_FLAG,
	/** ワンエンドクリアフラグ */
	ONE_END_CLEAR_FLAG,
	/** バナーを解放するか */
	BANNER_RELEASE_FLAG,
	/** ムービファイル名 */
	MOVIE_FILE_NAME,
	/** アルバム画像解放フラグ */
	ALBUM_IMAGE_RELEASE_FLAG;

	/** パラメータ */
	private String param;

	/**
	 * コンストラクタ
	 */
	private VLUnityParam() {
		// The parameter is the lowercased constant name, e.g. DLAP_UID gives "dlap_uid".
		this.param = VLStringUtil.toLowerCase(name());
	}

	/**
	 * コンストラクタ(パラメータ指定)
	 * @param param パラメータ
	 */
	private VLUnityParam(String param){
		// MAIN, LOAD and QUIT pass the exact text instead, such as "_main" or "Load", because it
		// is not their lowercased name.
		this.param = param;
	}

	/**
	 * パラメータを取得
	 * @return param
	 */
	public String getParam() {
		return param;
	}
}
