/*
 * Click handler bound to the home activity whose only action is to have that activity display its
 * news.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLHomeActivity;
import com.renralia.define.VLSound;

/**
 * ホームお知らせクリックリスナー
 */
public class VLHomeClickNewsListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLHomeActivity activity;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド
	 */
	public VLHomeClickNewsListener(VLHomeActivity activity, VLSound sound) {
		super(activity, sound);
		// Kept as the home activity type so that dispNews, which every click calls, can be
		// reached.
		this.activity = activity;
	}

	@Override
	protected void click(View v) {
		activity.dispNews();
	}
}
