package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLMailActivity;
import com.renralia.define.VLSound;

/**
 * メール登録 それぞれのチェックボックス ClickListener
 */
public class VLMailClickCheckBoxListener extends AbstractVLOnClickListener {

	/** アクティビティ */
	private VLMailActivity activity;
	/** チェックボックスリソース */
	private int id;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 * @param id チェックボックスリソース
	 */
	public VLMailClickCheckBoxListener(VLMailActivity activity, VLSound sound, int id) {
		super(activity, sound);
		this.activity = activity;
		this.id = id;
	}

	@Override
	protected void click(View v) {
		// The resource id fixed at construction tells the activity which checkbox was tapped, so
		// one listener class serves every checkbox.
		activity.clickCheckBox(id);
	}
}
