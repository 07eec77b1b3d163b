/*
 * Runs VLConfirmReceiptDao without touching the progress indicator and offers a retry dialog when
 * the result is null. Any non-null result returns to the billing activity through
 * billingBack(true).
 */
package com.renralia.activity.task;

import com.renralia.activity.VLBillingActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLConfirmReceiptDao;

public class VLBillingConfirmTask extends AbstractVLDaoAsyncTask<Boolean> {

	private VLBillingActivity activity;

	public VLBillingConfirmTask(VLBillingActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Retry copy used by getInstance; keeps the billing-typed activity that the base class stores
	 * only as AbstractVLActivity.
	 */
	public VLBillingConfirmTask(VLBillingConfirmTask source){
		super(source);
		this.activity = source.activity;
	}

	@Override
	protected boolean isSetIndicator() {
		return false;
	}

	@Override
	protected boolean isRemoveIndicator() {
		return false;
	}

	@Override
	protected boolean isRetryDialog() {
		return true;
	}

	@Override
	protected IVLDao<Boolean> getDao() {
		return new VLConfirmReceiptDao();
	}

	@Override
	protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
		return new VLBillingConfirmTask(this);
	}

	@Override
	 protected void postExecute(final Boolean result) {
			// The Boolean's value is not read, so a false result also reaches this call.
			activity.billingBack(true);
	 }
}
