package com.renralia.activity.dialog;

import com.renralia.activity.VLStartActivity;
import com.renralia.define.VLMessage;

/**
 * Low storage warning at start. OK goes on with the start.
 */
public class VLStartMemoryCheckDialog extends AbstractVLDialog {

	public VLStartMemoryCheckDialog(VLStartActivity activity) {
		super(activity, VLMessage.CONNECT_MEMORY_CHECK, false);
	}

	@Override
	protected void onPositive() {
		((VLStartActivity) activity).init();
	}
}
