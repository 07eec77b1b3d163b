package com.renralia.activity.dialog;

import com.renralia.activity.VLNameActivity;
import com.renralia.define.VLMessage;

/**
 * Name with characters that are not single-byte. OK closes the dialog and leaves the input as it is.
 */
public class VLNameErrorIncorrectDialog extends AbstractVLDialog {

	public VLNameErrorIncorrectDialog(VLNameActivity activity) {
		super(activity, VLMessage.INCORRECT_NAME_ERROR_MSG, false);
	}
}
