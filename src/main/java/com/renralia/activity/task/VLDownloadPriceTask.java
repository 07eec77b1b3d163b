/*
 * Works through a list of price targets, one per task. The background step does nothing, so the
 * work runs on the UI thread in postExecute. It asks BillingUtil for the first entry's item price
 * and price, releases the bind, removes the entry and starts a new task for the rest.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.billing.BillingUtil;
import com.renralia.dto.VLDownloadFileDto;

import java.util.List;

/**
 * 価格取得タスク
 *
 */
public class VLDownloadPriceTask extends AbstractVLAsyncTask<Void,Void,Void> {

	/** アクティビティ */ private VLDownloadActivity activity;
	/** 価格取得対象リスト */ private List<VLDownloadFileDto> downloadPrice;
	/** ダウンロードDTO */ private VLDownloadFileDto downloadDto;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	public VLDownloadPriceTask (VLDownloadActivity activity, List<VLDownloadFileDto> downloadPrice) {
		super(activity);
		this.activity = activity;
		this.downloadPrice = downloadPrice;
		// The list must not be empty, since get(0) on an empty list throws.
		downloadDto = downloadPrice.get(0);
	}

	/**
	 * 処理実行
	 * @param param パラメータ
	 * @return 処理結果
	 */
	@Override
	protected Void backGround(Void... param) {
		return null;
	}

	/**
	 * 先頭の対象の価格を取得し、残りがあれば次のタスクを実行
	 */
	@Override
	protected void postExecute(final Void result) {
		BillingUtil.getItemPrice(downloadDto.getProductId());
		BillingUtil.getPrice(downloadDto.getItemId());
		// Released after both lookups for this entry; the next task in the chain makes its own
		// calls.
		BillingUtil.releaseBind();
		// The shared list shrinks by one per task, so the chain ends when it is empty.
		downloadPrice.remove(0);
		if(downloadPrice.size() > 0){
			new VLDownloadPriceTask(activity,downloadPrice).execute();
		}
	}
}
