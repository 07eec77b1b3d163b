package com.renralia.define;

/**
 * Tips種別定義.<br>
 * The id is sent as tips_type of view_tips.cgi.
 */
public enum VLTipsType {
	/** 章の終わり */
	END_CHAPTER(1),
	/** バナースキップ */
	BANNER_SKIP(2),
	/** ムービーの終わり */
	END_MOVIE(3),
	;

	private final int id;

	private VLTipsType(final int id) {
		this.id = id;
	}

	/**
	 * @return Tips種別ID
	 */
	public int getId() {
		return id;
	}
}
