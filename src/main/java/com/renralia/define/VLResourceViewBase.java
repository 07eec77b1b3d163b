package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * 共通ベースレイアウトのリソース参照定義.<br>
 * The key is the lowercased constant name, e.g. BASE_FRAME gives "base_frame".
 */
public enum VLResourceViewBase implements IVLResource {
	/** ベースレイアウト */
	VIEW_BASE,
	/** 画面部品を置くフレーム */
	BASE_FRAME,
	/** 左の余白 */
	BASE_LEFT,
	/** 上の余白 */
	BASE_TOP,
	/** 表示領域 */
	BASE_PARENT,
	;

	/** {@inheritDoc} */
	@Override
	public String getKey() {
		return VLStringUtil.toLowerCase(name());
	}
}
