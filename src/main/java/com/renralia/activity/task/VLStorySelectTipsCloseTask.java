/*
 * Waits in the background for the story-select tips popup to close, polling isTipsPopupDisplayFlag
 * every INTERVAL_TIME ms. It then clears the one-end clear flag in VLStorySelectPref, and
 * postExecute refreshes the activity.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.preference.VLStorySelectPref;

/**
 * Tips閉じるスレッド処理
 */
public class VLStorySelectTipsCloseTask extends AbstractVLAsyncTask<Void, Integer, Void> {

    private VLStorySelectActivity activity;

    private static final long INTERVAL_TIME = 200L;

    public VLStorySelectTipsCloseTask(VLStorySelectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected Void backGround(Void... params) {

        //Tipsポップアップが閉じられるまで待機
        do {
            // The do-while sleeps at least one 200 ms interval even if the popup is already
            // closed; an interrupt only cuts that sleep short.
            try {
                Thread.sleep(INTERVAL_TIME);
            } catch (InterruptedException e) {
            }
        } while (this.activity.isTipsPopupDisplayFlag());

        //フラグ初期化
        VLStorySelectPref.setOneEndClearFlag(false);

        return null;
    }

    @Override
    protected void postExecute(Void result) {
        //画面更新
        this.activity.refresh();
    }
}
