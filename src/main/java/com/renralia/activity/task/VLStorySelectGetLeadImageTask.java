/*
 * Fetches the story-select banner image. getDao builds VLGetLeadImageDao from the banner DTO's
 * lead image path. postExecute decodes the bytes into a Bitmap on that banner DTO and passes the
 * whole story-select DTO back to the activity. The indicator is set and the retry dialog is off;
 * isRemoveIndicator also starts the banner countdown.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetLeadImageDao;
import com.renralia.dto.VLStorySelectDto;
import com.renralia.util.VLImageUtil;

/**
 * VIEW_STORYSELECT専用サムネイル画像取得Task
 */
public class VLStorySelectGetLeadImageTask extends AbstractVLDaoAsyncTask<byte[]> {

    VLStorySelectActivity activity;
    VLStorySelectDto storySelectDto;

    public VLStorySelectGetLeadImageTask(VLStorySelectActivity activity, VLStorySelectDto storySelectDto) {
        super(activity);
        this.activity = activity;
        this.storySelectDto = storySelectDto;
    }

    public VLStorySelectGetLeadImageTask(VLStorySelectGetLeadImageTask task) {
        super(task);
        this.activity = task.activity;
        this.storySelectDto = task.storySelectDto;
    }

    @Override
    protected void postExecute(byte[] result) {
        storySelectDto.getBannerDto().setBitmap(VLImageUtil.getBitmapFromByte(result));
        this.activity.setStorySelectDto(storySelectDto);

    }

    @Override
    protected IVLDao<byte[]> getDao() {
        return new VLGetLeadImageDao(storySelectDto.getBannerDto().getLeadImgPath());
    }

    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        return new VLStorySelectGetLeadImageTask(this);
    }


    @Override
    protected boolean isSetIndicator() {
        return true;
    }

    @Override
    protected boolean isRemoveIndicator() {
        // Each call sets the countdown flag to true and launches a fresh
        // VLStorySelectCountdownTask before returning true, so a countdown starts every time this
        // method is called.
        this.activity.setCountdownFlag(true);
        //countdownタスクを生成
        new VLStorySelectCountdownTask(activity).execute();

        return true;
    }

    @Override
    protected boolean isRetryDialog() {
        return false;
    }

}
