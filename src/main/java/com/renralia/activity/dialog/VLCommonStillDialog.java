/*
 * Asks before saving a still image. YES hands the directory and file name to a save task, so the
 * dialog itself never reads or writes files.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.task.VLSaveStillTask;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLMessage;

/**
 * Still image link: YES downloads the image and saves it.
 */
public class VLCommonStillDialog extends AbstractVLDialog {

	private VLDirectory directory;
	private String fileName;

	public VLCommonStillDialog(AbstractVLActivity activity, VLDirectory directory, String fileName) {
		super(activity, VLMessage.IMG_SAVE_TITLE, true);
		this.directory = directory;
		this.fileName = fileName;
	}

	@Override
	protected void onPositive() {
		// A new task is created on each press, so a dialog kept and shown again starts a fresh
		// save every time.
		new VLSaveStillTask(activity, directory, fileName).execute();
	}
}
