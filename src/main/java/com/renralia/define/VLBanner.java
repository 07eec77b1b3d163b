package com.renralia.define;

/**
 * バナー種別定義.<br>
 * The id is the server's banner number; it names the lead_* answer fields and is sent as the
 * banner pattern.
 */
public enum VLBanner {
	/** ホーム 新着 */
	NEW(1),
	/** ホーム 過去 */
	OLD(2),
	/** ホーム ポップアップ */
	POP(3),
	/** ストーリーセレクト ムービー */
	MOVIE(4),
	;

	private final int id;

	private VLBanner(final int id) {
		this.id = id;
	}

	/**
	 * @return バナー番号
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return ホーム画面のバナー番号（カンマ区切り）
	 */
	public static String getHomeBannerArray() {
		return join(NEW, OLD, POP);
	}

	/**
	 * @return ストーリーセレクト画面のバナー番号（カンマ区切り）
	 */
	public static String getStorySelectBannerArray() {
		return join(MOVIE);
	}

	private static String join(VLBanner... banners) {
		StringBuilder sb = new StringBuilder();
		for (VLBanner banner : banners) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(banner.getId());
		}
		return sb.toString();
	}
}
