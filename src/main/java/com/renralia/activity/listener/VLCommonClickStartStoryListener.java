/*
 * Click listener that starts story play. It writes the story type, scenario, score and branch
 * score to the play preferences, then moves to the play screen.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.preference.VLPlayPref;

public class VLCommonClickStartStoryListener extends AbstractVLOnClickListener {

	private AbstractVLActivity activity;
	private String gstoryTypeId;
	private String scenarioId;
	private String score;
	private String branchScore;

	/**
	 * The four-argument form leaves score and branchScore null, and click passes those nulls to
	 * VLPlayPref as they are.
	 */
	public VLCommonClickStartStoryListener(AbstractVLActivity activity,
			VLSound sound, String gstoryTypeId, String scenarioId) {
		super(activity, sound);
		this.activity = activity;
		this.gstoryTypeId = gstoryTypeId;
		this.scenarioId = scenarioId;
	}

	public VLCommonClickStartStoryListener(AbstractVLActivity activity,
			VLSound sound, String gstoryTypeId, String scenarioId,
			String score, String branchScore) {

		super(activity, sound);
		this.activity = activity;
		this.gstoryTypeId = gstoryTypeId;
		this.scenarioId = scenarioId;
		this.score = score;
		this.branchScore = branchScore;
	}

	@Override
	protected void click(View v) {

		// ストーリーパラメータ設定
		VLPlayPref.setAllGstoryTypeId(gstoryTypeId);
		// All four values are written before the move, so the play screen starts after they are
		// stored.
		VLPlayPref.setScenarioId(scenarioId);
		VLPlayPref.setScore(score);
		VLPlayPref.setBranchScore(branchScore);
		// プレイ画面へ遷移
		activity.startActivity(VLView.PLAY);

	}
}
