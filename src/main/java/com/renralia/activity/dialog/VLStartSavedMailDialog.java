package com.renralia.activity.dialog;

import com.renralia.activity.VLStartActivity;
import com.renralia.billing.BillingUtil;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.function.FuncPushOpenResult;

/**
 * Mail address saved from the launch link. OK runs the start steps the start screen skipped for
 * this dialog and moves to the next view.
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
		FuncPushOpenResult.setRunningFlag(activity.getApplicationContext(), true);
		FuncPushOpenResult.inActiveSendPushResult(activity.getApplicationContext());
		BillingUtil.startBillingService();
		activity.startActivity(nextView);
	}
}
