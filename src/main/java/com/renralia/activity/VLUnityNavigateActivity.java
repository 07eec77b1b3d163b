/*
 * Reads the JSON that Unity returns in an intent extra, copies its values into story-select, play
 * and extra-select preferences, and then starts the next screen. All of this runs in resume while
 * create is empty, so every resume re-reads the intent and repeats the writes and the navigation.
 * The target view comes from the JSON's view name, with HOME when the name is unknown. A movie or
 * one-end clear goes straight there, while a cleared story may first show a review dialog or move
 * to translation review.
 */
package com.renralia.activity;

import android.os.Bundle;

import com.renralia.activity.dialog.VLCommonReviewDialog;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLBgm;
import com.renralia.define.VLUnityParam;
import com.renralia.define.VLView;
import com.renralia.dto.VLJSONObject;
import com.renralia.dto.VLUnityNavigateDto;
import com.renralia.function.FuncReviewPopup;
import com.renralia.function.FuncTranslationReview;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.util.VLLogUtil;

import java.io.Serializable;

/**
 * VLUnityActivityからの画面遷移を制御するクラス
 * 
 */
public class VLUnityNavigateActivity extends AbstractVLActivity implements Serializable {

    /** シリアル番号 */
    private static final long serialVersionUID = 1L;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public VLBgm getBgm() {
        return VLBgm.NONE;
    }

    @Override
    public void create(Bundle savedInstanceState) {
    }

    @Override
    public void resume() {
        // getNavigateDto runs before any preference is overwritten below, so its analytics calls
        // see the old story type id.
        VLUnityNavigateDto dto = getNavigateDto();

        // Saves the story type just played before the DTO may replace it, and the translation
        // review check later uses this saved id.
        VLStorySelectPref.setTipsGstoryTypeId(VLStorySelectPref.getGstoryTypeId());

        // A null from the DTO leaves the stored season or type id unchanged.
        if (dto.getNextSeasonId() != null) {
            VLStorySelectPref.setSeasonId(dto.getNextSeasonId());
        }
        if (dto.getNextGStoryTypeId() != null) {
            VLStorySelectPref.setGstoryTypeId(dto.getNextGStoryTypeId());
        }
        VLStorySelectPref.setPromotionAfterFlag(dto.isFreePlayEndFlag());
        VLStorySelectPref.setNextFreePlayFlag(dto.isNextFreePlayFlag());
        VLStorySelectPref.setMovieFileName(dto.getMovieFileName());

        VLStorySelectPref.setBannerReleaseFlag(dto.isBannerReleaseFlag());
        // Display is the inverse of the release flag just stored, so release true gives display
        // false.
        VLStorySelectPref.setBannerDisplayFlag(!VLStorySelectPref.isBannerReleaseFlag());
        VLStorySelectPref.setOneEndClearFlag(dto.isOneEndClearFlag());
        VLPlayPref.setScenarioId(dto.getScenarioId());

        // A non-empty movie name raises the movie info flag, but an empty name leaves that flag as
        // it was rather than lowering it.
        if (VLStorySelectPref.getMovieFileName().length() > 0) {
            VLStorySelectPref.setMovieInfoFlag(true);
        }

        VLStorySelectPref.setAlbumReleaseFlag(dto.isAlbumImageReleaseFlag());
        VLStorySelectPref.setScenarioId(dto.getScenarioId());
        VLExtraSelectPref.setPromotionAfterFlag(dto.isFreePlayEndFlag());

        // The raw name is stored as the next view even when it maps to no view; the HOME fallback
        // only changes the local variable.
        VLView view = VLView.getActivityByName(dto.getViewName());
        VLStorySelectPref.setNextView(dto.getViewName());

        if (view == null) {
            view = VLView.HOME;
        }

        // Going to extra select without a free-play end clears the stored detail story and genre.
        if (view == VLView.EXTRA_SELECT
                && !dto.isFreePlayEndFlag()) {
            VLExtraSelectPref.setDetailStory(null);
            VLExtraSelectPref.setExtraGenre(null);
        }

        // Branches are tried in order. A movie or one-end clear wins first, then the review popup,
        // then translation review, and otherwise plain navigation; for example, clear flag true
        // with movie "a" skips both review steps.
        if ((VLStorySelectPref.getMovieFileName().length() > 0)
                || VLStorySelectPref.isOneEndClearFlag()) {
            startActivity(view);
        } else if (dto.isClearFlag() && FuncReviewPopup.isShowPopup(getApplicationContext())) {
            // レビューポップアップ回数カウント
            FuncReviewPopup.saveReviewPopupCount(getApplicationContext());
            // レビューポップアップ表示
            new VLCommonReviewDialog(this, view).show();
        } else if (dto.isClearFlag() && FuncTranslationReview.isShowQualityReview(
                getApplicationContext(), VLStorySelectPref.getTipsGstoryTypeId())) {

            // Translation review replaces the computed view, and the check above used the tips
            // type id saved at the top.
            view = VLView.TRANSLATION_REVIEW;

            if (view == null) {
                view = VLView.HOME;
            }

            startActivity(view);
        } else {
            startActivity(view);
        }
    }

    /**
     * ビューDtoを取得
     * 
     * @return dto VLUnityNavigateDto
     */
    private VLUnityNavigateDto getNavigateDto() {
        VLUnityNavigateDto dto = new VLUnityNavigateDto();

        // UnityからのJsonObjectを扱いやすいVLJSONObjectに変更
        String data = getIntent().getStringExtra(VLUnityParam.PUT_EXTRA_UNITY_DATA.getParam());
        // Parses the raw string stored under the PUT_EXTRA_UNITY_DATA extra name.
        VLJSONObject json = VLJSONObject.create(data);

        VLLogUtil.logD(
                "FromUnity : " + json.toString());

        dto.setNextSeasonId(json.getString(VLUnityParam.NEXT_SEASON_ID));
        dto.setNextGStoryTypeId(json.getString(VLUnityParam.NEXT_GSTORY_TYPE_ID));

        // フラグは文字列値をbooleanに変換して取得
        dto.setClearFlag(json.getStringToBoolean(VLUnityParam.CLEAR_FLAG));
        // Flags arrive as strings and are converted to booleans by getStringToBoolean.
        dto.setFreePlayEndFlag(json.getStringToBoolean(VLUnityParam.FREE_PLAY_END_FLAG));
        dto.setNextFreePlayFlag(json.getStringToBoolean(VLUnityParam.NEXT_FREE_PLAY_FLAG));
        dto.setViewName(json.getString(VLUnityParam.RETURN_VIEW_NAME));
        dto.setMovieFileName(json.getString(VLUnityParam.MOVIE_FILE_NAME));

        dto.setBannerReleaseFlag(json.getStringToBoolean(VLUnityParam.BANNER_RELEASE_FLAG));
        dto.setOneEndClearFlag(json.getStringToBoolean(VLUnityParam.ONE_END_CLEAR_FLAG));
        dto.setAlbumImageReleaseFlag(json
                .getStringToBoolean(VLUnityParam.ALBUM_IMAGE_RELEASE_FLAG));
        dto.setScenarioId(json.getString(VLUnityParam.SCENARIO_ID));

        // Reports happen only when a next season id is non-empty. Free-play end reports a free
        // read, an uncleared story reports a prologue read, and a cleared story with no free-play
        // end reports nothing.
        if (dto.getNextSeasonId() != null && dto.getNextSeasonId().length() > 0) {
            if (dto.isFreePlayEndFlag()) {
                VLKoiApp.remarketing().reportReadFree();
                VLKoiApp.adjust()
                        .trackEventReadFreeStory(VLStorySelectPref.getGstoryTypeId());
            } else if (!dto.isClearFlag()) {
                VLKoiApp.remarketing().reportReadPrologue();
                VLKoiApp.adjust()
                        .trackEventReadPrologue(VLStorySelectPref.getGstoryTypeId());
            }
        }

        return dto;
    }
}
