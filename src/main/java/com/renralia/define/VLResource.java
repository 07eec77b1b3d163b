package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * リソース参照に使用するクラス
 * 
 */
public enum VLResource implements IVLResource {
	/** アプリ名 */
	APP_NAME,
	/** リトライ回数制限 */
	RETRY_LIMIT,
	/** タイムアウト */
	TIMEOUT,
	/** ボーダーめもり */
	BORDER_MEMORY,
	/** フォントファイルパス */
	FONT_FILE_PATH,
	/** 言語 */
	LANGUAGE,
	/** コンテンツドメイン */
	CONTENTS_DOMAIN,
	/** コンテンツサブドメイン */
	CONTENTS_SUB_DOMAIN,
	/** コンテンツパッケージ */
	CONTENTS_PACKAGE,
	/** ステージングドメイン */
	STAGING_DOMAIN,
	/** テストドメイン */
	TEST_DOMAIN,
	/** バージョン設定ディレクトリ */
	VERSION_DIR,
	/** ストーリーセレクトのデフォルトシーズンID */
	STORY_SELECT_DEFAULT_SEASON_ID,
	/** ストーリーセレクトのデフォルトジャンルID */
	STORY_SELECT_DEFAULT_GENRE_ID,
	/** ストーリーセレクトのチュートリアル用デフォルトジャンルID */
	STORY_SELECT_DEFAULT_TUTORIAL_GENRE_ID,
	/** ストーリーセレクトのデフォルトキャラID */
	STORY_SELECT_DEFAULT_CHARA_ID,
	/** 画面インジケータ */
	VIEW_INDICATOR,
	/** エクストラのシーズンID */
	EXTRA_SEASON_ID;

	/** キー */
	private String key;

	/**
	 * コンストラクタ
	 * 
	 * キーはname()の小文字化
	 */
	private VLResource() {
		// The key is the lowercased constant name, e.g. RETRY_LIMIT gives "retry_limit". Renaming
		// a constant changes the key it looks up.
		key = VLStringUtil.toLowerCase(name());
	}

	/**
	 * コンストラクタ
	 * 
	 * @param key キー
	 */
	private VLResource(String key) {
		this.key = key;
	}

	/**
	 * Every constant here uses the no-argument constructor, so every key is a lowercased name.
	 */
	@Override
	public String getKey() {
		return key;
	}
}
