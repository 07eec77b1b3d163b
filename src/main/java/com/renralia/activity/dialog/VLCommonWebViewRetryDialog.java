package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.client.AbstractVLWebViewClient;
import com.renralia.define.VLMessage;

/**
 * Page load retry: OK reloads the failed page through the client. Once the client's retry limit
 * is passed the dialog reports the connection error and OK only removes the indicator.
 */
public class VLCommonWebViewRetryDialog extends AbstractVLDialog {

	private AbstractVLWebViewClient client;
	private boolean retryLimit;

	public VLCommonWebViewRetryDialog(AbstractVLActivity activity, AbstractVLWebViewClient client) {
		super(activity);
		this.client = client;
		this.retryLimit = client.isRetryLimit();
		setup(retryLimit ? VLMessage.CONNECT_ERROR : VLMessage.CONNECT_RETRY, false);
	}

	@Override
	protected void onPositive() {
		if (retryLimit) {
			activity.removeIndicator();
		} else {
			client.retry();
		}
	}
}
