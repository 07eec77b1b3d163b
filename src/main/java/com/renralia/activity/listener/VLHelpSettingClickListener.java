/*
 * Click listener that stores the help web view URL and then marks the clicked view as the selected
 * button.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLHelpSettingActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLWebViewPref;

public class VLHelpSettingClickListener extends AbstractVLOnClickListener {

	private VLHelpSettingActivity activity;
	private String url;

	public VLHelpSettingClickListener(VLHelpSettingActivity activity, VLSound sound, String url) {
		super(activity, sound);
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected void click(View v) {

		// webViewのURL設定
		VLWebViewPref.setWebViewUrl(url);
		// 選択ボタンの設定
		activity.selectButton(v);

	}

}
