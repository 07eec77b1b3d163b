package com.renralia.activity.dialog;

import com.renralia.activity.VLMailActivity;
import com.renralia.define.VLMessage;

/**
 * Mail address empty or not single-byte. OK closes the dialog and leaves the input as it is.
 */
public class VLMailErrorIncorrectDialog extends AbstractVLDialog {

	public VLMailErrorIncorrectDialog(VLMailActivity activity) {
		super(activity, VLMessage.INCORRECT_MAIL_MSG, false);
	}
}
