/*
 * Works through a download list one entry per task. Each task records the first entry's version in
 * VLDownloadPref, increments the activity's zip download count and removes that entry from the
 * shared list. If entries remain, it starts a new task on the same list.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadPref;

import java.util.List;

/**
 * <p>
 * ZIPファイルをダウンロードするTask
 * </p>
 */
public class VLZipDownloadFileTask extends AbstractVLAsyncTask<Void, Void, Void> {

    /** Activity */
    private VLDownloadActivity activity;

    /** ダウンロードリスト */
    private List<VLDownloadFileDto> downloadList;

    /** 1ファイル ダウンロード情報 */
    private VLDownloadFileDto downloadDto;

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param activity
     *            {@link VLDownloadActivity}
     * @param list
     *            {@link List}
     */
    public VLZipDownloadFileTask(VLDownloadActivity activity, List<VLDownloadFileDto> list) {
        super(activity);
        this.activity = activity;
        downloadList = list;
        // The list must hold at least one entry, since get(0) throws on an empty list.
        downloadDto = list.get(0);
    }

    @Override
    protected Void backGround(Void... params) {
        return null;
    }

    @Override
    protected void postExecute(Void result) {
        VLDownloadPref.setVersion(downloadDto.getFileName(), downloadDto.getVersion());
        activity.addZipDownloadCount();
        // Removes the entry from the caller's list itself, so the next task sees the shortened
        // list.
        downloadList.remove(0);
        if (downloadList.size() > 0) {
            // リストが残っていた場合、再度ダウンロード処理を行う
            new VLZipDownloadFileTask(activity, downloadList).execute();
        }
    }

}
