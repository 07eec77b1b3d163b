/*
 * Loads the story-select page data through VLGetStorySelectDao and gives it to
 * VLStorySelectActivity. When the activity is in its one-end state, postExecute also sets the tips
 * URL and starts VLStorySelectTipsCloseTask, which waits for the tips popup to close and then
 * refreshes the page. The indicator is set and the retry dialog is on; removing the indicator
 * depends on removeIndicatorFlag.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.dao.AbstractVLCgiDao;
import com.renralia.dao.VLGetStorySelectDao;
import com.renralia.define.VLCgi;
import com.renralia.dto.VLStorySelectDto;

/**
 * ストーリーセレクト取得＆保存処理
 */
public class VLStorySelectCreateTask extends AbstractVLDaoAsyncTask<VLStorySelectDto> {

    private VLStorySelectActivity activity;

    /**
     * Starts true and is switched to false in postExecute when a movie is playing. The copy
     * constructor does not carry it, so a copy starts at true again.
     */
    private boolean removeIndicatorFlag = true;

    public VLStorySelectCreateTask(VLStorySelectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public VLStorySelectCreateTask(VLStorySelectCreateTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(VLStorySelectDto result) {

        if (this.activity.isMoviePlay()) {
            removeIndicatorFlag = false;
        }

        //ページ内レイアウト要素画像データ(ストーリーセレクトDTO)の設定
        this.activity.setStorySelectDto(result);

        //ワンエンド時の処理
        if (this.activity.isOneEnd()) {
            //cgi設定
            this.activity.setTipsUrl(VLCgi.VIEW_TIPS_END_MOVIE.getUrlWithParam());

            //tipsポップアップ閉じるのを監視スレッドを立てる
            new VLStorySelectTipsCloseTask(this.activity).execute();
        }
    }

    @Override
    protected AbstractVLCgiDao<VLStorySelectDto> getDao() {
        return new VLGetStorySelectDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<VLStorySelectDto> getInstance() {
        return new VLStorySelectCreateTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return true;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return removeIndicatorFlag;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }
}
