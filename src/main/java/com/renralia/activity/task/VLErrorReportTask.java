/*
 * Sends stored error reports with VLErrorReportDao, first adding a given throwable's stack trace.
 * Without a retry dialog, a null result starts automatic retries until the DAO's limit is passed.
 * Stored traces are cleared only when the request returns true.
 */
package com.renralia.activity.task;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLErrorReportDao;
import com.renralia.preference.VLErrorReportPref;

public class VLErrorReportTask extends AbstractVLDaoAsyncTask<Boolean> {

	private Throwable e;

	/**
	 * No throwable, so only traces already stored are sent.
	 */
	public VLErrorReportTask(AbstractVLActivity activity) {
		super(activity);
	}

	public VLErrorReportTask(AbstractVLActivity activity,Throwable e) {
		super(activity);
		this.e = e;
	}

	public VLErrorReportTask(VLErrorReportTask source){
		super(source);
		this.e = source.e;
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
		return false;
	}

	@Override
	protected IVLDao<Boolean> getDao() {
		return new VLErrorReportDao();
	}

	@Override
	protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
		return new VLErrorReportTask(this);
	}

	@Override
	protected void preExecute() {
		if(e != null){
			VLErrorReportPref.addStackTrace(e);
		}
	}

	@Override
	protected void postExecute(final Boolean result) {
		// postExecute gets only non-null results; false keeps the traces for a later report.
		if(result){
			VLErrorReportPref.removeStackTrace();
		}
	}
}
