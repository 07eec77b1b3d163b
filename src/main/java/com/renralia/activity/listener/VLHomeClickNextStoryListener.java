/*
 * Home-screen click handler that either starts the next story through the inherited start-story
 * logic or, when the story is not flagged to start, records the story type and season in
 * preferences and opens the story selection screen. The type, start flag and season are copied
 * from the home DTO when the listener is built, so each click uses those copied values.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLResource;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLHomeDto;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;

/**
 * ホームNextストーリークリックリスナー
 */
public class VLHomeClickNextStoryListener extends VLCommonClickStartStoryListener {
	
	/** アクティビティ */
	private AbstractVLActivity activity;
	/** Gストーリータイプ Id */
	private String gstoryTypeId;
	/** 購入フラグ */
	private boolean startStoryFlag;
	/** シーズンId */
	private String seasonId;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド
	 * @param homeDto ホームDTO
	 */
	public VLHomeClickNextStoryListener(AbstractVLActivity activity, VLSound sound, VLHomeDto homeDto) {
		super(activity, sound, homeDto.getGstoryTypeId(), homeDto.getScenarioId(), homeDto.getScore(), homeDto.getBranchScore());
		this.activity = activity;
		gstoryTypeId = homeDto.getGstoryTypeId();
		startStoryFlag = homeDto.isStartStoryFlag();
		seasonId = homeDto.getSeasonId();
	}
	
	@Override
	protected void click(View v) {
		// A true flag takes the start path; seasonId must be non-null on both paths, since equals
		// is called on it here.
		if (startStoryFlag) {
			if (!seasonId.equals(VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID))) {
				// EXTRA以外であれば、シーズンIDを保存
				VLStorySelectPref.setSeasonId(seasonId);
			}
			// The superclass starts the story from the type, scenario, score and branch score
			// given to its constructor.
			super.click(v);
		} else {
			// On this path the season is saved even when it is the EXTRA season, unlike the start
			// path.
			VLPlayPref.setAllGstoryTypeId(gstoryTypeId);
			VLStorySelectPref.setSeasonId(seasonId);
			// Gストーリー選択画面に遷移
			activity.startActivity(VLView.STORY_SELECT);
		}
	}
}
