/*
 * Runs one IVLDao request off the UI thread and sorts its outcome on the UI thread. A maintenance
 * exception opens the maintenance screen, or in debuggable builds is rethrown into the error
 * dialog. A force-update exception shows the update dialog, and any other exception is stored in
 * the error report preferences and then handled as a null result. A null result is retried, either
 * through a retry dialog or by running the copy from getInstance until the DAO's retry limit is
 * passed. Each copy carries a retry count one higher than its source, and only the first run sets
 * the indicator and calls preExecute.
 */
package com.renralia.activity.task;

import android.os.AsyncTask;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonConnectRetryDialog;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.activity.dialog.VLCommonForceUpdateDialog;
import com.renralia.application.VLKoiApp;
import com.renralia.dao.IVLDao;
import com.renralia.define.VLView;
import com.renralia.exception.VLForceUpdateException;
import com.renralia.exception.VLMaintenanceException;
import com.renralia.preference.VLErrorReportPref;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLDaoAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	private AbstractVLActivity activity;
	private Exception exception;
	/**
	 * Marks the first run; retry copies count 0, 1, 2 and so on.
	 */
	private final int DEFAULT_RETRY_COUNT = -1;
	private int retryCount;

	public AbstractVLDaoAsyncTask(AbstractVLActivity activity) {
		super();
		this.activity = activity;
		this.retryCount = DEFAULT_RETRY_COUNT;
	}
	/**
	 * Used by getInstance for retries; exception is not copied, so each attempt starts without the
	 * previous failure.
	 */
	protected AbstractVLDaoAsyncTask(AbstractVLDaoAsyncTask<Result> source){
		this.activity = source.activity;
		this.retryCount = source.retryCount+1;
	}

	protected abstract boolean isSetIndicator();
	protected abstract boolean isRemoveIndicator();
	protected abstract boolean isRetryDialog();
	protected abstract IVLDao<Result> getDao();
	protected abstract AbstractVLDaoAsyncTask<Result> getInstance();
	protected abstract void postExecute(Result result);

	protected void preExecute(){}

	/**
	 * Example with a retry limit of 2: runs with counts -1, 0, 1 and 2 each start a copy on
	 * failure, and the copy at 3 stops, so the automatic path makes the request at most five
	 * times.
	 */
	public boolean isRetryLimit(){
		return retryCount > getDao().getRetryLimit();
	}

	@Override
	protected final void onPreExecute() {
		VLLogUtil.logMethodStart(this);
		try {
			// Retry copies skip this block, so the indicator is set once and preExecute side
			// effects are not repeated.
			if(retryCount == DEFAULT_RETRY_COUNT){
				if(isSetIndicator()){
					activity.setIndicator();
				}
				preExecute();
			}
		}catch(Exception e) {
			// Cancelled, so that the request and postExecute do not run after the error.
			cancel(false);
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}

	@Override
	protected final Result doInBackground(Void... params) {
		VLLogUtil.logMethodStart(this);
		Result result;
		try {
			// Exceptions are kept for onPostExecute rather than shown here, because this runs off
			// the UI thread and cannot open dialogs.
			result = getDao().execute();
		}catch(Exception e) {
			VLLogUtil.logMethodError(this);
			exception = e;
			return null;
		}
		VLLogUtil.logMethodEnd(this);
		return result;
	}

	@Override
	protected final void onPostExecute(final Result result) {
		VLLogUtil.logMethodStart(this);
		try {
			if(exception != null){
				if(exception instanceof VLMaintenanceException){
					if(VLKoiApp.isDebuggable()){
						throw exception;
					}else{
						activity.startActivity(VLView.MAINTENANCE);
					}
					return;
				}else if(exception instanceof VLForceUpdateException){
					new VLCommonForceUpdateDialog(activity).show();
					return;
				}else{
					// No return here: the result is null after an exception, so the code falls
					// through to the retry handling below.
					VLErrorReportPref.addStackTrace(exception);
				}
			}
			// A null result counts as failure, whether it came from an exception or from the DAO
			// returning null.
			if(result == null){
				if(isRetryDialog()){
					new VLCommonConnectRetryDialog(activity,getInstance()).show();
				}else{
					if(!isRetryLimit()){
						getInstance().execute();
					}else{
						// The indicator is removed only once retries give up; while a retry dialog
						// or retry copy is pending it stays up.
						if(isRemoveIndicator()){
							activity.removeIndicator();
						}
					}
				}
			}else{
				// The subclass's postExecute runs before the indicator is removed; if it throws,
				// handleError removes the indicator instead.
				postExecute(result);
				if(isRemoveIndicator()){
					activity.removeIndicator();
				}
			}
		}catch(Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}

	private void handleError(Exception e){
		activity.removeIndicator();
		new VLCommonErrorDialog(activity,e).show();
	}
}
