/*
 * Animates the story-select banner countdown from a background loop. For each number drawable it
 * publishes the number, then steps through every frame drawable, publishing one each time enough
 * running time has built up. After the last frame it moves to the next number. The loop reads
 * isCountdownFlag on each tick: null stops it, false pauses it, true lets time accumulate. A
 * normal finish publishes a null pair, and postExecute calls finishCountdown.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.util.VLLogUtil;

import java.util.Iterator;
import java.util.List;

/**
 * ページのカウントダウンTask
 */
public class VLStorySelectCountdownTask extends AbstractVLAsyncTask<Void, Integer, Boolean> {

    private VLStorySelectActivity activity;

    public VLStorySelectCountdownTask(VLStorySelectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected Boolean backGround(Void... params) {

        Iterator<Integer> numberIte = this.activity.getImageBannerCountdownDrawableList().iterator();
        List<Integer> frameList = this.activity.getImageBannerCountdownFrameDrawableList();
        Iterator<Integer> frameIte = frameList.iterator();

        long saveTime = System.currentTimeMillis();
        long diffTime = 0;
        // 1秒を(フレーム数+1)で分割した1フレームあたりの時間
        long threashold = 1000L / (frameList.size() + 1);

        // With 4 frames, threashold is 1000 / 5 = 200 ms and each tick sleeps 200 / 5 = 40 ms.
        // Each number then lasts about 1 s: four frame steps, plus one more crossing of a little
        // over 200 ms to break out. With no frames the values are 1000 ms and 200 ms, giving one
        // crossing per number.
        long intervalTime = threashold / 5;

        while (numberIte.hasNext()) {
            Integer number = numberIte.next();
            publishProgress(new Integer[]{number, null});

            frameIte = frameList.iterator();

            while (true) {
                try {
                    Thread.sleep(intervalTime);
                } catch (InterruptedException e) {
                }
                long currentTime = System.currentTimeMillis();

                if (this.activity.isCountdownFlag() == null) {
                    return false;
                } else if (!this.activity.isCountdownFlag()) {
                    //カウントダウンが止まっているので時間はカウントしない
                    saveTime = currentTime;
                    continue;
                }

                // Only time while the flag is true is added. The surplus over threashold carries
                // into the next step, and even into the next number, because diffTime is never
                // reset.
                diffTime += (currentTime - saveTime);
                VLLogUtil.logD("diffTime : ", diffTime);
                saveTime = currentTime;

                if (diffTime > threashold) {
                    diffTime -= threashold;

                    if (frameIte.hasNext()) {
                        publishProgress(new Integer[]{number, frameIte.next()});
                    } else {
                        //このループを抜ける
                        break;
                    }
                }
            }
        }
        publishProgress(new Integer[]{null, null});

        return true;
    }

    @Override
    protected void progressUpdate(Integer... values) {
        if (values.length > 0) {
            this.activity.setBannerCountdownDrawable(values[0]);
        }
        if (values.length > 1) {
            this.activity.setBannerCountdownFrameDrawable(values[1]);
        }
    }

    @Override
    protected void postExecute(Boolean result) {

        if (result != null && result) {
            //ページ更新処理
            this.activity.finishCountdown();
        }

    }

}
