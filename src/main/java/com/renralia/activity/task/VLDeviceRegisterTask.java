/*
 * Sends the VLDeviceRegisterDao request in the background without an indicator, offering a retry
 * dialog when the result is null. On a non-null result it clears the activity's double flag.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLTopActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDeviceRegisterDao;

public class VLDeviceRegisterTask extends AbstractVLDaoAsyncTask<Boolean> {

	private VLTopActivity activity;

	public VLDeviceRegisterTask(VLTopActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Retry copy created by getInstance, carrying the same activity and one higher retry count.
	 */
	public VLDeviceRegisterTask(VLDeviceRegisterTask source){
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
		return new VLDeviceRegisterDao();
	}

	@Override
	protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
		return new VLDeviceRegisterTask(this);
	}

	@Override
	protected void postExecute(final Boolean result) {
		// Reached only for a non-null result; after a failure the flag is left unchanged.
		activity.setDoubleFlag(false);
	}
}
