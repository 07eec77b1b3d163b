/*
 * Downloads a still image and saves it to the SD card. getDao asks VLDownloadFileDao for fileName
 * in directory. postExecute decodes the bytes into a Bitmap, splits fileName into a base name and
 * an extension, writes the Bitmap with VLSdCardUtil.saveSdCard and then shows
 * VLCommonStillSaveDialog. All three switch methods return true.
 */
package com.renralia.activity.task;

import android.graphics.Bitmap;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonStillSaveDialog;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDownloadFileDao;
import com.renralia.define.VLDirectory;
import com.renralia.util.VLImageUtil;
import com.renralia.util.VLSdCardUtil;
import com.renralia.util.VLStringUtil;

/**
 * 静止画ダウンロードTask
 */
public class VLSaveStillTask extends AbstractVLDaoAsyncTask<byte[]> {

    private AbstractVLActivity activity;

    private VLDirectory directory;

    /**
     * Used twice: as the download target in getDao and, once split into name and extension, as the
     * name passed to saveSdCard.
     */
    private String fileName;

    public VLSaveStillTask(AbstractVLActivity activity, VLDirectory directory, String fileName) {
        super(activity);
        this.activity = activity;
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * Copy constructor for getInstance; it carries directory and fileName so the copy downloads
     * and saves the same file.
     */
    public VLSaveStillTask(VLSaveStillTask task){
        super(task);
        this.activity = task.activity;
        this.directory = task.directory;
        this.fileName = task.fileName;
    }

    @Override
    protected void postExecute(byte[] result) {

        Bitmap still = VLImageUtil.getBitmapFromByte(result);
        String stillName = VLStringUtil.cutExtention(this.fileName);
        String stillExtension = VLStringUtil.getExtention(this.fileName);

        VLSdCardUtil.saveSdCard(still, stillName, stillExtension);

        new VLCommonStillSaveDialog(this.activity).show();
    }

    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        return new VLSaveStillTask(this);
    }

    @Override
    protected IVLDao<byte[]> getDao() {
        return new VLDownloadFileDao(directory,fileName);
    }

    @Override
    protected boolean isSetIndicator() {
        return true;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return true;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }

}
