package com.renralia.activity.dialog;

import com.renralia.activity.VLStartActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;

/**
 * Mail address saved from the launch link. OK moves to the next view.
 */
public class VLStartSavedMailDialog extends AbstractVLDialog {

	private static final String NEW_LINE = "\n";

	private VLView nextView;

	public VLStartSavedMailDialog(VLStartActivity activity, VLView nextView) {
		super(activity, VLMessage.MAIL_REGISTRATION_COMPLETE, false);
		this.nextView = nextView;
		// 登録完了文言の後に保存したアドレスを表示
		setMessage(VLMessage.MAIL_REGISTRATION_COMPLETE.getString() + NEW_LINE + VLMessage.MAIL_ADDRESS.getString());
	}

	@Override
	protected void onPositive() {
		activity.startActivity(nextView);
	}
}
