/*
 * Click handler for the news banner's close button; its only action is to tell the home activity
 * to close its popup banner.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLHomeActivity;
import com.renralia.define.VLSound;

/**
 * お知らせバナー閉じるボタンクリックリスナ
 */
public class VLHomeClickPopCloseListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLHomeActivity activity;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド
	 */
	public VLHomeClickPopCloseListener(VLHomeActivity activity, VLSound sound) {
		super(activity, sound);
		// Stored as the home activity type so closePopupBanner is reachable from click.
		this.activity = activity;
	}
	
	@Override
	protected void click(View v) {
		activity.closePopupBanner();
	}
}
