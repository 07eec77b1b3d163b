/*
 * Downloads a list of files one per task. Each task fetches the first entry's file from the INIT
 * directory and saves the bytes. It then records that file's version, raises the activity's
 * download count, removes the entry and starts a new task for the rest. The list object is shared
 * and shrunk along the chain, while retry copies reuse the same list and entry.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDownloadFileDao;
import com.renralia.define.VLDirectory;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadPref;
import com.renralia.util.VLDeviceStrageUtil;

import java.util.List;

/**
 * ファイル一括ダウンロードタスク
 *
 */
public class VLDownloadFileTask extends AbstractVLDaoAsyncTask<byte[]> {

	/** アクティビティ */ private VLDownloadActivity activity;
	/** ダウンロードリスト */ private List<VLDownloadFileDto> downloadList;
	/** ダウンロードDTO */ private VLDownloadFileDto downloadDto;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	public VLDownloadFileTask (VLDownloadActivity activity,List<VLDownloadFileDto> downloadList) {
		super(activity);
		this.activity = activity;
		this.downloadList = downloadList;
		// The list must not be empty, since get(0) on an empty list throws; the entry to fetch is
		// fixed here for the task's lifetime.
		downloadDto = downloadList.get(0);
	}

	/**
	 * A retry copy keeps the same list and entry, so the same file is requested again.
	 */
	public VLDownloadFileTask (VLDownloadFileTask source){
		super(source);
		this.activity = source.activity;
		this.downloadList = source.downloadList;
		this.downloadDto = source.downloadDto;
	}

	/**
	 * バイナリーデータをファイルに保存
	 */
	@Override
	protected void postExecute(final byte[] result) {
		VLDeviceStrageUtil.saveFileData(downloadDto.getFileName(),result);
		// The version is stored only after the data is saved, so a failed save leaves the old
		// version and the base class shows the error dialog.
		VLDownloadPref.setVersion(downloadDto.getFileName(),downloadDto.getVersion());
		activity.addDownloadCount();
		// Example: with three entries, this task leaves two and starts a task for the second; the
		// third task empties the list and starts nothing.
		downloadList.remove(0);
		if(downloadList.size() > 0){
			new VLDownloadFileTask(activity,downloadList).execute();
		}
	}

	/**
	 * ファイルダウンロード用DAO生成
	 * @return ファイルダウンロード用DAO
	 */
	@Override
	protected IVLDao<byte[]> getDao() {
		return new VLDownloadFileDao(VLDirectory.INIT,downloadDto.getFileName());
	}
	/**
	 * ファイル一括ダウンロードタスク処理生成
	 * @return ファイル一括ダウンロードタスク処理
	 */
	@Override
	protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
		return new VLDownloadFileTask(this);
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
