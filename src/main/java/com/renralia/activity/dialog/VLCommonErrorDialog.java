package com.renralia.activity.dialog;

import android.app.AlertDialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.task.VLErrorReportTask;
import com.renralia.define.VLErrorCode;
import com.renralia.exception.VLDeviceIOException;
import com.renralia.exception.VLDeviceStrageException;
import com.renralia.exception.VLFileNotFoundException;
import com.renralia.exception.VLRuntimeException;

/**
 * Error dialog. The exception picks the error code, which gives the text, whether a report is
 * stored and sent, and the view that OK moves to.
 */
public class VLCommonErrorDialog extends AbstractVLDialog {

	private Throwable e;
	private VLErrorCode code;

	public VLCommonErrorDialog(AbstractVLActivity activity, Throwable e) {
		super(activity);
		this.e = e;
		this.code = getErrorCode(e);
		setup(code.getMessage(), false);
	}

	/**
	 * The storage exceptions follow the condition they are thrown on (VLDeviceStrageUtil): the
	 * I/O exception when the data did not fit, the storage exception when it did.
	 */
	private static VLErrorCode getErrorCode(Throwable e) {
		if (e instanceof VLFileNotFoundException) {
			// データ破損：再ダウンロード
			return VLErrorCode.W5001;
		} else if (e instanceof VLDeviceIOException) {
			// 容量不足
			return VLErrorCode.E2002;
		} else if (e instanceof VLDeviceStrageException) {
			// SDカード状態エラー
			return VLErrorCode.E2004;
		} else if (e instanceof VLRuntimeException) {
			return VLErrorCode.E1001;
		}
		return VLErrorCode.E9999;
	}

	/**
	 * Sends the report first when the code asks for it. A code without text shows nothing and
	 * moves to its next view at once.
	 */
	@Override
	public AlertDialog show() {
		if (code.isSendReportFlag()) {
			new VLErrorReportTask(activity, e).execute();
		}
		if (code.getMessage() == null) {
			onPositive();
			return null;
		}
		return super.show();
	}

	@Override
	protected void onPositive() {
		// A null view (E2004) only closes the dialog.
		if (code.getNextView() != null) {
			activity.startActivity(code.getNextView());
		}
	}
}
