package com.renralia.activity.dialog;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.define.VLMessage;
import com.renralia.function.FuncZipDownload;

/**
 * Not enough space for the zip download. OK clears the warning and downloads file by file.
 */
public class VLZipDownloadCapacityLimitDialog extends AbstractVLDialog {

	public VLZipDownloadCapacityLimitDialog(VLDownloadActivity activity) {
		super(activity, VLMessage.ALERT_TYPE_STRAGE_FULL_WARN_MSG, false);
	}

	@Override
	protected void onPositive() {
		// Cleared first, otherwise download() shows this dialog again.
		FuncZipDownload.setTerminalCapacityLimitDialogFlag(false);
		((VLDownloadActivity) activity).download();
	}
}
