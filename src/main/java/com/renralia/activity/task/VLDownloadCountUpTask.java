package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.util.VLLogUtil;

/**
 * ダウンロード進捗％カウントアップタスク
 *
 */
public class VLDownloadCountUpTask extends AbstractVLAsyncTask<Void,Integer,Void> {

	/** アクティビティ */ private VLDownloadActivity activity;
	/** 開始％ */ private int fromPercent;
	/** 最終％ */ private int toPercent;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param from 開始％
	 * @param to 最終％
	 */
	public VLDownloadCountUpTask (VLDownloadActivity activity,int from,int to) {
		super(activity);
		this.activity = activity;
		this.fromPercent = from;
		this.toPercent = to;
	}

	/**
	 * 処理実行
	 * @param param パラメータ
	 * @return 処理結果
	 */
	@Override
	protected Void backGround(Void... param) {
		// Publishes each step with a 20 ms pause. From 40 to 50 this shows 41 to 50 over about 200
		// ms; if from is not below to, nothing is published.
		while (fromPercent < toPercent){
			fromPercent++;
		    publishProgress(fromPercent);

		    //指定ミリ秒スレッドストップ
		    try {
		        Thread.sleep(20);
		    } catch (InterruptedException e) {}
		}
		return null;
	}

	/**
	 * 処理途中反映
	 * @param value 値
	 */
	@Override
	protected void progressUpdate(Integer... value){
		// backGround publishes a single value per call, so only value[0] is used.
		VLLogUtil.logD("percent : ", value[0]);
		activity.setDispPercent(value[0]);
	}

	/**
	 * 処理完了後実行
	 * @param result 処理結果
	 */
	@Override
	protected void postExecute(final Void result) {
	}
}
