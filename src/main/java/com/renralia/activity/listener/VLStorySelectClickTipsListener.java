/*
 * Click handler for a story select tips item that passes the URL given at construction to the
 * activity's setTipsUrl.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.define.VLSound;

/**
 * ストーリー選択Tipsクリックリスナ<br>
 */
public class VLStorySelectClickTipsListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLStorySelectActivity activity;
	/** 遷移先Tips URL */
	private String webViewUrl;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 * @param webViewUrl WebViewのURL
	 */
	public VLStorySelectClickTipsListener(VLStorySelectActivity activity, VLSound sound, String webViewUrl) {
		super(activity, sound);
		this.activity = activity;
		this.webViewUrl = webViewUrl;
	}
	@Override
	protected void click(View v) {
		
		// The stored URL is passed on without any check, so a null given to the constructor
		// reaches the activity unchanged.
		activity.setTipsUrl(webViewUrl);
	}
}
