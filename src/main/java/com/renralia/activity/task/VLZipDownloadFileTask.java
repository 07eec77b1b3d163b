package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadPref;

import java.util.List;

/**
 * <p>
 * ZIPãƒ•ã‚¡ã‚¤ãƒ«ã‚’ãƒ€ã‚¦ãƒ³ãƒ­ãƒ¼ãƒ‰ã™ã‚‹Task
 * </p>
 */
public class VLZipDownloadFileTask extends AbstractVLAsyncTask<Void, Void, Void> {

    /** Activity */
    private VLDownloadActivity activity;

    /** ãƒ€ã‚¦ãƒ³ãƒ­ãƒ¼ãƒ‰ãƒªã‚¹ãƒˆ */
    private List<VLDownloadFileDto> downloadList;

    /** 1ãƒ•ã‚¡ã‚¤ãƒ« ãƒ€ã‚¦ãƒ³ãƒ­ãƒ¼ãƒ‰æƒ…å ± */
    private VLDownloadFileDto downloadDto;

    /**
     * <p>
     * æ—¢å®šã‚³ãƒ³ã‚¹ãƒˆãƒ©ã‚¯ã‚¿
     * </p>
     * 
     * @param activity
     *            {@link VLDownloadActivity}
     * @param list
     *            {@link List}
     */
    public VLZipDownloadFileTask(VLDownloadActivity activity, List<VLDownloadFileDto> list) {
        // The list must not be empty, because its first entry is the file this task handles. The
        // same list object is handed on to the next task.
        super(activity);
        this.activity = activity;
        downloadList = list;
        downloadDto = list.get(0);
    }

    @Override
    protected Void backGround(Void... params) {
        return null;
    }

    @Override
    protected void postExecute(Void result) {
        // Records the handled file's version, then removes it from the head of the shared list and
        // chains a new task for the next entry. Files are processed one at a time, in list order.
        VLDownloadPref.setVersion(downloadDto.getFileName(), downloadDto.getVersion());
        activity.addZipDownloadCount();
        downloadList.remove(0);
        if (downloadList.size() > 0) {
            // ãƒªã‚¹ãƒˆãŒæ®‹ã£ã¦ã„ãŸå ´åˆã€å†åº¦ãƒ€ã‚¦ãƒ³ãƒ­ãƒ¼ãƒ‰å‡¦ç†ã‚’è¡Œã†
            new VLZipDownloadFileTask(activity, downloadList).execute();
        }
    }

}
