/*
 * Tutorial skip handler for the home screen that runs the common skip logic and then shows the
 * news once if the pending news flag is set.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLHomeActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLWebViewPref;

/**
 * チュートリアルスキップボタンクリックリスナ
 */
public class VLHomeClickTutorialSkipListener extends VLCommonClickTutorialSkipListener {

	/** アクティビティ */
	private VLHomeActivity activity;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド
	 */
	public VLHomeClickTutorialSkipListener(VLHomeActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	
	@Override
	protected void click(View v) {
		super.click(v);
		// Resetting the flag after dispNews keeps later skips from showing the news a second time.
		if (VLWebViewPref.isNewsDisplayFlag()) {
			activity.dispNews();
			VLWebViewPref.setNewsDisplayFlag(false);
		}
	}
}
