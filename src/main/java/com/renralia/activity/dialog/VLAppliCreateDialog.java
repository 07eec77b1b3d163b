/*
 * Asks before starting another app that is already installed; the base dialog supplies YES and NO,
 * and only YES does anything.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;

/**
 * Installed app link: YES starts the app.
 */
public class VLAppliCreateDialog extends AbstractVLDialog {

	private String packageName;

	public VLAppliCreateDialog(AbstractVLActivity activity, String packageName) {
		super(activity, VLMessage.EXPRESSION_APPLI_MSG, true);
		this.packageName = packageName;
	}

	@Override
	protected void onPositive() {
		// The launch intent is looked up by package name at the moment YES is pressed, not when
		// the dialog is built.
		activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
	}
}
