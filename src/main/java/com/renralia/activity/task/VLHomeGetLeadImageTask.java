/*
 * Fetches a lead image for the home screen. getDao builds a VLGetLeadImageDao from the DTO's lead
 * image path. postExecute decodes the returned bytes into a Bitmap, stores it on that same DTO and
 * passes the DTO to VLHomeActivity.setLeadDto. All three switch methods (set indicator, remove
 * indicator, retry dialog) return false.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLHomeActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetLeadImageDao;
import com.renralia.dto.VLHomeLeadDto;
import com.renralia.util.VLImageUtil;

/**
 * VIEW_HOME専用サムネイル画像取得Task<br>
 * Fetches the lead image by the DTO's lead image path, decodes it into that DTO and hands it
 * back to the home activity.
 */
public class VLHomeGetLeadImageTask extends AbstractVLDaoAsyncTask<byte[]> {

    VLHomeActivity activity;
    VLHomeLeadDto leadDto;

    public VLHomeGetLeadImageTask(VLHomeActivity activity, VLHomeLeadDto leadDto) {
        super(activity);
        this.activity = activity;
        this.leadDto = leadDto;
    }

    /**
     * Copy constructor used by getInstance; it shares the same activity and DTO, so the copy
     * fetches the same path and updates the same object.
     */
    public VLHomeGetLeadImageTask(VLHomeGetLeadImageTask task) {
        super(task);
        this.activity = task.activity;
        this.leadDto = task.leadDto;
    }

    @Override
    protected void postExecute(byte[] result) {
        this.leadDto.setBitmap(VLImageUtil.getBitmapFromByte(result));
        this.activity.setLeadDto(this.leadDto);
    }

    @Override
    protected IVLDao<byte[]> getDao() {
        return new VLGetLeadImageDao(leadDto.getLeadImgPath());
    }

    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        return new VLHomeGetLeadImageTask(this);
    }


    @Override
    protected boolean isRemoveIndicator() {
        return false;
    }

    @Override
    protected boolean isSetIndicator() {
        return false;
    }

    @Override
    protected boolean isRetryDialog() {
        return false;
    }

}
