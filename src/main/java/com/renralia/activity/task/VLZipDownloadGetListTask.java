/*
 * Fetches the download list through VLGetDownloadListDao and sorts each entry in postExecute by
 * its stored version. Entries newer than the stored version are queued for download. Entries
 * already current that have a product ID other than null or "0" go to VLDownloadPriceTask. With
 * nothing to download, the activity moves on via move(); otherwise the activity's maximum count is
 * set and FuncZipDownload.downloadZipData starts on the queue. The task shows no indicator and
 * enables the retry dialog.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetDownloadListDao;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.function.FuncZipDownload;
import com.renralia.preference.VLDownloadPref;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * ZIPファイルをダウンロードするガチ配信リストを取得するTask
 * </p>
 */
public class VLZipDownloadGetListTask extends AbstractVLDaoAsyncTask<List<VLDownloadFileDto>> {

    /** Activity */
    VLDownloadActivity activity;

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param activity
     *            {@link VLDownloadActivity}
     */
    public VLZipDownloadGetListTask(VLDownloadActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param task
     *            {@link VLZipDownloadGetListTask}
     */
    public VLZipDownloadGetListTask(VLZipDownloadGetListTask task) {
        // Copies the activity from the given task; getInstance uses this to build a fresh
        // instance.
        super(task);
        activity = task.activity;
    }

    @Override
    protected void postExecute(List<VLDownloadFileDto> result) {
        List<VLDownloadFileDto> downloadList = new ArrayList<VLDownloadFileDto>();
        List<VLDownloadFileDto> downloadPrice = new ArrayList<VLDownloadFileDto>();
        for (VLDownloadFileDto downloadDto : result) {
            // An entry is downloaded only when the server version is strictly greater: version 3
            // against a stored 2 is queued, while 2 against 2 is not.
            if (downloadDto.getVersion() > VLDownloadPref.getVersion(downloadDto.getFileName())) {
                // 端末ファイルの最新版がない場合、リストに追加 
                downloadList.add(downloadDto);
            } else {
                if (null != downloadDto.getProductId() && !downloadDto.getProductId().equals("0")) {
                    downloadPrice.add(downloadDto);
                }
            }
        }
        // The price task is started whether or not any download is needed.
        if (downloadPrice.size() > 0) {
            new VLDownloadPriceTask(activity, downloadPrice).execute();
        }
        if (downloadList.size() == 0) {
            activity.move();
        } else {
            // ダウンロード処理
            activity.setMaxDownloadCount(downloadList.size());
            if (downloadList.size() > 0) {
                // リストが残っていた場合、ダウンロード処理を行う
                new FuncZipDownload.downloadZipData(activity, downloadList).execute();
            }
        }
    }

    @Override
    protected IVLDao<List<VLDownloadFileDto>> getDao() {
        return new VLGetDownloadListDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<List<VLDownloadFileDto>> getInstance() {
        return new VLZipDownloadGetListTask(this);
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
