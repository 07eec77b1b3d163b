/*
 * Sends the VLDeviceRegisterExDao request in the background without an indicator, and offers a
 * retry dialog when the result is null. A successful result needs no further action.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLTopActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDeviceRegisterExDao;

public class VLDeviceRegisterExTask extends AbstractVLDaoAsyncTask<Boolean> {

	private VLTopActivity activity;

	public VLDeviceRegisterExTask(VLTopActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Retry copy created by getInstance, carrying the same activity and one higher retry count.
	 */
	public VLDeviceRegisterExTask(VLDeviceRegisterExTask source){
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
		return new VLDeviceRegisterExDao();
	}

	@Override
	protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
		return new VLDeviceRegisterExTask(this);
	}

	/**
	 * Empty because failures are already handled by the base class and success needs no UI change.
	 */
	@Override
	protected void postExecute(final Boolean result) {

	}
}
