/*
 * Abstract base for a home screen that describes its widgets as view DTOs and leaves resource ids,
 * drawables and optional animations to subclasses through hook methods. create starts
 * VLHomeCreateTask and then clears several preferences. The asynchronous results come back through
 * setHomeDto and setLeadDto, which store them in fields and call refresh. Every create* builder
 * reads the same shared state: the tutorial preference flags, homeDto (null while loading), the
 * three lead DTOs, leadPopDisplayFlag and the inherited internal web view flag. From that state
 * each builder picks visibility, images and listeners, so changing any of these fields changes
 * what the next rebuild shows.
 */
package com.renralia.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.renralia.activity.dialog.VLCommonWebSiteDialog;
import com.renralia.activity.listener.VLCommonClickDialogListener;
import com.renralia.activity.listener.VLCommonClickMoveListener;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.listener.VLHomeClickCampaignListener;
import com.renralia.activity.listener.VLHomeClickMoveExtraListener;
import com.renralia.activity.listener.VLHomeClickNewsListener;
import com.renralia.activity.listener.VLHomeClickNextStoryListener;
import com.renralia.activity.listener.VLHomeClickPopCloseListener;
import com.renralia.activity.listener.VLHomeClickTutorialPrologueListener;
import com.renralia.activity.listener.VLHomeClickTutorialSkipListener;
import com.renralia.activity.listener.VLHomeClickTutorialStoryListener;
import com.renralia.activity.task.VLHomeCreateTask;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLCgi;
import com.renralia.define.VLResource;
import com.renralia.define.VLSound;
import com.renralia.define.VLUrl;
import com.renralia.define.VLView;
import com.renralia.dto.VLHomeDto;
import com.renralia.dto.VLHomeLeadDto;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewImageDto;
import com.renralia.dto.VLViewTextDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.function.FuncBuyRoute;
import com.renralia.function.FuncNewBadge;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLImageUtil;
import com.renralia.util.VLIsAppUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class VLHomeActivity extends AbstractVLActivity
{
    /**
     * Home data from the create task. It stays null until setHomeDto runs, and most builders treat
     * null as "still loading" and hide their widget.
     */
    private VLHomeDto homeDto;

    /** 広告情報. */
    private VLHomeLeadDto leadNewDto;
    /**
     * Lead for the lower link slot. Null hides that slot, and it is only assigned when setLeadDto
     * receives the matching subclass id.
     */
    private VLHomeLeadDto leadOldDto;

    /** ポップアップ広告フラグ. */
    private boolean leadPopDisplayFlag;
    /**
     * Popup lead. Once set it is never cleared, so the popup image, link and close button keep
     * showing it after closePopupBanner. Only leadPopDisplayFlag goes back to false, and that flag
     * alone drives the popup container.
     */
    private VLHomeLeadDto leadPopDto;

    /** ニュースのNewバッジ. */
    private ImageView newBadgeIconNews = null;

    /** 応援シナリオのNewバッジ. */
    private ImageView newBadgeIconCampaign = null;

    // ViewDtoリスト作成(ボタンなど画面で使う要素を設置する)
    protected List<VLViewDto> getViewDtoList()
    {
        // Builds a new list on every call, in a fixed order. Each entry comes from a builder that
        // reads the current fields, so a call made before and a call made after setHomeDto produce
        // different DTOs.
        List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
        // 背景
        viewDtoList.add(createImageBackGround());
        // ----------
        // チュートリアル
        viewDtoList.add(createImageTutorial());
        // ----------
        // チュートリアル_プロローグ
        viewDtoList.add(createButtonTutorialPrologue());
        // チュートリアル_フリー
        viewDtoList.add(createButtonTutorialFree());
        // チュートリアル_ストーリー選択
        viewDtoList.add(createButtonTutorialStory());
        // チュートリアルスキップ
        viewDtoList.add(createButtonTutorialSkip());
        // ストーリー選択
        viewDtoList.add(createButtonStory());
        // サブストーリー選択
        viewDtoList.add(createButtonSubStory());
        // サブ準備中画像
        viewDtoList.add(createButtonSubStoryComingSoon());
        // ----------
        // 次へボタン
        viewDtoList.add(createButtonNext());
        // ----------
        // ニュース
        viewDtoList.add(createButtonNews());
        // 設定
        viewDtoList.add(createButtonHelpSetting());
        // リンク上部
        viewDtoList.add(createButtonEachLinkNew());
        // リンク下部
        viewDtoList.add(createButtonEachLinkOld());
        // 広告ポップアップ開始
        viewDtoList.add(createBannerPopUp());
        // ポップアップ広告
        viewDtoList.add(createImageEachLinkPop());
        // ポップアップ広告
        viewDtoList.add(createButtonEachLinkPop());
        // キャンペーン
        viewDtoList.add(createButtonCampaign());
        // ポップアップ広告閉じる
        viewDtoList.add(createButtonPopUpClose());
        // シナリオタイトル
        viewDtoList.add(createTextNext());

        // ----------
        if (getButtonFacebookId() != 0) {
            // Facebook
            viewDtoList.add(createButtonFacebook());
        }
        // The Facebook entry is only added when a subclass returns a non-zero id. The base hook
        // returns 0, so by default the list has no Facebook entry.
        return viewDtoList;
    }

    /**
     * Builds a fresh DTO on each call and keeps no cached instance.
     */
    protected VLInternalWebViewDto getInternalWebViewDto()
    {
        return createInternalWebView();
    }

    /**
     * The task is started before resetPreference runs. It fetches data asynchronously, so the
     * screen data arrives later through setHomeDto and setLeadDto, while the preference reset
     * happens at once.
     */
    public void create(Bundle savedInstanceState)
    {
        // 必要なデータを非同期で取得し、画面構築処理を行う
        new VLHomeCreateTask(this).execute();

        // プリファレンスの初期化
        resetPreference();
    }

    /**
     * 画面破棄時の処理
     */
    public void destroy()
    {

        // Newバッジ解放
        FuncNewBadge.cleanupView(newBadgeIconNews);
        // Both badge fields stay null when createButtonNewBadge ran during the tutorial, so either
        // argument may be null here.
        FuncNewBadge.cleanupView(newBadgeIconCampaign);
    }

    // まずはAPIの実装
    /**
     * ニュース一覧表示.
     */
    public void dispNews()
    {
        // The news flag is still true when closePopupBanner calls this method, so in that case the
        // badge is neither saved nor hidden. The badge is only cleared when the user opens news
        // directly, which is when the flag is false.
        if (!VLWebViewPref.isNewsDisplayFlag()) {
            // Null during the tutorial.
            if (newBadgeIconNews != null) {
                // NewBadgeフラグを保存
                FuncNewBadge.saveNewBadgeFlg(FuncNewBadge.NEW_BADGE_TYPE_NEWS);
                // ニュースのNewバッジを非表示
                newBadgeIconNews.setVisibility(View.INVISIBLE);
            }
        }

        // プリファレンスにURLを保存
        VLWebViewPref.setInternalWebViewUrl(getNewsCgi().getUrlWithParam());

        // 内部WEBビューを表示
        setInternalWebViewDisplayFlag(true);
    }

    /**
     * 応援シナリオ一覧表示.
     */
    public void dispCampaign()
    {
        // Unlike news, this does not depend on the news display flag. It is null during the
        // tutorial.
        if (newBadgeIconCampaign != null) {
            // NewBadgeフラグを保存
            FuncNewBadge.saveNewBadgeFlg(FuncNewBadge.NEW_BADGE_TYPE_CAMPAIGN);
            // キャンペーンのNewバッジを非表示
            newBadgeIconCampaign.setVisibility(View.INVISIBLE);
        }

        // プリファレンスにURLを保存
        VLWebViewPref.setInternalWebViewUrl(VLCgi.VIEW_CAMPAIGN.getUrlWithParam());

        // 内部WEBビューを表示
        setInternalWebViewDisplayFlag(true);
    }

    /**
     * ポップアップ広告を閉じた時に呼び出されるメソッド.
     */
    public void closePopupBanner()
    {
        // フラグを更新する
        leadPopDisplayFlag = false;

        // 内部Webビューの場合
        if (VLWebViewPref.isNewsDisplayFlag()) {
            // ニュース表示
            dispNews();
            // フラグを戻す
            VLWebViewPref.setNewsDisplayFlag(false);
        } else {
            // No pending news view, so closing the popup only rebuilds the screen. Now that
            // leadPopDisplayFlag is false, the builders attach their click listeners again.
            refresh();
        }
    }

    /**
     * ホーム情報Dtoを設定し、画面の再構築を行う
     */
    public void setHomeDto(VLHomeDto homeDto)
    {
        this.homeDto = homeDto;
        // Calls equals on the season id itself, so homeDto must carry a non-null season id. If it
        // matches the EXTRA season resource, the season is stored as the play season. Otherwise
        // the story type id is stored for the story select screen.
        if (homeDto.getSeasonId().equals(VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID))) {
            // EXTRAシナリオ
            VLPlayPref.setSeasonId(homeDto.getSeasonId());
        } else {
            // ストーリー画面において現在選択しているストーリータイプ
            VLStorySelectPref.setGstoryTypeId(homeDto.getGstoryTypeId());
        }

        // Runs after the preferences are written, so anything that reads them during the rebuild
        // sees the new season or story type.
        refresh();
    }

    /**
     * 広告情報Dtoを設定し、画面の再構築を行う
     */
    public void setLeadDto(VLHomeLeadDto leadDto)
    {
        // 広告情報を表示するボタン(上部/下部/ポップアップ)

        int id = leadDto.getId();
        // 上部広告の場合
        if (id == getButtonEachLinkNewId()) {
            // A lead goes into a slot by comparing its id with the three subclass ids in turn:
            // upper slot, then lower slot, then popup. An id that matches none of them is dropped,
            // but refresh still runs.
            leadNewDto = leadDto;

        } else
            // 下部広告の場合
            if (id == getButtonEachLinkOldId()) {
                // Replaces any lead stored earlier for the lower slot. If the same slot receives
                // two leads, the later one wins.
                leadOldDto = leadDto;

            } else
                // ポップアップ広告の場合
                if (id == getButtonEachLinkPopId()) {
                    // Storing a popup lead also raises the display flag. On the next rebuild, most
                    // buttons then show without listeners until the popup is closed.
                    leadPopDto = leadDto;
                    leadPopDisplayFlag = true;
                }

        refresh();
    }

    // ----------
    private VLViewImageDto createImageBackGround()
    {
        // The background is the only builder here with no tutorial check. It is always visible and
        // only switches drawable depending on whether home data has loaded.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageBackGroundId());
        // 描画中
        if (homeDto == null) {
            // A loading background is shown until setHomeDto stores the data.
            imageDto.setDrawable(getImageBackGroundLoadingDrawable());
        }
        // 描画済み
        else {
            imageDto.setDrawable(getImageBackGroundDrawable());
        }
        return imageDto;
    }

    // チュートリアル
    private VLViewImageDto createImageTutorial()
    {
        VLViewImageDto imageDto = new VLViewImageDto();
        // Visibility depends only on the overall tutorial flag, while the drawable depends on
        // which tutorial step flag is set.
        imageDto.setId(getImageTutorialId());
        // 非表示
        if (!isTutorial()) {
            imageDto.invisible();
        } else {
            // The prologue step is checked first, so it wins if both step flags are set. If
            // neither is set, the image is made visible with no drawable assigned here.
            if (VLTutorialPref.isTutorialHomePrologueFlag()) {
                imageDto.setDrawable(getImageTutorialPrologueDrawable());
            } else
                if (VLTutorialPref.isTutorialHomeStoryFlag()) {
                    imageDto.setDrawable(getImageTutorialStoryDrawable());
                }
            // 表示
            imageDto.visible();
        }

        return imageDto;
    }

    // チュートリアル_プロローグ
    private VLViewButtonDto createButtonTutorialPrologue()
    {
        // The drawable and the glow animation drawable are set in every case. Only visibility, the
        // animation and the listeners depend on the tutorial step and on loading.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonTutorialPrologueId());
        // 通常ボタン
        buttonDto.setDrawable(getButtonTutorialPrologueDrawable());
        // 光ボタン
        buttonDto.setAnimationDrawable(getButtonTutorialPrologueAnimationDrawable());
        // 非表示
        if (!VLTutorialPref.isTutorialHomePrologueFlag()) {
            buttonDto.invisible();
        } else {
            if (homeDto == null) {
                // Stays hidden until home data arrives, because the click listener below needs
                // homeDto.
                buttonDto.invisible();
            } else {
                // アニメーション
                buttonDto.setAnimation(getButtonTutorialPrologueAnimation());
                // リスナー
                buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                // The listener receives the homeDto that is current at build time. A later
                // setHomeDto only reaches it through a rebuild, which creates a new listener.
                buttonDto.setOnClickListener(new VLHomeClickTutorialPrologueListener(this,
                        VLSound.SE_SELECT, homeDto));
                // 表示
                buttonDto.visible();
            }
        }
        return buttonDto;
    }

    // チュートリアル_フリー
    private VLViewImageDto createButtonTutorialFree()
    {
        VLViewImageDto imageDto = new VLViewImageDto();
        // A non-clickable image that shares the prologue step condition with the prologue button,
        // so the two appear and disappear together.
        imageDto.setId(getButtonTutorialFreeId());
        imageDto.setDrawable(getButtonTutorialFreeDrawable());
        // 非表示
        if (!VLTutorialPref.isTutorialHomePrologueFlag()) {
            imageDto.invisible();
        } else {
            if (homeDto == null) {
                imageDto.invisible();
            } else {
                // アニメーション
                imageDto.setAnimation(getButtonTutorialFreeAnimation());
                // 表示
                imageDto.visible();
            }
        }

        return imageDto;
    }

    // チュートリアル_ストーリー選択
    private VLViewButtonDto createButtonTutorialStory()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonTutorialStoryId());
        buttonDto.setDrawable(getButtonTutorialStoryDrawable());
        // Depends only on the story step flag. It does not check isTutorial or homeDto, so it can
        // show before home data has loaded.
        if (!VLTutorialPref.isTutorialHomeStoryFlag()) {
            buttonDto.invisible();
        } else {
            buttonDto.setAnimation(getButtonTutorialStoryAnimation());
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            buttonDto.setOnClickListener(new VLHomeClickTutorialStoryListener(this, VLSound.SE_SELECT,
                    VLView.STORY_SELECT));
            buttonDto.visible();
        }
        return buttonDto;
    }

    // チュートリアル_スキップ
    private VLViewButtonDto createButtonTutorialSkip()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonTutorialSkipId());
        buttonDto.setDrawable(getButtonTutorialSkipDrawable());
        // Shown throughout the tutorial whatever the step or loading state, so the user can always
        // leave the tutorial.
        if (!isTutorial()) {
            buttonDto.invisible();
        } else {
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            buttonDto.setOnClickListener(new VLHomeClickTutorialSkipListener(this, VLSound.SE_SELECT));
            buttonDto.visible();
        }
        return buttonDto;
    }

    // StoryButton エクストラ追加後用
    private VLViewButtonDto createButtonStory()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonStoryId());
        buttonDto.setDrawable(getButtonStoryDrawable());

        // The checks run in order: tutorial, then loading, then open overlays, then normal. While
        // the internal web view or the popup is open, the button is drawn without listeners, so
        // taps behind the overlay do nothing.
        if (isTutorial()) {
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else if (isInternalWebViewDisplayFlag()) {
            // 内部Webビューを表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (leadPopDisplayFlag) {
            // ポップアップ広告を表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else {
            buttonDto.setAnimation(getButtonStoryAnimation());
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));

            // ユーザデータに保持されているシーズンリストのサイズを取得する
            int seasonCount = VLUserPref.getSeasonCount();

            if (seasonCount > 1) {
                // サブ
                // シーズン選択画面へ
                buttonDto.setOnClickListener(
                        new VLCommonClickMoveListener(this, VLSound.SE_SELECT, VLView.SEASON_SELECT));
            } else {
                // メイン
                // ストーリー画面へ
                buttonDto.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.SE_SELECT,
                        VLView.STORY_SELECT));
            }

            // 表示
            buttonDto.visible();
        }
        return buttonDto;
    }

    /**
     * Hidden during the tutorial and while loading. The ON/OFF drawable is chosen before the
     * overlay checks so the look stays the same while an overlay is open.
     */
    private VLViewButtonDto createButtonSubStory()

    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonSubStoryId());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else {
            // ボタンの状態
            if (homeDto.isExtraDisplayFlag()) {
                buttonDto.setDrawable(getButtonSubStoryOnDrawable());
            } else {
                buttonDto.setDrawable(getButtonSubStoryOffDrawable());
            }

            if (isInternalWebViewDisplayFlag()) {
                // 内部Webビューを表示している場合
                // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
                buttonDto.visible();
            } else if (leadPopDisplayFlag) {
                // ポップアップ広告を表示している場合
                // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
                buttonDto.visible();
            } else {
                // The animation is applied whenever no overlay is open. Listeners are only added
                // when both the extra display flag and the app's extra release flag are true, so
                // otherwise the button shows but cannot be tapped.
                buttonDto.setAnimation(getButtonSubStoryAnimation());

                // EXTRAの状態から画面遷移
                if (homeDto.isExtraDisplayFlag() && VLKoiApp.getContext().isExtraReleaseFlag()) {
                    buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
                    buttonDto.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.SE_SELECT, VLView.EXTRA_SELECT));
                }
                // 表示
                buttonDto.visible();
            }

        }
        return buttonDto;
    }

    // 準備中画像
    private VLViewImageDto createButtonSubStoryComingSoon()
    {
        // Uses the same condition as the sub story listeners, in inverse. The placeholder shows
        // exactly when a loaded, non-tutorial sub story button has no click target, and it ignores
        // the overlays.
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getButtonSubStoryComingSoonId());
        imageDto.setDrawable(getButtonSubStoryComingSoonDrawable());
        if (isTutorial()) {
            // 非表示
            imageDto.invisible();
        } else if (homeDto == null) {
            imageDto.invisible();
        } else {
            // EXTRAの状態から画面遷移
            if (homeDto.isExtraDisplayFlag() && VLKoiApp.getContext().isExtraReleaseFlag()) {
                // 非表示
                imageDto.invisible();
            } else {
                // 表示
                imageDto.visible();
            }
        }
        return imageDto;
    }

    // NextButton
    private VLViewButtonDto createButtonNext()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonNextId());
        buttonDto.setDrawable(getButtonNextDrawable());
        // The glow animation drawable is only attached when a scenario exists. Visibility is
        // decided separately below.
        if (hasNextScenario()) {
            buttonDto.setAnimationDrawable(getButtonNextAnimationDrawable());
        }
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else if (isInternalWebViewDisplayFlag()) {
            // 内部Webビューを表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (leadPopDisplayFlag) {
            // ポップアップ広告を表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (!hasNextScenario()) {
            // 次のシナリオがない場合
            // グレーアウトした画像の適用
            buttonDto.setBitmap(VLImageUtil.getGrayoutButtonBitmap(VLImageUtil.getBitmap(getButtonNextDrawable())));
            // 表示
            buttonDto.visible();
        } else {
            buttonDto.setAnimation(getButtonNextAnimation());
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));

            // 次のシナリオがある場合
            // EXTRAシナリオかつストーリー開始フラグが立っていない場合
            if (homeDto.getSeasonId().equals(VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID))
                    && !homeDto.isStartStoryFlag()) {
                // エクストラシナリオ
                buttonDto.setOnClickListener(new VLHomeClickMoveExtraListener(this, VLSound.SE_SELECT,
                        VLView.EXTRA_SELECT, homeDto.getGstoryTypeId()));
            } else {
                // ドラマシナリオ
                buttonDto.setOnClickListener(new VLHomeClickNextStoryListener(this, VLSound.SE_SELECT, homeDto));
            }
            // 表示
            buttonDto.visible();
        }
        return buttonDto;
    }

    // NextScenarioText
    private VLViewTextDto createTextNext()
    {
        // Unlike the buttons, the title ignores the overlays. It shows whenever a loaded,
        // non-tutorial home has a next scenario.
        VLViewTextDto textDto = new VLViewTextDto();
        textDto.setId(getTextNextId());
        if (isTutorial()) {
            // 非表示
            textDto.invisible();
        } else if (homeDto == null) {
            textDto.invisible();
        } else if (!hasNextScenario()) {
            textDto.invisible();
        } else {
            // テキストの設定
            textDto.setText(homeDto.getScenarioName());
            // 表示
            textDto.visible();
        }
        return textDto;
    }

    // 設定/ヘルプ
    private VLViewButtonDto createButtonHelpSetting()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        // Follows the same tutorial, loading, overlay and normal order as the story button. In the
        // normal case a tap moves to the setting view.
        buttonDto.setId(getButtonSettingId());
        buttonDto.setDrawable(getButtonSettingDrawable());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else if (isInternalWebViewDisplayFlag()) {
            // 内部Webビューを表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (leadPopDisplayFlag) {
            // ポップアップ広告を表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else {
            buttonDto.setAnimation(getButtonSettingAnimation());
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));

            buttonDto.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.SE_SELECT, VLView.SETTING));
            // 表示
            buttonDto.visible();
        }
        return buttonDto;
    }

    /** ニュース */
    private VLViewButtonDto createButtonNews()
    {
        // The image is given by file name rather than by drawable resource, unlike most buttons
        // here.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonNewsId());
        buttonDto.setFileName(getButtonNewsFileName());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else if (isInternalWebViewDisplayFlag()) {
            // 内部Webビューを表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (leadPopDisplayFlag) {
            // ポップアップ広告を表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else {
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            buttonDto.setOnClickListener(new VLHomeClickNewsListener(this, VLSound.SE_SELECT));
            // 表示
            buttonDto.visible();
        }

        return buttonDto;
    }

    /** 応援シナリオ */
    private VLViewButtonDto createButtonCampaign()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        // Adds one more gate before the overlay checks: the home data's campaign display flag must
        // be on, or the button stays hidden.
        buttonDto.setId(getButtonEventId());
        buttonDto.setFileName(getButtonEventFileName());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else if (!homeDto.isCampaignDisplayFlag()) {
            // キャンペーン表示フラグがOFF
            buttonDto.invisible();
        } else if (isInternalWebViewDisplayFlag()) {
            // 内部Webビューを表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (leadPopDisplayFlag) {
            // ポップアップ広告を表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else {
            // The campaign listener leads to dispCampaign, which clears the campaign badge and
            // opens the internal web view.
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            buttonDto.setOnClickListener(new VLHomeClickCampaignListener(this, VLSound.SE_SELECT));

        }

        return buttonDto;
    }

    /** Facebook */
    private VLViewButtonDto createButtonFacebook()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonFacebookId());
        buttonDto.setDrawable(getButtonFacebookDrawable());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (homeDto == null) {
            buttonDto.invisible();
        } else if (isInternalWebViewDisplayFlag()) {
            // 内部Webビューを表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else if (leadPopDisplayFlag) {
            // ポップアップ広告を表示している場合
            // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
            buttonDto.visible();
        } else {
            buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
            // isApp returns an activity name or null. Null means the Facebook app is not
            // installed, so the dialog opens the website; otherwise it uses the app start URL.
            String activityName = VLIsAppUtil.isApp("com.facebook.katana", getPackageManager());
            // 表示
            if (activityName == null) {
                // ブラウザでfacebookの公式サイトを開く
                buttonDto.setOnClickListener(new VLCommonClickDialogListener(this, VLSound.SE_SELECT,
                        new VLCommonWebSiteDialog(this, VLUrl.FACEBOOK)));
            } else {
                // facebookアプリを開く
                buttonDto.setOnClickListener(new VLCommonClickDialogListener(this, VLSound.SE_SELECT,
                        new VLCommonWebSiteDialog(this, VLUrl.START_FACEBOOK_APP)));
            }

            buttonDto.visible();
        }
        return buttonDto;
    }

    /** リンク上部 */
    private VLViewButtonDto createButtonEachLinkNew()
    {
        // The upper link slot does not check homeDto, so it can appear before home data arrives as
        // long as its lead has been stored.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonEachLinkNewId());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (leadNewDto == null) {
            // 非表示
            buttonDto.invisible();
        } else {
            // 広告画像適用
            buttonDto.setBitmap(leadNewDto.getBitmap());
            // 内部Webビューを表示している場合
            if (isInternalWebViewDisplayFlag()) {
                // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
                buttonDto.visible();
            } else if (leadPopDisplayFlag) {
                // ポップアップ広告を表示している場合
                // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
                buttonDto.visible();
            } else {
                // 広告リンク
                buttonDto.setOnClickListener(new VLCommonClickDialogListener(this, VLSound.SE_SELECT,
                        new VLCommonWebSiteDialog(this, leadNewDto.getLeadUrl())));
            }
        }
        return buttonDto;
    }

    /** リンク下部 */
    private VLViewButtonDto createButtonEachLinkOld()
    {
        // Mirrors the upper slot but reads leadOldDto. Both slots take their image from the lead's
        // bitmap and open the lead URL in a website dialog.
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonEachLinkOldId());
        if (isTutorial()) {
            // 非表示
            buttonDto.invisible();
        } else if (leadOldDto == null) {
            // 非表示
            buttonDto.invisible();
        } else {
            // 広告画像適用
            buttonDto.setBitmap(leadOldDto.getBitmap());
            // 内部Webビューを表示している場合
            if (isInternalWebViewDisplayFlag()) {
                // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
                buttonDto.visible();
            } else if (leadPopDisplayFlag) {
                // ポップアップ広告を表示している場合
                // ボタンを描画(基本的にactivityへのボタンのリスナーは不要)
                buttonDto.visible();
            } else {
                // 広告リンク
                buttonDto.setOnClickListener(new VLCommonClickDialogListener(this, VLSound.SE_SELECT,
                        new VLCommonWebSiteDialog(this, leadOldDto.getLeadUrl())));
            }
        }
        return buttonDto;
    }

    /** 広告ポップアップ表示するviewdto */
    private VLViewDto createBannerPopUp()
    {
        // Only leadPopDisplayFlag decides visibility here, not isTutorial or homeDto. The
        // container therefore follows setLeadDto and closePopupBanner directly.
        VLViewDto viewDto = new VLViewDto();
        viewDto.setId(getIncludeBannerPopUpId());
        // ポップアップ広告を表示する場合
        if (leadPopDisplayFlag) {
            viewDto.visible();
        } else {
            viewDto.invisible();
        }
        return viewDto;
    }

    /** 広告ポップアップ画像 */
    private VLViewImageDto createImageEachLinkPop()
    {
        VLViewImageDto imageDto = new VLViewImageDto();
        imageDto.setId(getImageBannerPopUpId());
        // Keyed on leadPopDto rather than the display flag, so after a close the image keeps its
        // bitmap and visible state while its container is hidden.
        if (leadPopDto == null) {
            // 非表示
            imageDto.invisible();
        } else {
            // 広告画像適用
            imageDto.setBitmap(leadPopDto.getBitmap());
            // 表示
            imageDto.visible();
        }
        return imageDto;
    }

    /** リンク広告ポップアップ */
    private VLViewButtonDto createButtonEachLinkPop()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonEachLinkPopId());
        if (leadPopDto == null) {
            // 非表示
            buttonDto.invisible();
        } else {
            // Tapping the popup opens the lead URL through the same website dialog the link slots
            // use.
            buttonDto.setOnClickListener(new VLCommonClickDialogListener(this, VLSound.SE_SELECT,
                    new VLCommonWebSiteDialog(this, leadPopDto.getLeadUrl())));
        }
        return buttonDto;
    }

    /** 広告ポップアップClose */
    private VLViewButtonDto createButtonPopUpClose()
    {
        VLViewButtonDto buttonDto = new VLViewButtonDto();
        buttonDto.setId(getButtonBannerPopUpCloseId());
        buttonDto.setDrawable(getButtonCloseDrawable());
        if (leadPopDto == null) {
            // 非表示
            buttonDto.invisible();
        } else {
            // The close listener is added whenever a popup lead exists. It leads to
            // closePopupBanner, which drops the display flag and then either opens news or
            // refreshes.
            buttonDto.setOnClickListener(new VLHomeClickPopCloseListener(this, VLSound.SE_SELECT));
        }
        return buttonDto;
    }

    /**
     * Newバッジを表示するviewの設定.
     * create後にButtonの設定とNewバッジの更新処理をする。
     */
    public void createButtonNewBadge()
    {
        // Runs after the views exist, because it looks them up by id. During the tutorial both
        // badge fields stay null, which dispNews, dispCampaign and destroy all have to allow for.
        if (!isTutorial()) {
            // ニュースのNewバッジ作成
            newBadgeIconNews = (ImageView) findViewById(getButtonNewsBadgeId());
            FuncNewBadge.createViewNews(newBadgeIconNews);

            // キャンペーンのNewバッジ(応援シナリオの画像表示用)作成
            newBadgeIconCampaign = (ImageView) findViewById(getButtonCampaignBadgeId());
            FuncNewBadge.createViewCampaign(newBadgeIconCampaign);
        }
    }

    // WebView
    private VLInternalWebViewDto createInternalWebView()
    {
        // The close button reuses the same drawable as the popup close button, so a subclass
        // change to that hook affects both.
        VLInternalWebViewDto internalWebViewDto = new VLInternalWebViewDto();
        // 内部WEBビュー
        internalWebViewDto.setId(getInternalWebViewId());
        // 内部WEBビュークローズボタン
        internalWebViewDto.setCloseButtonId(getButtonCloseId());
        internalWebViewDto.setCloseButtonDrawable(getButtonCloseDrawable());
        // WEBビュー本体
        internalWebViewDto.setWebViewDto(createWebView());
        return internalWebViewDto;
    }

    // WebViewBody
    private VLViewWebViewDto createWebView()
    {
        // Configures the web view body: vertical scroll bar on, initial focus moved downward, a
        // loading image id, and internal mode.
        VLViewWebViewDto webViewDto = new VLViewWebViewDto();
        webViewDto.setId(getWebViewId());

        // スクロールバーを表示する
        webViewDto.setVerticalScrollBarEnabled(true);
        // 受け取ったフォーカスを下方向に向ける
        webViewDto.setFocus(View.FOCUS_DOWN);
        // ローディング画像
        webViewDto.setLoadingImageId(getWebViewLoadingId());
        // 内部WEBビューの設定
        webViewDto.setInternalWebView(true);

        return webViewDto;
    }

    // Utility
    // シナリオが存在するか
    private boolean hasNextScenario()
    {
        // Requires home data plus a non-null, non-empty scenario id. For example, a loaded home
        // with scenario id "" counts as having no next scenario.
        return (homeDto != null) && (homeDto.getScenarioId() != null) && (homeDto.getScenarioId().length() > 0);
    }

    // チュートリアルフラグ
    private boolean isTutorial()
    {
        // Reads the home tutorial flag from preferences on every call, so a change there takes
        // effect at the next rebuild.
        return VLTutorialPref.isTutorialHomeFlag();
    }

    // ホーム画面のプリファレンスの初期化
    private void resetPreference()
    {
        // ストーリープリファレンスの初期化
        VLStorySelectPref.clear();
        // Runs on every create, right after the task is started. It clears story, extra and play
        // selections, sets the mail register skip flag, and clears the purchase route info.
        VLExtraSelectPref.clear();
        // 再生プリファレンスの初期化
        VLPlayPref.clear();
        // ユーザ情報プリファレンスの初期化
        VLUserPref.setMailRegisterSkipFlag(true);

        // 購入時ルート情報をクリア
        FuncBuyRoute.clearBuyRouteInfo();
    }

    // =======================================================
    // ↓子クラスで必要に応じて上書きするメソッド↓

    protected Animation getButtonTutorialPrologueAnimation()
    {
        // Default hooks return null or 0. A null animation leaves the widget without one, and the
        // setters accept whatever the hook returns.
        return null;
    }

    protected AnimationDrawable getButtonTutorialPrologueAnimationDrawable()
    {
        return null;
    }

    protected int getButtonTutorialFreeId()
    {
        // The base returns 0 as this id. A subclass that shows the free tutorial image needs to
        // supply a real id and drawable.
        return 0;
    }

    protected int getButtonTutorialFreeDrawable()
    {
        return 0;
    }

    protected Animation getButtonTutorialFreeAnimation()
    {
        return null;
    }

    protected Animation getButtonTutorialStoryAnimation()
    {
        return null;
    }

    protected Animation getButtonStoryAnimation()
    {
        return null;
    }

    protected Animation getButtonSubStoryAnimation()
    {
        return null;
    }

    // 準備中画像
    protected int getButtonSubStoryComingSoonId()
    {
        // The coming soon image also defaults to a 0 id and a 0 drawable until a subclass supplies
        // them.
        return 0;
    }

    protected int getButtonSubStoryComingSoonDrawable()
    {
        return 0;
    }

    // 「次へ」ボタンアニメーション
    protected Animation getButtonNextAnimation()
    {
        return null;
    }

    protected AnimationDrawable getButtonNextAnimationDrawable()
    {
        // With a null default, the next button gets no glow even when a next scenario exists.
        return null;
    }

    // 設定画面へのボタン
    protected Animation getButtonSettingAnimation()
    {
        return null;
    }

    // ニュース表示用CGI
    protected VLCgi getNewsCgi()
    {
        // ホーム画面のデフォルトはニュース。
        return VLCgi.VIEW_NEWS;
    }

    /** Facebook */
    protected int getButtonFacebookId()
    {
        // The base returns 0, which leaves Facebook out of the view list. A subclass must return a
        // non-zero id, and also supply the drawable below, to enable it.
        return 0;
    }

    protected int getButtonFacebookDrawable()
    {
        return 0;
    }

    // プロジェクトでResIdが異なるものは子でどうにかする。ビュー一つ一つのアニメーションなどは子で対応する。
    // =======================================================
    // ↓getXXXIdしかないViewDtoのキーだけを記述しておく↓

    // 画像(背景/タイトル)
    protected abstract int getImageBackGroundId();

    // 画像(チュートリアル)
    protected abstract int getImageTutorialId();

    // 画像(背景/タイトル) --ストーリー未選択
    protected abstract int getImageBackGroundLoadingDrawable();

    // 画像(背景/タイトル)
    protected abstract int getImageBackGroundDrawable();

    // 画像(チュートリアル) --プロローグ
    protected abstract int getImageTutorialPrologueDrawable();

    // 画像(チュートリアル) --ストーリー
    protected abstract int getImageTutorialStoryDrawable();

    // ボタン(チュートリアル) --プロローグ
    protected abstract int getButtonTutorialPrologueId();

    // ボタン(チュートリアル) --プロローグ
    protected abstract int getButtonTutorialPrologueDrawable();

    // ボタン(チュートリアル) --ストーリー
    protected abstract int getButtonTutorialStoryId();

    // ボタン(チュートリアル) --ストーリー
    protected abstract int getButtonTutorialStoryDrawable();

    // ボタン(チュートリアル) --スキップ
    protected abstract int getButtonTutorialSkipId();

    // 画像(チュートリアル) --スキップ
    protected abstract int getButtonTutorialSkipDrawable();

    // ボタン ストーリー
    protected abstract int getButtonStoryId();

    // 画像 ストーリー
    protected abstract int getButtonStoryDrawable();

    // ボタン エクストラ
    protected abstract int getButtonSubStoryId();

    // 画像 エクストラ OFF
    protected abstract int getButtonSubStoryOffDrawable();

    // 画像 エクストラ ON
    protected abstract int getButtonSubStoryOnDrawable();

    // 次へボタン
    protected abstract int getButtonNextId();

    // 次へボタン
    protected abstract int getButtonNextDrawable();

    /** 設定ボタン */
    protected abstract int getButtonSettingId();

    /** 設定 */
    protected abstract int getButtonSettingDrawable();

    /** ニュースボタン */
    protected abstract int getButtonNewsId();

    /** ニュースNewバッジ用View */
    protected abstract int getButtonNewsBadgeId();

    /** ニュースファイル名 */
    protected abstract String getButtonNewsFileName();

    /** 応援シナリオボタン */
    protected abstract int getButtonEventId();

    /** 応援シナリオNewバッジ用View */
    protected abstract int getButtonCampaignBadgeId();

    /** 応援シナリオ 項目のファイル名 */
    protected abstract String getButtonEventFileName();

    /** 広告上部 */
    public abstract int getButtonEachLinkNewId();

    /** 広告下部 */
    public abstract int getButtonEachLinkOldId();

    /** リンク広告ポップアップ */
    public abstract int getButtonEachLinkPopId();

    /** 広告ポップアップ表示するviewdto */
    protected abstract int getIncludeBannerPopUpId();

    /** 広告ポップアップ画像 */
    protected abstract int getImageBannerPopUpId();

    /** 広告ポップアップClose */
    protected abstract int getButtonBannerPopUpCloseId();

    /** 内部WEBビュー閉じるボタン */
    protected abstract int getButtonCloseId();

    /** webViewCloseボタン */
    protected abstract int getButtonCloseDrawable();

    // 内部WEBビュー
    protected abstract int getInternalWebViewId();

    // WebViewBody
    protected abstract int getWebViewId();

    // WebViewLoading
    protected abstract int getWebViewLoadingId();

    // NextScenarioText
    protected abstract int getTextNextId();
    // =======================================================

}
