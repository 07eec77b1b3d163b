package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.preference.VLAppPref;

/**
 * Back key: asks whether to end the game. YES sets the finish flag and opens START, which ends
 * the app when it sees the flag.
 */
public class VLCommonBackButtonDialog extends AbstractVLDialog {

	public VLCommonBackButtonDialog(AbstractVLActivity activity) {
		super(activity, VLMessage.COMMON_END, true);
	}

	@Override
	protected void onPositive() {
		// ゲーム終了フラグ
		VLAppPref.setFinishFlag(true);
		activity.startActivity(VLView.START);
	}
}
