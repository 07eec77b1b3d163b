/*
 * Fetches the server's file list and splits it. Files with a version above the stored one are to
 * be downloaded, and the others with a product ID other than null or "0" get their price fetched.
 * A non-empty price list starts a VLDownloadPriceTask chain alongside the rest. With nothing to
 * download the activity moves on; otherwise it gets the total count and a VLDownloadFileTask chain
 * starts.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetDownloadListDao;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadPref;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新ファイル確認タスク
 *
 */
public class VLDownloadGetListTask extends AbstractVLDaoAsyncTask<List<VLDownloadFileDto>> {

	/** アクティビティ */ VLDownloadActivity activity;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	public VLDownloadGetListTask (VLDownloadActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public VLDownloadGetListTask (VLDownloadGetListTask source){
		super(source);
		this.activity = source.activity;
	}

	/**
	 * 処理完了後実行
	 * @param downloadFileList ファイルリスト
	 */
	@Override
	protected void postExecute(final List<VLDownloadFileDto> downloadFileList) {
		// New lists are built so the download and price chains can shrink them without touching
		// the server's list.
		List<VLDownloadFileDto> downloadList = new ArrayList<VLDownloadFileDto>();
		List<VLDownloadFileDto> downloadPrice = new ArrayList<VLDownloadFileDto>();
		// An empty server list leaves both lists empty, which leads to activity.move() below.
		for(VLDownloadFileDto dto : downloadFileList){
			//更新リストからバージョンが違うファイルを抽出
			if(dto.getVersion() > VLDownloadPref.getVersion(dto.getFileName())){
				//ダウンロード対象ファイル
				downloadList.add(dto);
			}else{
				//バージョンが一致する場合
				//プロダクトIDがある場合は価格取得へ
				if(dto.getProductId() != null && !dto.getProductId().equals("0") ){
					//(1)
					downloadPrice.add(dto);
				}
			}
		}
		// The price chain is started whether or not there are files to download.
		if(downloadPrice.size() > 0){
			//価格取得
			//(1)で取得した価格取得対象が存在する場合
			new VLDownloadPriceTask(activity,downloadPrice).execute();
		}
		// Example: A at version 3 with 2 stored is downloaded; B at version 1 with 1 stored and
		// product ID "p" is priced; the maximum count becomes 1.
		if(downloadList.size() == 0){
			//前画面に戻る
			activity.move();
		}else{
			//ダウンロードステージへ
			activity.setMaxDownloadCount(downloadList.size());
			if(downloadList.size() > 0){
				//ダウンロードタスク
				new VLDownloadFileTask(activity,downloadList).execute();
			}
		}
	}

	/**
	 * ファイルリスト取得用DAO生成
	 * @return　ファイルリスト取得用DAO
	 */
	@Override
	protected IVLDao<List<VLDownloadFileDto>> getDao() {
		return new VLGetDownloadListDao();
	}
	/**
	 * ファイル更新確認処理生成
	 * @return　ファイル更新確認処理
	 */
	@Override
	protected AbstractVLDaoAsyncTask<List<VLDownloadFileDto>> getInstance() {
		return new VLDownloadGetListTask(this);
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
}
