/*
 * Reuses the home lead-image fetch for a popup banner. The DAO and postExecute are inherited
 * unchanged, so the banner DTO gets its Bitmap and goes to setLeadDto exactly like a lead image.
 * Only isRemoveIndicator differs, returning true where the parent returns false.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLHomeActivity;
import com.renralia.dto.VLHomeLeadDto;

/**
 * VIEW_HOME専用サムネイル画像取得Taskを継承して作成したバナー表示用Task
 */
public class VLHomePopupBannerTask extends VLHomeGetLeadImageTask {

    private VLHomeActivity activity;

    private VLHomeLeadDto leadDto;

    public VLHomePopupBannerTask(VLHomeActivity activity, VLHomeLeadDto leadDto) {
        super(activity, leadDto);
        this.activity = activity;
        this.leadDto = leadDto;
    }

    public VLHomePopupBannerTask(VLHomePopupBannerTask task) {
        super(task);
        this.activity = task.activity;
        this.leadDto = task.leadDto;
    }

    /**
     * Returns this subclass, so the copy keeps the banner behaviour instead of falling back to the
     * parent's indicator setting.
     */
    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        return new VLHomePopupBannerTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return false;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return true;
    }

    @Override
    protected boolean isRetryDialog() {
        return false;
    }
}
