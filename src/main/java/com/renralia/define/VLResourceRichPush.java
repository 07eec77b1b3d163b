package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * リソース参照に使用するクラス
 * (リッチプッシュ)
 * 
 */
public enum VLResourceRichPush implements IVLResource {
	/** リッチプッシュ情報(縦) */
	RICHED_PUSH_INFORMATION,
	/** リッチプッシュ情報(横) */
	RICHED_PUSH_INFORMATION_LAND,
	/** リッチプッシュ開始ボタン */
	START_BUTTON,
	/** リッチプッシュ停止ボタン */
	STOP_BUTTON,
	/** リッチプッシュヘッダーテキスト */
	HEADER_TEXT,
	/** リッチプッシュボディ－テキスト */
	BODY_TEXT,
	/** リッチプッシュイメージ */
	PUSH_IMAGE,
	/** リッチプッシュイメージ144px */
	ICON_144;

	/** キー */
	private String key;

	/**
	 * コンストラクタ
	 * 
	 * キーはname()の小文字化
	 */
	private VLResourceRichPush() {
		// The key is the lowercased constant name, e.g. ICON_144 gives "icon_144". Renaming a
		// constant changes its key.
		key = VLStringUtil.toLowerCase(name());
	}

	/**
	 * コンストラクタ
	 * 
	 * @param key キー
	 */
	private VLResourceRichPush(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}
}
