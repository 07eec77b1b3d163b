package com.renralia.activity.task;

import android.os.AsyncTask;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.util.VLLogUtil;

/**
 * AsyncTask処理Abstractクラス
 * 各Task処理の共通エラー処理をまとめて実行
 * 各Taskの処理を子クラスで個別に実装
 *
 */
public abstract class AbstractVLAsyncTask<Params,Progress,Result> extends AsyncTask<Params, Progress, Result> {

	/** アクティビティ */ private AbstractVLActivity activity;
	/** 例外 */ private Exception exception;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	public AbstractVLAsyncTask(final AbstractVLActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * メイン処理の前にAsyncTask処理を実行
	 * ここでエラーが発生した場合、メイン処理は実行されずエラー処理を実行
	 */
	@Override
	protected final void onPreExecute() {
		// Any exception from preExecute is caught and reported through handleError on the UI
		// thread, so it never escapes to the AsyncTask framework. The task is then cancelled, so
		// neither backGround nor postExecute runs.
		VLLogUtil.logMethodStart(this);
		try {
			preExecute();
		}catch(Exception e) {
			cancel(false);
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * メイン処理実行
	 * ここでエラーが発生した場合、メイン処理は実行されずエラー処理を実行
	 * @param param パラメータ
	 * @return 処理結果
	 */
	@Override
	protected final Result doInBackground(final Params... param) {
		VLLogUtil.logMethodStart(this);
		Result result = null;
		try {
			result =backGround(param);
		}catch(Exception e) {
			VLLogUtil.logMethodError(this);
			// The exception is only stored here because this runs off the UI thread. onPostExecute
			// rethrows it so the error dialog is shown on the UI thread.
			exception = e;
			return null;
		}
		VLLogUtil.logMethodEnd(this);
		return result;
	}

	/**
	 * メイン処理の途中でAsyncTask処理を実行
	 * ここでエラーが発生した場合、エラー処理を実行
	 */
	@Override
	protected void onProgressUpdate(final Progress... value) {
		VLLogUtil.logMethodStart(this);
		try {
			progressUpdate(value);
		}catch(Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}

	/**
	 * メイン処理結果からAsyncTask処理を実行
	 * ここでエラーが発生した場合、エラー処理を実行
	 * @param result タスク処理結果
	 */
	@Override
	protected final void onPostExecute(final Result result) {
		VLLogUtil.logMethodStart(this);
		try {
			// A failure stored by doInBackground is rethrown into the same catch, so postExecute
			// is skipped and handleError runs instead.
			if(exception != null){
				throw exception;
			}
			postExecute(result);
		}catch(Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}
	/**
	 * 非同期タスクのエラー処理
	 * @param e　エラー内容
	 */
	private void handleError(final Exception e){
		// The indicator is removed before the dialog is shown, so an error never leaves it on
		// screen.
		activity.removeIndicator();
		new VLCommonErrorDialog(activity,e).show();
	}

	/**
	 * タスク処理実行前の処理、子クラスで実装可
	 */
	protected void preExecute(){}
	/**
	 * メインタスク実行処理、子クラスで実装
	 * @param param パラメータ
	 * @return タスク処理結果
	 */
	protected abstract Result backGround(Params... param);

	/**
	 * タスク処理途中実行処理、子クラスで実装可
	 * @param value
	 */
	protected void progressUpdate(Progress... value){}

	/**
	 * タスク処理結果実行処理、子クラスで実装
	 * @param result タスク処理結果
	 */
	protected abstract void postExecute(Result result);

}
