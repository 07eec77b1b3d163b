package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.task.AbstractVLDaoAsyncTask;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;

/**
 * Connection retry. The task is the fresh copy of the failed one; OK runs it. Once its retry limit
 * is passed the dialog reports the connection error and OK moves to the error view.
 */
public class VLCommonConnectRetryDialog extends AbstractVLDialog {

	private AbstractVLDaoAsyncTask<?> task;
	private boolean retryLimit;

	public VLCommonConnectRetryDialog(AbstractVLActivity activity, AbstractVLDaoAsyncTask<?> task) {
		super(activity);
		this.task = task;
		this.retryLimit = task.isRetryLimit();
		setup(retryLimit ? VLMessage.CONNECT_ERROR : VLMessage.CONNECT_RETRY, false);
	}

	@Override
	protected void onPositive() {
		if (retryLimit) {
			activity.removeIndicator();
			activity.startActivity(VLView.ERROR);
		} else {
			// The indicator of the first attempt stays on; a retry does not set it again.
			task.execute();
		}
	}
}
