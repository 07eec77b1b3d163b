package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLSeasonSelectActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.preference.VLStorySelectPref;

/**
 * シーズン選択クリックリスナ
 */
public class VLSeasonSelectClickListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLSeasonSelectActivity activity;
	/** シーズンId */
	private String seasonId;
	/** GストーリータイプId */
	private String gstoryId;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 * @param seasonId シーズンId
	 * @param gstoryId GストーリータイプId
	 */
	public VLSeasonSelectClickListener(VLSeasonSelectActivity activity, VLSound sound, String seasonId, String gstoryId) {
		super(activity, sound);
		this.activity = activity;
		this.seasonId = seasonId;
		this.gstoryId = gstoryId;
	}

	/**
	 * Both ids are written to preferences before story selection opens, so that screen finds the
	 * season and Gstory type chosen here.
	 */
	@Override
	protected void click(View v) {
		// シーズンId設定
		VLStorySelectPref.setSeasonId(seasonId);
		// GストーリーId設定
		VLStorySelectPref.setGstoryTypeId(gstoryId);
		// ストーリー選択画面に遷移
		activity.startActivity(VLView.STORY_SELECT);
	}
}
