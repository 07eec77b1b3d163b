package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLUrl;
import com.renralia.define.VLView;

/**
 * Review request: YES opens the app's store page, NO goes on to the next view.
 */
public class VLCommonReviewDialog extends AbstractVLDialog {

	private VLView nextView;

	public VLCommonReviewDialog(AbstractVLActivity activity, VLView nextView) {
		super(activity, VLMessage.REVIEW_POPUP_MSG, true);
		this.nextView = nextView;
	}

	@Override
	protected void onPositive() {
		activity.startBrowser(VLUrl.GOOGLE_PLAY.getUrl());
	}

	@Override
	protected void onNegative() {
		activity.startActivity(nextView);
	}
}
