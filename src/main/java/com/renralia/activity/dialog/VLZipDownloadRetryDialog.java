package com.renralia.activity.dialog;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLServer;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.function.FuncZipDownload;
import com.renralia.preference.VLDownloadPref;

import java.util.List;

/**
 * Zip connection failure. With a list the zip download failed, without one the zip check did.
 * YES tries again with the count of attempts. NO, or once the retry limit is passed, gives up
 * the zip: the list is downloaded file by file, or the first download goes on without the zip.
 */
public class VLZipDownloadRetryDialog extends AbstractVLDialog {

	private int retryCount;
	private List<VLDownloadFileDto> downloadList;
	private boolean retryLimit;

	public VLZipDownloadRetryDialog(VLDownloadActivity activity, int retryCount, List<VLDownloadFileDto> downloadList) {
		super(activity);
		this.retryCount = retryCount;
		this.downloadList = downloadList;
		this.retryLimit = retryCount > VLServer.AP.getRetryLimit();
		if (retryLimit) {
			setup(VLMessage.CONNECT_ERROR, false);
		} else {
			setup(VLMessage.ALERT_TYPE_RETRY_MSG, true);
		}
	}

	@Override
	protected void onPositive() {
		if (retryLimit) {
			onNegative();
		} else if (downloadList != null) {
			new FuncZipDownload.downloadZipData((VLDownloadActivity) activity, downloadList, retryCount).execute();
		} else {
			new FuncZipDownload.viewZipFileCheck((VLDownloadActivity) activity, retryCount).execute();
		}
	}

	@Override
	protected void onNegative() {
		VLDownloadPref.setZipDownloadFlag(false);
		if (downloadList != null) {
			((VLDownloadActivity) activity).zipDownloadResult(downloadList, true);
		} else {
			new VLDownloadFirstDialog((VLDownloadActivity) activity).show();
		}
	}
}
