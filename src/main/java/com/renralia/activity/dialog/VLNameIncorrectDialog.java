package com.renralia.activity.dialog;

import com.renralia.activity.VLNameActivity;
import com.renralia.define.VLMessage;

/**
 * Name of the wrong length. OK closes the dialog and leaves the input as it is.
 */
public class VLNameIncorrectDialog extends AbstractVLDialog {

	public VLNameIncorrectDialog(VLNameActivity activity) {
		super(activity, VLMessage.INCORRECT_NAME_MSG, false);
	}
}
