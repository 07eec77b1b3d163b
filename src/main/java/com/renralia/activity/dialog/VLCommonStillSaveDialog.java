/*
 * Completion notice with one OK button; the base onPositive does nothing, so OK only closes the
 * dialog.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;

/**
 * Still image saved.
 */
public class VLCommonStillSaveDialog extends AbstractVLDialog {

	public VLCommonStillSaveDialog(AbstractVLActivity activity) {
		super(activity, VLMessage.IMG_SAVE_COMPLETE, false);
	}
}
