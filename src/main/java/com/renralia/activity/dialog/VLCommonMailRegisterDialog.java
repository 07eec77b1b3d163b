package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLStringUtil;

/**
 * Mail registration: YES opens the mail app with the registration mail. The reply link brings the
 * address back to the start screen. The user id in the body identifies the user; the recipient is
 * left for the mail app.
 */
public class VLCommonMailRegisterDialog extends AbstractVLDialog {

	private static final String MAILTO = "mailto:";

	public VLCommonMailRegisterDialog(AbstractVLActivity activity) {
		super(activity, VLMessage.MAILER_ACTIVATE_MSG, true);
	}

	@Override
	protected void onPositive() {
		activity.sendMail(VLStringUtil.createMailTo(MAILTO, VLMessage.MAIL_SUBJECT.getString(),
				VLUserPref.getDlapUid()));
	}
}
