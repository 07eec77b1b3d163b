/*
 * OK handler for the terms-agreement dialog that starts the policy check task for the target view
 * unless the activity's double flag is set.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLTopActivity;
import com.renralia.activity.task.VLPopupPolicyCheckTask;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;

/**
 * 利用規約同意時のOKクリックListener
 */
public class VLTopClickDialogMoveListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLTopActivity activity;
	/** 遷移先View */
	private VLView nextView;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 * @param nextView 遷移先View
	 */
	public VLTopClickDialogMoveListener(VLTopActivity activity, VLSound sound, VLView nextView) {
		super(activity, sound);
		this.activity = activity;
		this.nextView = nextView;
	}
	
	@Override
	protected void click(View v) {
		// While getDoubleFlag is true the click does nothing, so no further task is started.
		if (!activity.getDoubleFlag()) {
			new VLPopupPolicyCheckTask(activity, nextView).execute();
		}
	}
}
