/*
 * Tutorial prologue click handler that clears the home prologue tutorial flag and then runs the
 * full next-story logic inherited from the home next-story listener.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.dto.VLHomeDto;
import com.renralia.preference.VLTutorialPref;

/**
 * ホームゲームスタートクリックリスナ
 */
public class VLHomeClickTutorialPrologueListener extends VLHomeClickNextStoryListener {
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド
	 * @param homeDto ホームDTO
	 */
	public VLHomeClickTutorialPrologueListener(AbstractVLActivity activity, VLSound sound, VLHomeDto homeDto) {
		super(activity, sound, homeDto);
	}

	@Override
	protected void click(View v) {
		// Cleared before super.click, so the flag is already off when that call starts the story
		// or opens story select.
		VLTutorialPref.offTutorialHomePrologueFlag();
		super.click(v);
	}
}
