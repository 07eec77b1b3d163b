/*
 * Builds the story-select screen as a list of view descriptors whose visibility, images and click
 * handlers are derived each time from the loaded VLStorySelectDto and from preference flags.
 * create seeds the season id and starts VLStorySelectCreateTask; until setStorySelectDto stores
 * data, storySelectDto is null and most descriptors come out hidden. Selection is kept in
 * VLStorySelectPref: setCharaId, setGenreId and setStorySelectDto write the genre and chara ids,
 * mirror the resolved story id into VLPlayPref and call refresh(). The album-release, movie-info,
 * banner, movie-play and one-end flags gate nearly every button. Subclasses supply resource ids,
 * and the optional ones default to 0, which turns whole view groups off.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renralia.activity.dialog.VLCommonBillingDialog;
import com.renralia.activity.dialog.VLStorySelectWebSiteDialog;
import com.renralia.activity.listener.VLCommonClickDialogListener;
import com.renralia.activity.listener.VLCommonClickMoveListener;
import com.renralia.activity.listener.VLCommonClickStartStoryListener;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.listener.VLEndMovieCompletionRestartListener;
import com.renralia.activity.listener.VLEndMoviePreparedListener;
import com.renralia.activity.listener.VLStorySelectClickAlbumReleaseOkListener;
import com.renralia.activity.listener.VLStorySelectClickMoveListener;
import com.renralia.activity.listener.VLStorySelectClickMovieInfoOkListener;
import com.renralia.activity.listener.VLStorySelectClickTipsListener;
import com.renralia.activity.listener.VLStorySelectClickWebViewListener;
import com.renralia.activity.listener.VLStorySelectMovieReplayCloseListener;
import com.renralia.activity.listener.VLStorySelectMovieReplayListener;
import com.renralia.activity.task.VLStorySelectCountdownTask;
import com.renralia.activity.task.VLStorySelectCreateTask;
import com.renralia.activity.task.VLStorySelectGetLeadImageTask;
import com.renralia.application.VLKoiApp;
import com.renralia.billing.BillingUtil;
import com.renralia.define.VLBgm;
import com.renralia.define.VLCgi;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLLanguage;
import com.renralia.define.VLResource;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLBannerDto;
import com.renralia.dto.VLBillingDto;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLStorySelectCharaDto;
import com.renralia.dto.VLStorySelectDto;
import com.renralia.dto.VLStorySelectGenreDto;
import com.renralia.dto.VLStorySelectStoryDto;
import com.renralia.dto.VLTipsPopupDto;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewImageDto;
import com.renralia.dto.VLViewVideoViewDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.function.FuncBuyRoute;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.application.adjust.ApiAdjust;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLImageUtil;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLTextScaleSizeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ストーリー選択画面Activity
 *
 */
public abstract class VLStorySelectActivity extends AbstractVLActivity {

    /** ストーリー選択Dto */
    private VLStorySelectDto storySelectDto;

    /** カウントダウン数値Drawable */
    private Integer bannerCountdownNumberDrawable;

    /** カウントダウン枠線Drawable */
    private Integer bannerCountdownFrameDrawable;

    /** カウントダウンフラグ */
    private Boolean countdownFlag;

    /** 映画再生後フラグ */
    private boolean afterMovieFlag;

    /**
     * Assembles the descriptors in a fixed order. Each create method reads the current
     * storySelectDto and prefs, so the list reflects the state at the moment of this call. Some
     * builders also have side effects: the buy, premium and tips buttons write prefs, and the
     * banner button may start a task. The countdown frame descriptor is never added here; it is
     * built only through setBannerCountdownFrameDrawable.
     */
    @SuppressWarnings("javadoc")
    @Override
    protected List<VLViewDto> getViewDtoList() {
        List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();

        viewDtoList.add(createButtonDetail());
        viewDtoList.add(createButtonAlbum());
        viewDtoList.add(createButtonReturn());
        viewDtoList.add(createImageChara());
        viewDtoList.add(createImageCharaInfo());
        viewDtoList.add(createButtonFree());
        viewDtoList.add(createButtonBuy());
        viewDtoList.add(createButtonPriceView());
        viewDtoList.add(createStorySelect());

        // getButtonTipsId returns 0 unless a subclass overrides it, so without an override neither
        // the tips button nor the premium button is built.
        if (getButtonTipsId() != 0) {
            viewDtoList.add(createButtonTips());
            viewDtoList.add(createButtonPremium());
        }

        // バナー広告なし対応

        if (getButtonBannerId() != 0) {
            // A nonzero banner id switches on the whole promotion and movie group: album release,
            // movie info, banner, skip, countdown, video and replay views. With the default 0,
            // none of them is built. The movie states can still hide the regular buttons through
            // isMovie.
            viewDtoList.add(createImageAlbumReleaseBg());
            viewDtoList.add(createButtonAlbumReleaseOk());
            viewDtoList.add(createImageMovieInfoBg());
            viewDtoList.add(createButtonMovieInfoOk());
            viewDtoList.add(createImageBannerBg());
            viewDtoList.add(createButtonBannerSkip());
            viewDtoList.add(createButtonBanner());
            viewDtoList.add(createImageBannerCountdown());
            viewDtoList.add(createVideoView());
            viewDtoList.add(createImageMovieReplayBg());
            viewDtoList.add(createButtonMovieReplay());
            viewDtoList.add(createButtonMovieReplayClose());
        }

        // The season button is added only when the user has more than one season, so a
        // single-season user never gets a way to reach the season select view from here.
        if (VLUserPref.getSeasonCount() > 1) {
            viewDtoList.add(createButtonSeason());
        }

        return viewDtoList;
    }

    @SuppressWarnings("javadoc")
    @Override
    protected VLInternalWebViewDto getInternalWebViewDto() {
        return createInternalWebView();
    }

    @SuppressWarnings("javadoc")
    @Override
    protected VLViewVideoViewDto getVideoViewDto() {
        // Supplies a video descriptor only in the movie-play state, that is, with no movie-info
        // flag, no banner flag and a non-empty movie file name; otherwise it returns null.
        return isMoviePlay() ? createVideoView() : null;
    }

    @SuppressWarnings("javadoc")
    @Override
    protected VLInternalWebViewDto getTipsPopupDto() {
        // createTipsPopup builds a VLTipsPopupDto and returns it where a VLInternalWebViewDto is
        // expected, so the tips popup is configured like the internal web view, with its own ids
        // and a close button.
        return createTipsPopup();
    }

    @SuppressWarnings("javadoc")
    @Override
    public void create(Bundle savedInstanceState) {
        // An empty saved season id is replaced by the default season from resources. The result is
        // then copied into VLPlayPref, so story play uses the same season this screen shows.
        if (VLStorySelectPref.getSeasonId().length() == 0) {
            VLStorySelectPref.setSeasonId(VLKoiApp.getResourceString(VLResource.STORY_SELECT_DEFAULT_SEASON_ID));
        }

        VLPlayPref.setSeasonId(VLStorySelectPref.getSeasonId());

        // Reaching this screen consumes the home tutorial's story flag, so that step is not
        // offered again.
        if (VLTutorialPref.isTutorialHomeStoryFlag()) {
            VLTutorialPref.offTutorialHomeStoryFlag();
        }

        // Data is loaded by an asynchronous task. Until setStorySelectDto receives the result, the
        // getters return null and the builders hide everything that depends on the data.
        new VLStorySelectCreateTask(this).execute();
    }

    @SuppressWarnings("javadoc")
    @Override
    public void startMovie() {
        // Only the post-story movie state plays video. BGM is switched to NONE before delegating
        // so the movie's audio does not overlap the screen music; in the other states the call
        // does nothing.
        if (isMoviePlay()) {  // モーション再生時
            VLBgm.NONE.start();
            super.startMovie();
        }
    }

    //-------------------- Getter/Setter --------------------//

    /**
     * @return ストーリー選択Dto
     */
    public VLStorySelectDto getStorySelectDto() {
        return storySelectDto;
    }

    /**
     * @param storySelectDto ストーリー選択Dto
     */
    public void setStorySelectDto(VLStorySelectDto storySelectDto) {
        // Stores the loaded data first, because every lookup below (getStoryDto, getGenreDto)
        // reads through this field.
        this.storySelectDto = storySelectDto;

        // A pending story id in the prefs takes priority over the saved genre and chara. The
        // selection is taken from that story's own genre and chara.
        if (VLStorySelectPref.getGstoryTypeId().length() > 0) {
            VLStorySelectStoryDto storyDto = storySelectDto.getStoryDto(VLStorySelectPref.getGstoryTypeId());
            VLStorySelectPref.setGenreId(storyDto.getGenreId());

            // For a prologue genre the chara comes from the prologue chara id, which
            // createButtonBuy saves when it builds the prologue read button. This restores the
            // chara the user had chosen before reading, not the story's own chara.
            if (getGenreDto().isPrologueFlag()) {
                VLStorySelectPref.setCharaId(VLStorySelectPref.getPrologueCharaId());

            } else {
                VLStorySelectPref.setCharaId(storyDto.getCharaId());
            }

            // The pending story id is cleared so that it applies only once; the next load falls
            // back to the saved genre and chara.
            VLStorySelectPref.setGstoryTypeId(null);

        } else {
            // Only empty ids are defaulted. During the story-select tutorial the default genre
            // comes from a separate tutorial resource; otherwise the normal default genre is used.
            if (VLStorySelectPref.getGenreId().length() == 0) {
                if (VLTutorialPref.isTutorialStorySelectFlag()) {
                    VLStorySelectPref.setGenreId(
                            VLKoiApp.getResourceString(VLResource.STORY_SELECT_DEFAULT_TUTORIAL_GENRE_ID));

                } else {
                    VLStorySelectPref.setGenreId(VLKoiApp.getResourceString(VLResource.STORY_SELECT_DEFAULT_GENRE_ID));
                }
            }

            if (VLStorySelectPref.getCharaId().length() == 0) {
                VLStorySelectPref.setCharaId(VLKoiApp.getResourceString(VLResource.STORY_SELECT_DEFAULT_CHARA_ID));
            }
        }

        // Resolved only after the genre and chara ids are settled, because getStoryDto looks the
        // story up from those prefs. A pair with no story (coming soon) keeps the played story.
        VLStorySelectStoryDto storyDto = getStoryDto();

        if (storyDto != null) {
            VLPlayPref.setAllGstoryTypeId(storyDto.getGstoryTypeId());
        }

        // Called only after the genre, chara and play story ids are settled, so anything refresh()
        // builds from the prefs sees the final selection.
        refresh();

        // The buy-after flag is consumed once. Its return web view is set to the chapter page, and
        // setWebViewUrl opens it unless the tutorial is active.
        if (VLStorySelectPref.isBuyAfterFlag()) {
            VLStorySelectPref.setBuyAfterFlag(false);

            // 戻り先WebViewをチャプター画面に設定
            setWebViewUrl(VLCgi.VIEW_CHAPTER.getUrlWithParam());
        }
    }

    /**
     * @return ジャンルDTOリスト
     */
    public List<VLStorySelectGenreDto> getGenreList() {
        // Returns null before data is loaded; createStorySelect uses that null to hide the
        // selection window.
        return storySelectDto == null ? null : storySelectDto.getGenreList();
    }

    /**
     * @return キャラDTOリスト
     */
    public List<VLStorySelectCharaDto> getCharaList() {
        // Returns null until setStorySelectDto has stored data, in the same way as getGenreList.
        return storySelectDto == null ? null : storySelectDto.getCharaList();
    }

    /**
     * @param gstoryTypeId ストーリーID
     */
    public void setGstoryTypeId(String gstoryTypeId) {
        // Points the chara and genre prefs at the given story. Unlike setCharaId and setGenreId,
        // it neither updates VLPlayPref nor calls refresh, and it does nothing before the data is
        // loaded.
        if (storySelectDto != null) {
            VLStorySelectStoryDto storyDto = storySelectDto.getStoryDto(gstoryTypeId);
            VLStorySelectPref.setCharaId(storyDto.getCharaId());
            VLStorySelectPref.setGenreId(storyDto.getGenreId());
        }
    }

    /**
     * WebViewのURLをセットする.
     *
     * @param webViewUrl WebView URL
     */
    public void setWebViewUrl(String webViewUrl) {
        // During the story-select tutorial the request is ignored entirely. Otherwise the URL is
        // stored in VLWebViewPref and the internal web view display flag is raised.
        if (!isTutorial()) {    // チュートリアル以外の場合
            VLWebViewPref.setInternalWebViewUrl(webViewUrl);
            setInternalWebViewDisplayFlag(true);
        }
    }

    /**
     * Tips WebViewのURLをセットする.
     *
     * @param webViewUrl WebView URL
     */
    public void setTipsUrl(String webViewUrl) {
        if (!isTutorial()) {    // チュートリアル以外の場合
            // The tips popup opens only when the current genre and chara pair resolves to a story,
            // so a coming-soon selection leaves it closed.
            VLStorySelectStoryDto storyDto = getStoryDto();

            if (storyDto != null) {
                VLWebViewPref.setTipsWebViewUrl(webViewUrl);
                setTipsPopupDisplayFlag(true);
            }
        }
    }

    /**
     * @param charaId キャラID
     */
    public void setCharaId(String charaId) {
        VLLogUtil.logD("setCharaId : ", charaId);

        // The pref is written before getStoryDto, which reads the chara id back from the prefs to
        // resolve the new pair.
        VLStorySelectPref.setCharaId(charaId);

        VLStorySelectStoryDto storyDto = getStoryDto();

        // A pair with no story keeps the previous play story id instead of clearing it.
        if (storyDto != null) {
            VLPlayPref.setAllGstoryTypeId(storyDto.getGstoryTypeId());
        }

        refresh();
    }

    /**
     * @param genreId ジャンルID
     */
    public void setGenreId(String genreId) {
        VLLogUtil.logD("setGenreId : ", genreId);

        // The pref is written first so getStoryDto resolves the story for the new genre with the
        // current chara.
        VLStorySelectPref.setGenreId(genreId);

        VLStorySelectStoryDto storyDto = getStoryDto();

        if (storyDto != null) {
            VLPlayPref.setAllGstoryTypeId(storyDto.getGstoryTypeId());

            // Moving to a genre other than the one stored for the buy route clears the buy-route
            // info. This happens only when the new pair has a story; re-selecting the buy-route
            // genre keeps it.
            if (!genreId.equals(FuncBuyRoute.getSelectGenreId())) {
                FuncBuyRoute.clearBuyRouteInfo();
            }
        }

        refresh();
    }

    /**
     * カウントダウン数値Drawableをセットする.
     *
     * @param drawable Drawable
     */
    public void setBannerCountdownDrawable(Integer drawable) {
        // Stores the current countdown digit and re-initialises only the countdown image
        // descriptor, without rebuilding the whole screen; the descriptor reads this field and
        // hides itself while it is null.
        bannerCountdownNumberDrawable = drawable;

        initView(createImageBannerCountdown());
    }

    /**
     * カウントダウン枠線Drawableをセットする.
     *
     * @param drawable Drawable
     */
    public void setBannerCountdownFrameDrawable(Integer drawable) {
        // The frame descriptor is not part of getViewDtoList, so this call is the only place where
        // it is built and initialised.
        bannerCountdownFrameDrawable = drawable;

        initView(createImageBannerCountdownFrame());
    }

    /**
     * @return true:カウントダウン可能
     */
    public Boolean isCountdownFlag() {
        // Three-valued. null means no countdown is running (never started, or reset by
        // finishCountdown). A true flag is reported as false while the tips popup is displayed; a
        // false flag stays false.
        return countdownFlag == null ? null : countdownFlag && !isTipsPopupDisplayFlag();
    }

    /**
     * @param countdownFlag true:カウントダウン中
     */
    public void setCountdownFlag(Boolean countdownFlag) {
        this.countdownFlag = countdownFlag;
    }

    /**
     * @param afterMovieFlag true:映画再生後
     */
    public void setAfterMovieFlag(boolean afterMovieFlag) {
        // true restarts the screen BGM after the movie. false, in the movie-play state, sets the
        // indicator again. The refresh that follows lets the builders swap the video view against
        // the replay background and buttons, which appear only while this flag is true.
        this.afterMovieFlag = afterMovieFlag;

        if (afterMovieFlag) {
            getBgm().start();
        } else {
            if (isMoviePlay()) {    // モーション再生時
                setIndicator();
            }
        }

        refresh();
    }

    /**
     * 広告画面を終了する.
     */
    public void finishCountdown() {
        // Clearing the banner flag ends the banner state. With a movie file name still set and no
        // movie-info flag, isMoviePlay becomes true. countdownFlag goes back to null, so a later
        // banner build can start a new countdown task.
        VLStorySelectPref.setBannerDisplayFlag(false);
        countdownFlag = null;
        setIndicator();

        refresh();
    }

    /**
     * @return true:チュートリアル画面
     */
    public boolean isTutorial() {
        return VLTutorialPref.isTutorialStorySelectFlag();
    }

    /**
     * @return true:ガイド表示
     */
    public boolean isGuide() {
        // True when either the promotion-after flag or the next-free-play flag is set.
        return (VLStorySelectPref.isPromotionAfterFlag()
             || VLStorySelectPref.isNextFreePlayFlag());
    }

    /**
     * @return true:映画再生中
     */
    public boolean isMovie() {
        // Union of the four movie-related states. Most regular buttons, the chara image and the
        // selection window are hidden whenever any of them holds.
        return isMovieInfo() || isBanner() || isMoviePlay() || isOneEnd();
    }

    /**
     * @return true:映画アイキャッチ
     */
    public boolean isMovieInfo() {
        return VLStorySelectPref.isMovieInfoFlag();
    }

    /**
     * @return true:バナー広告
     */
    public boolean isBanner() {
        // isBanner and isMoviePlay differ only in the banner display flag, so they are never both
        // true. Example: with the info flag off, the banner flag on and a non-empty file name,
        // isBanner is true; after finishCountdown clears the banner flag, isMoviePlay is true
        // instead.
        return !VLStorySelectPref.isMovieInfoFlag()
                && VLStorySelectPref.isBannerDisplayFlag()
                && VLStorySelectPref.getMovieFileName().length() > 0;
    }

    /**
     * @return true:ストーリー終了後モーション再生
     */
    public boolean isMoviePlay() {
        // An empty movie file name disables both the banner and the movie-play state, whatever the
        // flags say.
        return !VLStorySelectPref.isMovieInfoFlag()
                && !VLStorySelectPref.isBannerDisplayFlag()
                && VLStorySelectPref.getMovieFileName().length() > 0;
    }

    /**
     * @return true:OneEnd対応
     */
    public boolean isOneEnd() {
        return VLStorySelectPref.isOneEndClearFlag();
    }

    //-------------------- Other --------------------//

    /**
     * @return 選択中のストーリーDTO
     */
    private VLStorySelectStoryDto getStoryDto() {
        // Resolves the selected story from the prefs. A prologue genre is looked up with chara id
        // "0", so every chara maps to the same prologue story of that genre; any other genre uses
        // the saved chara and genre pair. Returns null before data is loaded or when the pair has
        // no story.
        return storySelectDto == null ? null : getGenreDto().isPrologueFlag()
                ? storySelectDto.getStoryDto("0", VLStorySelectPref.getGenreId())
                : storySelectDto.getStoryDto(VLStorySelectPref.getCharaId(), VLStorySelectPref.getGenreId());
    }

    /**
     * @return Tipsストーリー
     */
    private VLStorySelectStoryDto getTipsStoryDto() {
        // Uses the story id recorded by createButtonTips, not the current selection, so the banner
        // skip button follows the story whose tips button was last built as clickable.
        return storySelectDto == null
                ? null
                : storySelectDto.getStoryDto(VLStorySelectPref.getTipsGstoryTypeId());
    }

    /**
     * @return キャラDTO
     */
    private VLStorySelectCharaDto getCharaDto() {
        // Looks the chara up by the saved chara id; returns null before data is loaded.
        return storySelectDto == null ? null : storySelectDto.getCharaDto(VLStorySelectPref.getCharaId());
    }

    /**
     * @return ジャンルDTO
     */
    private VLStorySelectGenreDto getGenreDto() {
        // Looks the genre up by the saved genre id; returns null before data is loaded.
        return storySelectDto == null ? null : storySelectDto.getGenreDto(VLStorySelectPref.getGenreId());
    }

    //-------------------- Create ViewDto --------------------//

    /**
     * @return 詳細View作成
     */
    private VLViewButtonDto createButtonDetail() {
        // Checks are applied in order: missing story or genre, prologue genre, story not
        // displayable, album release, movie state. Any of these hides the button. In the tutorial
        // or while a popup is shown, the button is visible but gets no listeners, so it does not
        // react. Otherwise a click opens the introduction page.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonCharaInfoId());
        buttonDto.setDrawable(getButtonCharaInfoDrawable());

        VLStorySelectStoryDto storyDto = getStoryDto();
        VLStorySelectGenreDto genreDto = getGenreDto();

        if (storyDto == null || genreDto == null) {
            buttonDto.invisible();

        } else if (genreDto.isPrologueFlag()) {     // プロローグ時
            buttonDto.invisible();

        } else {
            if (storyDto.isDisplayFlag()) {     // 表示時
                if (VLStorySelectPref.isAlbumReleaseFlag()) {   // アルバム開放時
                    buttonDto.invisible();

                } else if (isMovie()) {
                    buttonDto.invisible();

                } else if (isTutorial()) {  // チュートリアル表示時
                    buttonDto.visible();

                } else if (isPopup()) {     // ポップアップ表示時
                    buttonDto.visible();

                } else {
                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(new VLStorySelectClickWebViewListener(this,
                                                                                       VLSound.SE_SELECT,
                                                                                       VLCgi.VIEW_INTRODUCTION
                                                                                               .getUrlWithParam()));
                    buttonDto.visible();
                }
            } else {
                buttonDto.invisible();
            }
        }

        return buttonDto;
    }

    /**
     * @return アルバムView作成
     */
    private VLViewButtonDto createButtonAlbum() {
        // Same decision chain as the detail button; only the listener differs, and a click opens
        // the album page in the internal web view.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonAlbumId());
        buttonDto.setDrawable(getButtonAlbumDrawable());

        VLStorySelectStoryDto storyDto = getStoryDto();
        VLStorySelectGenreDto genreDto = getGenreDto();

        if (storyDto == null || genreDto == null) {
            buttonDto.invisible();

        } else if (genreDto.isPrologueFlag()) {     // プロローグ時
            buttonDto.invisible();

        } else {
            if (storyDto.isDisplayFlag()) {     // 表示時
                if (VLStorySelectPref.isAlbumReleaseFlag()) {   // アルバム開放時
                    buttonDto.invisible();

                } else if (isMovie()) {
                    buttonDto.invisible();

                } else if (isTutorial()) {  // チュートリアル表示時
                    buttonDto.visible();

                } else if (isPopup()) {     // ポップアップ表示時
                    buttonDto.visible();

                } else {
                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(new VLStorySelectClickWebViewListener(this,
                                                                                       VLSound.SE_SELECT,
                                                                                       VLCgi.VIEW_ALBUM
                                                                                               .getUrlWithParam()));
                    buttonDto.visible();
                }
            } else {
                buttonDto.invisible();
            }
        }

        return buttonDto;
    }

    /**
     * @return ホームへ戻るボタンView作成
     */
    private VLViewButtonDto createButtonReturn() {
        // Needs only the loaded data, not a resolved story, so it stays available on a coming-soon
        // selection. The tutorial and popup states show it without a click handler.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonHomeId());
        buttonDto.setDrawable(getButtonHomeDrawable());

        if (storySelectDto == null) {
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) {     // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else if (isTutorial()) {  // チュートリアル表示時
            buttonDto.visible();

        } else if (isPopup()) {     // ポップアップ表示時
            buttonDto.visible();

        } else {
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            buttonDto.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.SE_SELECT, VLView.HOME));
            buttonDto.visible();
        }

        return buttonDto;
    }

    /**
     * @return シーズン選択View作成
     */
    private VLViewButtonDto createButtonSeason() {
        // Same visibility rules as the home button. The click moves to the season select view
        // through the story-select move listener.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonSeasonId());
        buttonDto.setDrawable(getButtonSeasonDrawable());

        if (storySelectDto == null) {
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) {     // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else if (isTutorial()) {  // チュートリアル表示時
            buttonDto.visible();

        } else if (isPopup()) {     // ポップアップ表示時
            buttonDto.visible();

        } else {
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            buttonDto.setOnClickListener(new VLStorySelectClickMoveListener(this,
                                                                            VLSound.SE_SELECT,
                                                                            VLView.SEASON_SELECT,
                                                                            0));
            buttonDto.visible();
        }

        return buttonDto;
    }

    /**
     * @return キャラView作成
     */
    private VLViewImageDto createImageChara() {
        // The chara image is not hidden in the tutorial or popup states. It needs only a chara
        // dto, so it shows even when the pair has no story.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageCharaId());

        VLStorySelectCharaDto charaDto = getCharaDto();

        if (charaDto == null) {
            imageDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) {  // アルバム開放時
            imageDto.invisible();

        } else if (isMovie()) {
            imageDto.invisible();

        } else {
            imageDto.setFileName(charaDto.getCharaImageName());
            imageDto.visible();
        }

        return imageDto;
    }

    /**
     * @return キャラ名View作成
     */
    private VLViewImageDto createImageCharaInfo() {
        // With data loaded and no album-release or movie state, a missing or non-displayable story
        // shows the coming-soon drawable. A displayable story shows its own chara info image file.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageCharaInfoId());

        VLStorySelectStoryDto storyDto = getStoryDto();

        if (storySelectDto == null) {
            imageDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) {  // アルバム開放時
            imageDto.invisible();

        } else if (isMovie()) {
            imageDto.invisible();

        } else {
            if (storyDto == null) {
                imageDto.setDrawable(getImageCharaInfoComingSoonDrawable());

            } else if (storyDto.isDisplayFlag()) {
                imageDto.setFileName(storyDto.getCharaInfoImageFileName());

            } else {
                imageDto.setDrawable(getImageCharaInfoComingSoonDrawable());
            }
        }

        return imageDto;
    }

    /**
     * @return 無料プレイボタンView作成
     */
    private VLViewButtonDto createButtonFree() {
        // Applies only to displayable, free stories that are not yet paid for. Their free-button
        // image is set, and the click opens the chapter page unless the tutorial or a popup is
        // active.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonFreeId());

        VLStorySelectStoryDto storyDto = getStoryDto();

        if (storyDto == null) {
            buttonDto.invisible();

        } else if (storyDto.isPaymentFlag()) {  // 有料プレイ時
            buttonDto.invisible();

        } else if (!storyDto.isDisplayFlag()) {     // 非表示時
            buttonDto.invisible();

        } else if (!storyDto.isFreeFlag()) {    // 無料プレイでない時
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) { // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else {
            buttonDto.setFileName(storyDto.getFreeButtonImageFileName());

            if (isTutorial()) {         // チュートリアル表示時
                buttonDto.visible();

            } else if (isPopup()) {     // ポップアップ表示時
                buttonDto.visible();

            } else {
                buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                buttonDto.setOnClickListener(new VLStorySelectClickWebViewListener(this,
                                                                                   VLSound.SE_SELECT,
                                                                                   VLCgi.VIEW_CHAPTER
                                                                                           .getUrlWithParam()));
            }
        }

        return buttonDto;
    }

    /**
     * @return 購入/Read ViewDto作成
     */
    private VLViewButtonDto createButtonBuy() {
        // The label depends on the state: a prologue shows the prologue read drawable, a paid
        // story shows the story read drawable, and an unbuyable story shows its buy image greyed
        // out. Other stories show the normal buy image.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonBuyId());

        VLStorySelectStoryDto storyDto = getStoryDto();
        VLStorySelectGenreDto genreDto = getGenreDto();

        if (storyDto == null || genreDto == null) {
            buttonDto.invisible();

        } else if (!storyDto.isDisplayFlag()) {     // 非表示時
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) { // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else {
            if (genreDto.isPrologueFlag()) {    // プロローグ時
                buttonDto.setDrawable(getButtonPrologueReadDrawable());

            } else if (storyDto.isPaymentFlag()) {   // 有料開放時
                buttonDto.setDrawable(getButtonStoryReadDrawable());

            } else if (!storyDto.isBuyFlag()) {     // 購入不可時
                // The greyed bitmap is derived from the file name set just above, so the order of
                // these two calls matters. The early return skips all listener setup, so the
                // button cannot be clicked.
                buttonDto.setFileName(storyDto.getBuyButtonImageFileName());
                buttonDto.setBitmap(VLImageUtil.getGrayoutButtonBitmap(buttonDto));

                return buttonDto;

            } else {
                buttonDto.setFileName(storyDto.getBuyButtonImageFileName());
            }

            if (isTutorial()) {         // チュートリアル表示時
                buttonDto.visible();

            } else if (isPopup()) {     // ポップアップ表示時
                buttonDto.visible();

            } else {
                // These pref writes happen while the descriptor is built, not on click. They save
                // the current chara as the prologue chara, which setStorySelectDto restores later,
                // and set the mail-register skip flag.
                if (genreDto.isPrologueFlag()) {    // プロローグ時
                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(
                            new VLCommonClickStartStoryListener(this,
                                                                VLSound.SE_SELECT,
                                                                storyDto.getGstoryTypeId(),
                                                                genreDto.getPrologueScenarioId()));
                    VLUserPref.setMailRegisterSkipFlag(true);
                    VLStorySelectPref.setPrologueCharaId(VLStorySelectPref.getCharaId());

                } else if (storyDto.isPaymentFlag()) {   // 有料開放時
                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(new VLStorySelectClickWebViewListener(this,
                                                                                       VLSound.SE_SELECT,
                                                                                       VLCgi.VIEW_CHAPTER
                                                                                               .getUrlWithParam()));
                    VLUserPref.setMailRegisterSkipFlag(false);

                } else {
                    // The ad event info is saved when the button is built. In Japanese the click
                    // opens a billing dialog that returns to this screen. In other languages the
                    // billing prefs are written now and the click moves to the billing view. This
                    // branch needs an unpaid story and the premium purchase branch needs a paid
                    // one, so the two never both write the billing prefs in one build.
                    ApiAdjust.saveAdEventInfo(storyDto.getItemId(),
                                              storyDto.getAdEventToken(),
                                              storyDto.getAdEventPrice());

                    if (VLLanguage.getLanguage() == VLLanguage.JAPANESE) {
                        VLBillingDto billingDto = new VLBillingDto();
                        billingDto.setGstoryTypeId(storyDto.getGstoryTypeId());
                        billingDto.setItemId(storyDto.getItemId());
                        billingDto.setProductNumber(storyDto.getProductNumber());
                        buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                        buttonDto.setOnClickListener(
                                new VLCommonClickDialogListener(this,
                                                                VLSound.SE_SELECT,
                                                                new VLCommonBillingDialog(this,
                                                                                          billingDto,
                                                                                          VLView.STORY_SELECT)));

                    } else {
                        VLBillingPref.setGstoryTypeId(storyDto.getGstoryTypeId());
                        VLBillingPref.setItemId(storyDto.getItemId());
                        VLBillingPref.setProductNumber(storyDto.getProductNumber());
                        VLBillingPref.setReturnViewName(VLView.STORY_SELECT.getName());

                        buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                        buttonDto.setOnClickListener(new VLCommonClickMoveListener(this,
                                                                                   VLSound.SE_SELECT,
                                                                                   VLView.BILLING));
                    }

                    VLUserPref.setMailRegisterSkipFlag(true);
                }

                buttonDto.visible();
            }
        }

        return buttonDto;
    }

    //-------------------- Create Common ViewDto --------------------//

    /**
     * @return WebViewDto作成
     */
    private VLInternalWebViewDto createInternalWebView() {
        // Wraps the web view descriptor with its own close button id and drawable.
        VLInternalWebViewDto internalWebViewDto = new VLInternalWebViewDto();
        internalWebViewDto.setId(getInternalWebViewId());
        internalWebViewDto.setCloseButtonId(getButtonCloseId());
        internalWebViewDto.setCloseButtonDrawable(getButtonCloseDrawable());
        internalWebViewDto.setWebViewDto(createWebView());

        return internalWebViewDto;
    }

    /**
     * @return WebView作成
     */
    private VLViewWebViewDto createWebView() {
        // The web view scrolls vertically, takes focus downward, shows its loading image, and is
        // marked as the internal web view.
        VLViewWebViewDto webViewDto = new VLViewWebViewDto();
        webViewDto.setId(getWebViewId());
        webViewDto.setVerticalScrollBarEnabled(true);
        webViewDto.setFocus(View.FOCUS_DOWN);
        webViewDto.setLoadingImageId(getWebViewLoadingId());
        webViewDto.setInternalWebView(true);

        return webViewDto;
    }

    /**
     * @return キャラ選択ウィンドウ作成
     */
    private VLViewDto createStorySelect() {
        // Unlike the buttons, the selection window is hidden while a popup is shown. It also hides
        // before the genre list is loaded and in the album-release and movie states.
        VLViewDto viewDto = new VLViewDto();
        viewDto.setId(getStorySelectId());

        if (getGenreList() == null) {
            viewDto.invisible();

        } else if (isPopup()) {     // ポップアップ表示時
            viewDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) { // アルバム開放時
            viewDto.invisible();

        } else if (isMovie()) {
            viewDto.invisible();

        } else {
            viewDto.visible();
        }

        return viewDto;
    }

    //-------------------- Create PromotionViewDto --------------------//

    private VLViewImageDto createImageAlbumReleaseBg() {
        // The album-release background and its OK button are visible only when the album-release
        // flag is set, the same flag that hides the regular buttons, so this pair replaces the
        // normal screen.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageAlbumReleaseBgId());
        imageDto.setDrawable(getImageAlbumReleaseBgDrawable());

        if (storySelectDto == null) {
            imageDto.invisible();

        } else if (!VLStorySelectPref.isAlbumReleaseFlag()) {
            imageDto.invisible();

        } else {
            imageDto.visible();
        }

        return imageDto;
    }

    private VLViewButtonDto createButtonAlbumReleaseOk() {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonAlbumReleaseOkId());
        buttonDto.setDrawable(getButtonAlbumReleaseOkDrawable());

        if (storySelectDto == null) {
            buttonDto.invisible();

        } else if (!VLStorySelectPref.isAlbumReleaseFlag()) {
            buttonDto.invisible();

        } else {
            // Only a click listener is attached, without the touch listener the regular buttons
            // use.
            buttonDto.setOnClickListener(new VLStorySelectClickAlbumReleaseOkListener(this, VLSound.SE_SELECT));
            buttonDto.visible();
        }

        return buttonDto;
    }

    /**
     * Shown only in the movie-info state; isMovie also becomes true then, so the regular buttons
     * are hidden.
     */
    private VLViewImageDto createImageMovieInfoBg() {
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageMovieInfoBgId());
        imageDto.setDrawable(getImageMovieInfoBgDrawable());

        if (storySelectDto == null) {
            imageDto.invisible();

        } else if (!isMovieInfo()) {
            imageDto.invisible();

        } else {
            imageDto.visible();
        }

        return imageDto;
    }

    private VLViewButtonDto createButtonMovieInfoOk() {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonMovieInfoOkId());
        buttonDto.setDrawable(getButtonMovieInfoOkDrawable());

        if (storySelectDto == null) {
            buttonDto.invisible();

        } else if (!isMovieInfo()) {
            buttonDto.invisible();

        } else {
            // Same pattern as the album-release OK button: a click listener only, attached only
            // while the movie-info flag is set.
            buttonDto.setOnClickListener(new VLStorySelectClickMovieInfoOkListener(this, VLSound.SE_SELECT));
            buttonDto.visible();
        }

        return buttonDto;
    }

    /**
     * @return 広告背景View作成
     */
    private VLViewImageDto createImageBannerBg() {
        // Visible only when data is loaded, a banner exists and the banner state holds.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageBannerBgId());
        imageDto.setDrawable(getImageBannerBgDrawable());

        if (storySelectDto == null) {
            imageDto.invisible();

        } else {
            VLBannerDto bannerDto = storySelectDto.getBannerDto();

            if (bannerDto == null) {        // バナーがない時
                imageDto.invisible();

            } else if (!isBanner()) {
                imageDto.invisible();

            } else {
                imageDto.visible();
            }
        }

        return imageDto;
    }

    /**
     * @return 広告Skipボタン View作成
     */
    private VLViewButtonDto createButtonBannerSkip() {
        // The skip image depends on the tips story's end-buy flag. Only an end-buy story gets a
        // click listener, which opens the banner-skip tips page; any other story shows the no-skip
        // image without a listener. A missing tips story hides the button.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonBannerSkipId());

        if (storySelectDto == null) {
            buttonDto.invisible();

        } else {
            VLStorySelectStoryDto storyDto = getTipsStoryDto();

            if (storyDto == null) {
                buttonDto.invisible();

            } else {
                if (storyDto.isEndBuyFlag()) {
                    buttonDto.setDrawable(getButtonBannerSkipDrawable());

                } else {
                    buttonDto.setDrawable(getButtonBannerNoSkipDrawable());
                }

                VLBannerDto bannerDto = storySelectDto.getBannerDto();

                if (bannerDto == null) {        // バナーがない時
                    buttonDto.invisible();

                } else if (!isBanner()) {
                    buttonDto.invisible();

                } else if (isPopup()) {     // ポップアップ表示時
                    buttonDto.visible();

                } else {
                    if (storyDto.isEndBuyFlag()) {
                        buttonDto.setOnClickListener(new VLStorySelectClickTipsListener(this,
                                                                                        VLSound.SE_SELECT,
                                                                                        VLCgi.VIEW_TIPS_BANNER_SKIP
                                                                                                .getUrlWithParam()));
                    }

                    buttonDto.visible();
                }
            }
        }

        return buttonDto;
    }

    /**
     * @return 広告リンクボタン ViewDto作成
     */
    private VLViewButtonDto createButtonBanner() {
        // The banner button needs data, the banner state and a banner dto. Its bitmap comes from
        // the banner, and the lead URL decides whether a click opens a site dialog.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonBannerId());

        if (storySelectDto == null) {
            buttonDto.invisible();

        } else if (!isBanner()) {
            buttonDto.invisible();

        } else {
            VLBannerDto bannerDto = storySelectDto.getBannerDto();

            if (bannerDto == null) {        // バナーがない時
                buttonDto.invisible();

            } else {
                if (bannerDto.getBitmap() != null) {
                    buttonDto.setBitmap(bannerDto.getBitmap());

                    // The null check ensures only one countdown task per banner cycle. The flag
                    // becomes true here, and finishCountdown resets it to null for the next cycle.
                    if (countdownFlag == null) {
                        countdownFlag = true;

                        new VLStorySelectCountdownTask(this).execute();
                    }

                } else {
                    // Each build that finds no bitmap starts a new lead-image task for the loaded
                    // data.
                    new VLStorySelectGetLeadImageTask(this, storySelectDto).execute();
                    buttonDto.invisible();
                }

                if (isPopup()) {     // ポップアップ表示時
                    buttonDto.visible();

                } else if (bannerDto.getLeadUrl() == null || bannerDto.getLeadUrl().length() == 0) {
                    buttonDto.invisible();

                } else {
                    buttonDto.setOnClickListener(
                            new VLCommonClickDialogListener(this,
                                                            VLSound.SE_SELECT,
                                                            new VLStorySelectWebSiteDialog(this, bannerDto.getLeadUrl())));
                    buttonDto.visible();
                }
            }
        }

        return buttonDto;
    }

    /**
     * @return カウントダウン数値View作成
     */
    private VLViewImageDto createImageBannerCountdown() {
        // Needs a chara dto, the banner state and a digit drawable set through
        // setBannerCountdownDrawable. Before the first digit arrives the image stays hidden.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageBannerCountdownId());

        VLStorySelectCharaDto charaDto = getCharaDto();

        if (charaDto == null) {
            imageDto.invisible();

        } else if (!isBanner()) {
            imageDto.invisible();

        } else if (bannerCountdownNumberDrawable == null) {
            imageDto.invisible();

        } else {
            imageDto.setDrawable(bannerCountdownNumberDrawable);
            imageDto.visible();
        }

        return imageDto;
    }

    /**
     * @return カウントダウン枠線View作成
     */
    private VLViewImageDto createImageBannerCountdownFrame() {
        // Same rules as the countdown digit, using the frame drawable stored by
        // setBannerCountdownFrameDrawable.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageBannerCountdownFrameId());

        VLStorySelectCharaDto charaDto = getCharaDto();

        if (charaDto == null) {
            imageDto.invisible();

        } else if (!isBanner()) {
            imageDto.invisible();

        } else if (bannerCountdownFrameDrawable == null) {
            imageDto.invisible();

        } else {
            imageDto.setDrawable(bannerCountdownFrameDrawable);
            imageDto.visible();
        }

        return imageDto;
    }

    /**
     * @return TipsポップアップDto作成
     */
    private VLTipsPopupDto createTipsPopup() {
        // Tips popup with its own close button. Its close drawable defaults to the common close
        // drawable unless a subclass overrides it.
        VLTipsPopupDto tipsPopupDto = new VLTipsPopupDto();
        tipsPopupDto.setId(getTipsPopupId());
        tipsPopupDto.setCloseButtonId(getTipsCloseButtonId());
        tipsPopupDto.setCloseButtonDrawable(getTipsCloseButtonDrawable());
        tipsPopupDto.setWebViewDto(createTips());

        return tipsPopupDto;
    }

    /**
     * @return Tips作成
     */
    private VLViewWebViewDto createTips() {
        // Configured like the internal web view but flagged as the tips popup and given its own
        // ids.
        VLViewWebViewDto webViewDto = new VLViewWebViewDto();
        webViewDto.setId(getTipsId());
        webViewDto.setVerticalScrollBarEnabled(true);
        webViewDto.setFocus(View.FOCUS_DOWN);
        webViewDto.setLoadingImageId(getTipsLoadingId());
        webViewDto.setTipsPopup(true);

        return webViewDto;
    }

    /**
     * @return ビデオView作成
     */
    private VLViewVideoViewDto createVideoView() {
        // Shown only in the movie-play state and before the movie has finished (afterMovieFlag
        // false). The file is read from the download directory, and a completion listener is
        // attached for the end of playback.
        VLViewVideoViewDto videoViewDto = new VLViewVideoViewDto();
        videoViewDto.setId(getVideoEndingMovieId());

        if (!isMoviePlay()) {
            videoViewDto.invisible();

        } else if (afterMovieFlag) {
            videoViewDto.invisible();

        } else {
            videoViewDto.setUri(VLDirectory.DOWNLOAD.getPath(VLStorySelectPref.getMovieFileName()));
            videoViewDto.setOnPreparedListener(new VLEndMoviePreparedListener(this, videoViewDto));
            videoViewDto.setOnCompletionListener(new VLEndMovieCompletionRestartListener(this));
            videoViewDto.visible();
        }

        return videoViewDto;
    }

    /**
     * @return 再生完了後背景ViewDto作成
     */
    private VLViewImageDto createImageMovieReplayBg() {
        // Replay views use gone rather than invisible, so they take no layout space until
        // afterMovieFlag is true.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageMovieReplayBgId());
        imageDto.setDrawable(getImageMovieReplayBgDrawable());

        if (storySelectDto == null) {
            imageDto.gone();

        } else if (!afterMovieFlag) {
            imageDto.gone();

        } else {
            imageDto.visible();
        }

        return imageDto;
    }

    /**
     * @return 再生ボタンViewDto作成
     */
    private VLViewImageDto createButtonMovieReplay() {
        // The replay control is an image descriptor with a click listener and no click sound.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getButtonMovieReplayId());
        imageDto.setDrawable(getButtonMovieReplayDrawable());

        if (storySelectDto == null) {
            imageDto.gone();

        } else if (!afterMovieFlag) {
            imageDto.gone();

        } else {
            imageDto.setOnClickListener(new VLStorySelectMovieReplayListener(this, VLSound.NONE));
            imageDto.visible();
        }

        return imageDto;
    }

    /**
     * @return 再生完了後閉じるボタンViewDto作成
     */
    private VLViewButtonDto createButtonMovieReplayClose() {
        // Closes the replay overlay, playing the return sound effect.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonMovieReplayCloseId());
        buttonDto.setDrawable(getButtonMovieReplayCloseDrawable());

        if (storySelectDto == null) {
            buttonDto.gone();

        } else if (!afterMovieFlag) {
            buttonDto.gone();

        } else {
            buttonDto.setOnClickListener(new VLStorySelectMovieReplayCloseListener(this, VLSound.SE_RETURN));
            buttonDto.visible();
        }

        return buttonDto;
    }

    /**
     * Follows the detail button's chain but uses the story's tips display flag instead of its
     * display flag.
     */
    private VLViewButtonDto createButtonTips() {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonTipsId());
        buttonDto.setDrawable(getButtonTipsDrawable());

        VLStorySelectStoryDto storyDto = getStoryDto();
        VLStorySelectGenreDto genreDto = getGenreDto();

        if (storyDto == null || genreDto == null) {
            buttonDto.invisible();

        } else if (genreDto.isPrologueFlag()) {     // プロローグ時
            buttonDto.invisible();

        } else {
            if (storyDto.isTipsDisplayFlag()) {     // HINT表示可能時
                if (VLStorySelectPref.isAlbumReleaseFlag()) {   // アルバム開放時
                    buttonDto.invisible();

                } else if (isMovie()) {
                    buttonDto.invisible();

                } else if (isTutorial()) {  // チュートリアル表示時
                    buttonDto.visible();

                } else if (isPopup()) {     // ポップアップ表示時
                    buttonDto.visible();

                } else {
                    // Recorded when the clickable button is built. getTipsStoryDto and the banner
                    // skip button later read this id, even after the selection changes.
                    VLStorySelectPref.setTipsGstoryTypeId(storyDto.getGstoryTypeId());

                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(new VLStorySelectClickTipsListener(this,
                                                                                    VLSound.SE_SELECT,
                                                                                    VLCgi.VIEW_TIPS_END_CHAPTER_INDEX
                                                                                            .getUrlWithParam()));
                    buttonDto.visible();
                }
            } else {
                buttonDto.invisible();
            }
        }

        return buttonDto;
    }

    /**
     * @return 有料開放 ViewDto作成
     */
    private VLViewButtonDto createButtonPremium() {
        // Hidden when the end is not displayable, already paid, in album release or in a movie
        // state. When the end can be bought and the story is paid, the button shows the end-buy
        // image. In any other case it shows greyed out and visible, even in the tutorial or popup,
        // with no listeners.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonPremiumId());

        VLStorySelectStoryDto storyDto = getStoryDto();
        VLStorySelectGenreDto genreDto = getGenreDto();

        if (storyDto == null || genreDto == null) {
            buttonDto.invisible();

        } else if (!storyDto.isEndDisplayFlag()) {      // 非表示時
            buttonDto.invisible();

        } else if (storyDto.isEndPaymentFlag()) {       // 有料開放済時
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) { // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else if (storyDto.isEndBuyFlag() && storyDto.isPaymentFlag()) {   // 購入可能かつ有料開放時
            buttonDto.setFileName(storyDto.getEndBuyImageFileName());

            if (isTutorial()) {         // チュートリアル表示時
                buttonDto.visible();

            } else if (isPopup()) {     // ポップアップ表示時
                buttonDto.visible();

            } else {
                // Same purchase wiring as the buy button but with the end item id and end product
                // number. The ad token and price still come from the story's common fields.
                ApiAdjust.saveAdEventInfo(storyDto.getEndItemId(),
                                          storyDto.getAdEventToken(),
                                          storyDto.getAdEventPrice());
                if (VLLanguage.getLanguage() == VLLanguage.JAPANESE) {
                    VLBillingDto billingDto = new VLBillingDto();
                    billingDto.setGstoryTypeId(storyDto.getGstoryTypeId());
                    billingDto.setItemId(storyDto.getEndItemId());
                    billingDto.setProductNumber(storyDto.getEndProductNumber());
                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(
                            new VLCommonClickDialogListener(this,
                                                            VLSound.SE_SELECT,
                                                            new VLCommonBillingDialog(this,
                                                                                      billingDto,
                                                                                      VLView.STORY_SELECT)));

                } else {
                    VLBillingPref.setGstoryTypeId(storyDto.getGstoryTypeId());
                    VLBillingPref.setItemId(storyDto.getEndItemId());
                    VLBillingPref.setProductNumber(storyDto.getEndProductNumber());
                    VLBillingPref.setReturnViewName(VLView.STORY_SELECT.getName());

                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(new VLCommonClickMoveListener(this,
                                                                               VLSound.SE_SELECT,
                                                                               VLView.BILLING));
                }

                buttonDto.visible();
            }
        } else {
            // The greyed bitmap is made from the file name just set, so the file name must come
            // first.
            buttonDto.setFileName(storyDto.getEndBuyImageFileName());
            buttonDto.setBitmap(VLImageUtil.getGrayoutButtonBitmap(buttonDto));
            buttonDto.visible();
        }

        return buttonDto;
    }

    /**
     * @return 値段ボタンView作成
     */
    private VLViewButtonDto createButtonPriceView() {
        // The price text view is hidden at the start of every build and shown again only for a
        // displayable, unpaid story outside the prologue, album-release and movie states. Any
        // earlier return to a hidden state therefore also hides the text.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonPriceMainId());
        buttonDto.setDrawable(getButtonPriceMainDrawable());

        TextView priceTextView = (TextView)findViewById(R.id.bg_price_main_text);
        priceTextView.setVisibility(View.INVISIBLE);

        VLStorySelectStoryDto storyDto = getStoryDto();
        VLStorySelectGenreDto genreDto = getGenreDto();

        if (storyDto == null || genreDto == null || storySelectDto == null) {
            buttonDto.invisible();

        } else if (genreDto.isPrologueFlag()) {     // プロローグ時
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) { // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else if (!storyDto.isDisplayFlag()) {     // 非表示時
            buttonDto.invisible();

        } else if (VLStorySelectPref.isAlbumReleaseFlag()) { // アルバム開放時
            buttonDto.invisible();

        } else if (isMovie()) {
            buttonDto.invisible();

        } else if (storyDto.isPaymentFlag()) {   // 有料開放時
            buttonDto.invisible();

        } else {

            // Requests the price by product number, reads it by item id, then releases the billing
            // binding, in that order.
            BillingUtil.getItemPrice(storyDto.getProductNumber());

            String dispPrice = BillingUtil.getPrice(storyDto.getItemId());

            BillingUtil.releaseBind();

            // Fallback for a missing price: a null or empty result uses the cached price from
            // VLDownloadPref. If that is empty too, a single space is shown. Example: getPrice
            // returns "" and the cache is non-empty, so the cached text is displayed.
            if (dispPrice == null || dispPrice.equals("")) {
                if (!VLDownloadPref.getItemPrice(storyDto.getItemId()).equals("")) {
                    dispPrice = VLDownloadPref.getItemPrice(storyDto.getItemId());
                } else {
                    dispPrice = " ";
                }
            }

            priceTextView.setText(dispPrice);
            // The base size of 8.5 is scaled for the device by VLTextScaleSizeUtil before being
            // applied.
            float textSize = VLTextScaleSizeUtil.setScaleSize(getApplicationContext(), 8.5f);
            priceTextView.setTextSize(textSize);

            buttonDto.visible();
            priceTextView.setVisibility(View.VISIBLE);

        }

        return buttonDto;
    }

    //-------------------- Resource ID --------------------//

    /**
     * @return アルバム表示View ID
     */
    protected abstract int getButtonAlbumId();

    /**
     * @return アルバム表示Drawable
     */
    protected abstract int getButtonAlbumDrawable();

    /**
     * @return 選択画面前画面への戻りID
     */
    protected abstract int getButtonHomeId();

    /**
     * @return 選択画面前画面への戻りDrawable
     */
    protected abstract int getButtonHomeDrawable();

    /**
     * シーズン選択ボタンViewのIDを取得する.
     *
     * @return シーズン選択ボタンViewのID
     */
    protected abstract int getButtonSeasonId();

    /**
     * シーズン選択ボタンViewのDrawableを取得する.
     *
     * @return シーズン選択ボタンViewのDrawable
     */
    protected abstract int getButtonSeasonDrawable();

    /**
     * @return キャラ画像View ID
     */
    protected abstract int getImageCharaId();

    /**
     * @return キャラ名基本View ID
     */
    protected abstract int getImageCharaInfoId();

    /**
     * @return COMING SOON View Drawable
     */
    protected abstract int getImageCharaInfoComingSoonDrawable();

    /**
     * @return 一話読むView ID
     */
    protected abstract int getButtonFreeId();

    /**
     * @return 詳細View ID
     */
    protected abstract int getButtonCharaInfoId();

    /**
     * @return 詳細Drawable
     */
    protected abstract int getButtonCharaInfoDrawable();

    /**
     * @return ストーリー選択ウィンドウ View ID
     */
    protected abstract int getStorySelectId();

    /**
     * @return 購入/Read View ID
     */
    protected abstract int getButtonBuyId();

    /**
     * @return プロローグRead Drawable
     */
    protected abstract int getButtonPrologueReadDrawable();

    /**
     * @return ストーリーRead Drawable
     */
    protected abstract int getButtonStoryReadDrawable();

    /**
     * @return 値段View ID
     */
    protected abstract int getButtonPriceMainId();

    /**
     * @return 値段Drawable
     */
    protected abstract int getButtonPriceMainDrawable();

    /**
     * @return 内部WebView ViewId
     */
    protected abstract int getInternalWebViewId();

    /**
     * @return WebView ViewId
     */
    protected abstract int getWebViewId();

    /**
     * @return WebView読込中 ViewID
     */
    protected abstract int getWebViewLoadingId();

    /**
     * @return 閉じるボタンViewId
     */
    protected abstract int getButtonCloseId();

    /**
     * @return 閉じるボタンDrawable
     */
    protected abstract int getButtonCloseDrawable();

    /**
     * @return アルバムリリースView ID
     */
    protected int getImageAlbumReleaseBgId() {
        // Optional resources default to 0 here. Subclasses without the album-release views keep
        // these defaults, and those views are only built when the banner id is nonzero.
        return 0;
    }

    /**
     * @return アルバムリリースDrawable
     */
    protected int getImageAlbumReleaseBgDrawable() {
        return 0;
    }

    /**
     * @return アルバムリリースOk View ID
     */
    protected int getButtonAlbumReleaseOkId() {
        return 0;
    }

    /**
     * @return アルバムリリースOk Drawable
     */
    protected int getButtonAlbumReleaseOkDrawable() {
        return 0;
    }

    /**
     * @return 映画アイキャッチ背景ID
     */
    protected int getImageMovieInfoBgId() {
        // The movie-info ids default to 0 as well and are used only inside the group switched on
        // by the banner id.
        return 0;
    }

    /**
     * @return 映画アイキャッチ背景Drawable
     */
    protected int getImageMovieInfoBgDrawable() {
        return 0;
    }

    /**
     * @return 映画アイキャッチOKボタンID
     */
    protected int getButtonMovieInfoOkId() {
        return 0;
    }

    /**
     * @return 映画アイキャッチOKボタンDrawable
     */
    protected int getButtonMovieInfoOkDrawable() {
        return 0;
    }

    /**
     * @return バナー背景ID
     */
    protected int getImageBannerBgId() {
        return 0;
    }

    /**
     * @return バナー背景Drawable
     */
    protected int getImageBannerBgDrawable() {
        return 0;
    }

    /**
     * @return Skipボタン ViewId
     */
    protected int getButtonBannerSkipId() {
        return 0;
    }

    /**
     * @return Skipボタン Drawable
     */
    protected int getButtonBannerSkipDrawable() {
        return 0;
    }

    /**
     * @return Skip不可ボタン Drawable
     */
    protected int getButtonBannerNoSkipDrawable() {
        return 0;
    }

    /**
     * @return PromotionボタンViewId
     */
    protected int getButtonBannerId() {
        // This id gates the whole promotion and movie group in getViewDtoList; returning 0 removes
        // all of those views.
        return 0;
    }

    /**
     * @return ビデオViewID
     */
    protected int getVideoEndingMovieId() {
        return 0;
    }

    /**
     * @return Tips WebViewDto ID
     */
    protected int getTipsPopupId() {
        // The tips popup ids default to 0; getTipsPopupDto still builds the popup descriptor with
        // these values.
        return 0;
    }

    /**
     * @return Tips WebViewId
     */
    protected int getTipsId() {
        return 0;
    }

    /**
     * @return Tips WebView読込中 ViewID
     */
    protected int getTipsLoadingId() {
        return 0;
    }

    /**
     * @return Tips閉じるボタンViewId
     */
    protected int getTipsCloseButtonId() {
        return 0;
    }

    /**
     * @return Tips閉じるボタンDrawable
     */
    protected int getTipsCloseButtonDrawable() {
        // Falls back to the common close drawable so the tips popup has a close image without an
        // override.
        return getButtonCloseDrawable();
    }

    /**
     * @return カウントダウンView
     */
    protected int getImageBannerCountdownId() {
        return 0;
    }

    /**
     * @return カウントダウンDrawableリスト
     */
    public List<Integer> getImageBannerCountdownDrawableList() {
        // The default is an empty list, meaning no countdown digit drawables.
        return Arrays.asList();
    }

    /**
     * @return カウントダウン枠線View
     */
    protected int getImageBannerCountdownFrameId() {
        return 0;
    }

    /**
     * @return カウントダウン枠線Drawableリスト
     */
    public List<Integer> getImageBannerCountdownFrameDrawableList() {
        // The default is an empty list of frame drawables, matching the zero frame id above.
        return Arrays.asList();
    }

    /**
     * @return 再生完了後背景ViewID
     */
    protected int getImageMovieReplayBgId() {
        return 0;
    }

    /**
     * @return 再生完了後背景Drawable
     */
    protected int getImageMovieReplayBgDrawable() {
        return 0;
    }

    /**
     * @return 再生ボタンViewID
     */
    protected int getButtonMovieReplayId() {
        return 0;
    }

    /**
     * @return 再生ボタンDrawable
     */
    protected int getButtonMovieReplayDrawable() {
        return 0;
    }

    /**
     * @return 閉じるボタンViewID
     */
    protected int getButtonMovieReplayCloseId() {
        return 0;
    }

    /**
     * @return 閉じるボタンDrawable
     */
    protected int getButtonMovieReplayCloseDrawable() {
        return 0;
    }

    /**
     * @return Tips View ID
     */
    protected int getButtonTipsId() {
        // The default 0 leaves out both the tips and premium buttons in getViewDtoList.
        return 0;
    }

    /**
     * @return Tips Drawable
     */
    protected int getButtonTipsDrawable() {
        return 0;
    }

    /**
     * @return 有料開放 View ID
     */
    protected int getButtonPremiumId() {
        // The premium id is used only when the tips id is nonzero, because both buttons are added
        // together.
        return 0;
    }

}
