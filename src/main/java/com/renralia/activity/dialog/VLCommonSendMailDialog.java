/*
 * Asks before handing a ready-made mailto string to the mail app; NO only closes the dialog.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;

/**
 * mailto link: YES opens the mail app with it.
 */
public class VLCommonSendMailDialog extends AbstractVLDialog {

	private String mailTo;

	public VLCommonSendMailDialog(AbstractVLActivity activity, String mailTo) {
		super(activity, VLMessage.MAILER_ACTIVATE_MSG, true);
		this.mailTo = mailTo;
	}

	@Override
	protected void onPositive() {
		// The stored string reaches sendMail unchanged, so the caller must build it in full.
		activity.sendMail(mailTo);
	}
}
