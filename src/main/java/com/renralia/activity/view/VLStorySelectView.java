/*
 * Runs an abstract SurfaceView for a story select screen: a character panel that slides in from
 * the left, a horizontally scrolled genre strip, and guide and tutorial overlays. created builds
 * the draw list, places the panel and genre strip, sets the vertical scroll limit and attaches a
 * touch gesture listener that is given this view. Moves either shift a position at once and
 * redraw, or set a target (charaSelectMoveFlag, selectGenreId) that isDrawFlag moves toward by a
 * fixed step on each call until it arrives. Arrivals and tutorial or guide changes set initFlag,
 * and isDrawFlag then rebuilds the whole draw list from the current flags and preferences.
 */
package com.renralia.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.activity.listener.VLStorySelectTouchGestureListener;
import com.renralia.activity.task.VLGenreSelectTask;
import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.activity.view.object.VLCharaSelectBackGround;
import com.renralia.activity.view.object.VLCharaSelectBackGroundTitle;
import com.renralia.activity.view.object.VLCharaSelectForeGround;
import com.renralia.activity.view.object.VLCharaSelectGrayLayer;
import com.renralia.activity.view.object.VLCharaSelectGuideBackGround;
import com.renralia.activity.view.object.VLCharaSelectIcon;
import com.renralia.activity.view.object.VLCharaSelectTab;
import com.renralia.activity.view.object.VLGenreSelectBar;
import com.renralia.activity.view.object.VLGenreSelectFrame;
import com.renralia.activity.view.object.VLGenreSelectIcon;
import com.renralia.activity.view.object.VLTutorialBackGround;
import com.renralia.activity.view.object.VLTutorialGuideArrow;
import com.renralia.activity.view.object.VLTutorialGuideFinger;
import com.renralia.activity.view.object.VLTutorialSkipButton;
import com.renralia.function.FuncBuyRoute;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.util.VLLogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class VLStorySelectView extends AbstractVLSurfaceView {

    /**
     * Pixels the genre strip moves toward its snap target on each isDrawFlag call.
     */
    private static final int GENRE_MOVE_WIDTH = 40;

    /**
     * Pixels the character panel slides on each isDrawFlag call while opening or closing.
     */
    private static final int CHARA_SELECT_MOVE_WIDTH = 80;

    /**
     * Subclasses supply the image ids used to build each draw object; these getters are called
     * again on every draw list rebuild.
     */
    protected abstract int getImageCharaSelectTabDrawable();

    protected abstract int getImageCharaSelectBackGroundDrawable();

    protected abstract int getImageCharaSelectForeGroundDrawable();

    protected abstract int getImageCharaSelectBackGroundTitleDrawable();

    protected abstract int getImageCharaSelectComingSoonDrawable();

    protected abstract int getImageGenreBarDrawable();

    protected abstract int getImageGenreFrameDrawable();

    protected abstract int getImageGuideNextDrawable();

    protected abstract int getImageGuideNextFreeDrawable();

    protected abstract int getImageTutorialCharaDrawable();

    protected abstract int getImageTutorialCharaChangeDrawable();

    protected abstract int getImageTutorialGenreDrawable();

    protected abstract int getImageGlayLayer();

    protected abstract int getButtonSkipDrawable();

    protected abstract int getObjectFingerDrawable();

    protected abstract int getObjectArrowDrawable();

    /**
     * Set from the constructor's Context, so the view must be created by a VLStorySelectActivity;
     * any other Context fails the cast with ClassCastException.
     */
    private VLStorySelectActivity activity;

    /**
     * Genre icons from the latest rebuild, used to find the centred icon and each genre's snap
     * position.
     */
    private List<VLGenreSelectIcon> genreList;

    private List<IVLSurfaceViewObject> drawList;

    /**
     * Open state of the character panel; it changes at once when an open or close starts, before
     * the slide ends.
     */
    private boolean charaSelectOpenFlag;
    /**
     * Three states: null when idle, TRUE while sliding open, FALSE while sliding closed.
     */
    private Boolean charaSelectMoveFlag;
    /**
     * Horizontal panel offset, 0 when fully open and -charaSelectWidth when fully closed.
     */
    private int charaSelectStartPositionX;

    private int genreSelectStartPositionX;
    /**
     * Pending snap target for the genre strip; non-null only while a snap is in progress.
     */
    private String selectGenreId;

    /**
     * Vertical scroll offset of the character icons, kept between limitY and 0.
     */
    private int charaIconStartPositionY;
    /**
     * Lowest allowed value of charaIconStartPositionY; it stays 0 unless there are more than six
     * characters.
     */
    private int limitY;
    /**
     * Taken from the panel background's width on each rebuild of the draw list.
     */
    private int charaSelectWidth;

    /**
     * Requests a draw list rebuild on the next isDrawFlag call.
     */
    private boolean initFlag;

    public VLStorySelectView(Context context) {
        super(context);
        this.activity = (VLStorySelectActivity) context;
    }

    public VLStorySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (VLStorySelectActivity) context;
    }

    @Override
    protected void created(SurfaceHolder holder) {
        // Must run first: it sets charaSelectWidth and genreList, which the closed position and
        // getStartPositionXBySelectedGenre below depend on.
        initDrawList();

        // 初回表示時キャラ選択表示有無
        if (VLTutorialPref.isTutorialStorySelectCharaFlag()) {
            // During the character tutorial the panel starts fully open with no slide.
            this.charaSelectOpenFlag = true;
            this.charaSelectStartPositionX = 0;
        }
        else {
            this.charaSelectOpenFlag = false;
            this.charaSelectStartPositionX = -this.charaSelectWidth;
        }

        // 選択中ジャンルセット
        this.genreSelectStartPositionX = getStartPositionXBySelectedGenre(VLStorySelectPref.getGenreId());

        // ２列目以降キャラ変更時用.(有効)
        if (activity.getCharaList().size() > 6) {
            // 3の倍数の場合
            if (activity.getCharaList().size() % 3 == 0) {
                // Icons sit three per row with two rows in view, and each extra row allows 165
                // more pixels of upward scroll; 9 characters give (3 - 2) * -165 = -165.
                limitY = (activity.getCharaList().size() / 3 - 2) * -165;
            }
            else {
                // A partial last row counts as a full one: 10 characters give (10 / 3 - 1) * -165
                // = -330, and 7 give -165.
                limitY = (activity.getCharaList().size() / 3 - 1) * -165;
            }
        }

        // タッチイベントを設定
        setOnTouchListener(new VLStorySelectTouchGestureListener(activity, this));

        // 表示
        doDraw();
    }

    @Override
    protected void changed(SurfaceHolder holder, int format, int width, int height) {
        // NOP
    }

    @Override
    protected void destroyed(SurfaceHolder holder) {
        // NOP
    }

    @Override
    protected List<IVLSurfaceViewObject> getDrawList() {
        return this.drawList;
    }

    @Override
    protected boolean isDrawFlag() {

        // Both steps use |= so the panel and the genre strip each advance on every call, even when
        // the other is also moving.
        boolean flag = false;
        // キャラ選択移動
        flag |= isCharaSelectDraw();

        // ジャンル選択移動
        flag |= isGenreSelectDraw();

        // ジャンル選択チュートリアル中は常に描画
        flag = flag || VLTutorialPref.isTutorialStorySelectGenreFlag();

        // キャラ・ジャンル選択が終了した場合、描画リストを更新する
        if (this.initFlag) {
            // initFlag may have been set by the step methods just above in this same call, so an
            // arrival rebuilds the list at once.
            this.initFlag = false;
            flag = true;
            initDrawList();
        }

        return flag;
    }

    @Override
    public boolean isTouchBlock() {
        // キャラ選択が開いているまたは、キャラ移動中または、ジャンル移動中の場合
        return this.charaSelectOpenFlag || this.charaSelectMoveFlag != null
                || isGenreSelectMoveFlag();
    }

    @Override
    public boolean isWait() {
        return this.charaSelectMoveFlag != null;
    }

    public int getCharaSelectStartPositionX() {
        return charaSelectStartPositionX;
    }

    /**
     * キャラ選択表示位置を移動
     * @param moveX 移動量
     */
    public void moveCharaSelectStartPositionX(int moveX) {
        // Direct drag from the touch listener; the result is clamped to the panel's closed and
        // open bounds.
        this.charaSelectStartPositionX += moveX;

        if (this.charaSelectStartPositionX > 0) {
            this.charaSelectStartPositionX = 0;
        }
        else if (this.charaSelectStartPositionX < -this.charaSelectWidth) {
            this.charaSelectStartPositionX = -this.charaSelectWidth;
        }

        // 描画
        doDraw();
    }

    /**
     * ２列目以降用表示縦位置取得メソッド
     */
    public int getCharaIconStartPositionY() {
        return charaIconStartPositionY;
    }

    /**
     * 表示中のキャラリスト縦位置変更.
     * @param moveY 座標量
     */
    public void moveCharaIconStartPositionY(int moveY) {

        // ６キャラ以上でタッチイベント移動できるようにする.
        if (activity.getCharaList().size() < 6) {
            // With exactly six characters the method runs, but limitY is still 0, so both bounds
            // are 0 and the offset stays at 0.
            return;
        }

        this.charaIconStartPositionY += moveY;

        if (this.charaIconStartPositionY > 0) {
            this.charaIconStartPositionY = 0;
        }
        else if (this.charaIconStartPositionY < limitY) {
            this.charaIconStartPositionY = limitY;
        }

        // 描画
        doDraw();
    }

    public int getGenreSelectStartPositionX() {
        return genreSelectStartPositionX;
    }

    /**
     * ジャンル選択の表示位置を変更する
     * @param moveX 移動量
     */
    public void moveGenreSelectStartPositionX(int moveX) {
        // No clamping here; the strip may be dragged past its ends, and setGenreId later snaps it
        // to an icon.
        this.genreSelectStartPositionX += moveX;

        // チュートリアル中の場合は表示させない
        if (!VLTutorialPref.isTutorialStorySelectGenreFlag()) {
            // During the genre tutorial isDrawFlag already returns true on every call, so no draw
            // is triggered here.
            doDraw();
        }
    }

    public boolean isCharaSelectOpenFlag() {
        return charaSelectOpenFlag;
    }

    public Boolean isCharaSelectMoveFlag() {
        return charaSelectMoveFlag;
    }

    /**
     * キャラセレクト開閉フラグをON/OFFに設定し、移動フラグを設定する
     * @param flag キャラセレクト開閉フラグ
     */
    public void setCharaSelectOpenFlag(boolean flag) {
        // The same value becomes the slide direction, so isCharaSelectDraw starts animating toward
        // open (true) or closed (false).
        this.charaSelectOpenFlag = flag;
        this.charaSelectMoveFlag = flag;
    }

    /**
     * キャラセレクトの距離に近い位置合わせ処理
     * @param touchPointX 現在のX位置
     */
    public void setCharaSelectOpenFlagToNearSide(int touchPointX) {
        // Snaps to whichever side is nearer; with a width of 600, x = 301 opens and x = 300
        // closes.
        if (touchPointX > this.charaSelectWidth / 2) {
            setCharaSelectOpenFlag(true);
        }
        else {
            setCharaSelectOpenFlag(false);
        }
    }

    public boolean isGenreSelectMoveFlag() {
        return this.selectGenreId != null;
    }

    /**
     * キャラ変更処理
     * @param charaId キャラID
     */
    public void setCharaId(String charaId) {
        // キャラセレクトを閉じる
        setCharaSelectOpenFlag(false);
        // The panel starts closing before the activity changes the character.
        activity.setCharaId(charaId);
        // キャラ変更チュートリアル中の場合はフラグを落とす
        if (VLTutorialPref.isTutorialStorySelectCharaFlag()) {
            VLTutorialPref.offTutorialStorySelectCharaFlag();
            // The tutorial overlay is removed by the rebuild that initFlag triggers.
            this.initFlag = true;
        }
    }

    /**
     * ジャンルID変更処理.中心にあるものを取得する
     */
    public void setGenreId() {

        // If no icon is found at the centre, selectGenreId is left as it was and no new snap
        // starts.
        VLGenreSelectIcon centerGenreSelectIcon = VLGenreSelectIcon.getCenterIcon(genreList, this.genreSelectStartPositionX);
        if (centerGenreSelectIcon != null) {
            this.selectGenreId = centerGenreSelectIcon.getGenreId();
        }
    }

    /**
     * ジャンルID変更処理/対象のジャンルIDを指定
     * @param genreId ジャンルID
     */
    public void setGenreId(String genreId) {
        // Sets the snap target directly; isGenreSelectDraw then moves the strip to it and starts
        // the genre task.
        this.selectGenreId = genreId;
    }

    /**
     * チュートリアルを飛ばす
     */
    public void skipTutorial() {
        VLTutorialPref.offTutorial();
        // The draw list is rebuilt after the activity refresh, on the next isDrawFlag call.
        activity.refresh();
        initFlag = true;
    }

    /**
     * ガイド表示を終了する
     */
    public void finishGuide() {
        VLStorySelectPref.setPromotionAfterFlag(false);
        VLStorySelectPref.setNextFreePlayFlag(false);
        this.initFlag = true;
    }

    /**
     * 描画リスト初期化処理
     */
    private void initDrawList() {
        // A new list is built and swapped in whole, so the old list is never changed while in use.
        List<IVLSurfaceViewObject> drawList = new ArrayList<IVLSurfaceViewObject>();
        drawList.addAll(createGenreSelectDrawList());
        drawList.addAll(createCharaSelectDrawList());
        drawList.addAll(createGuideDrawList());
        drawList.addAll(createTutorialDrawList());
        this.drawList = drawList;
    }

    /**
     * キャラ選択描画リスト作成処理
     * @return 作成リスト
     */
    private List<IVLSurfaceViewObject> createCharaSelectDrawList() {

        List<IVLSurfaceViewObject> drawList = new ArrayList<IVLSurfaceViewObject>();

        // キャラ選択が開かれているまたは移動している場合
        if (this.charaSelectOpenFlag || this.charaSelectMoveFlag != null) {
            // チュートリアル中以外の場合、グレーレイヤーを表示する
            if (!VLTutorialPref.isTutorialStorySelectFlag()) {
                drawList.add(new VLCharaSelectGrayLayer(getImageGlayLayer()));
            }
        }

        drawList.add(new VLCharaSelectTab(this, getImageCharaSelectTabDrawable()));

        VLCharaSelectBackGround charaSelectBg = new VLCharaSelectBackGround(this, getImageCharaSelectBackGroundDrawable());
        // The width is read on every rebuild, so the slide bounds follow the current background
        // image.
        this.charaSelectWidth = charaSelectBg.getWidth();
        drawList.add(charaSelectBg);

        drawList.add(new VLCharaSelectForeGround(this, getImageCharaSelectForeGroundDrawable()));

        drawList.addAll(VLCharaSelectIcon.createIconList(this, activity.getCharaList(), getImageCharaSelectComingSoonDrawable()));
        VLCharaSelectBackGroundTitle charaSelectBgTitle = new VLCharaSelectBackGroundTitle(this, getImageCharaSelectBackGroundTitleDrawable());

        drawList.add(charaSelectBgTitle);

        return drawList;
    }

    /**
     * ジャンル選択描画リスト作成処理
     * @return 作成リスト
     */
    private List<IVLSurfaceViewObject> createGenreSelectDrawList() {

        List<IVLSurfaceViewObject> drawList = new ArrayList<IVLSurfaceViewObject>();

        drawList.add(new VLGenreSelectBar(this, getImageGenreBarDrawable()));
        // Kept in the field so centring and snap position lookups use the same icons that are
        // drawn.
        this.genreList = VLGenreSelectIcon.createIconList(this, activity.getGenreList());
        drawList.addAll(genreList);
        drawList.add(new VLGenreSelectFrame(getImageGenreFrameDrawable()));

        return drawList;
    }

    /**
     * ガイド描画リスト作成処理
     * @return 作成リスト
     */
    private List<IVLSurfaceViewObject> createGuideDrawList() {
        List<IVLSurfaceViewObject> drawList = new ArrayList<IVLSurfaceViewObject>();

        if (VLStorySelectPref.isPromotionAfterFlag()) {
            drawList.add(new VLCharaSelectGuideBackGround(getImageGuideNextDrawable()));
            // This runs on every rebuild while the flag stays set, so the route is added each
            // time; if both guide flags are set, both overlays are shown and it is added twice.
            FuncBuyRoute.addBuyRouteInfo(FuncBuyRoute.FREE_STORY_ROUTE);
        }

        if (VLStorySelectPref.isNextFreePlayFlag()) {
            drawList.add(new VLCharaSelectGuideBackGround(getImageGuideNextFreeDrawable()));
            FuncBuyRoute.addBuyRouteInfo(FuncBuyRoute.FREE_STORY_ROUTE);
        }

        return drawList;
    }

    /**
     * チュートリアル描画リスト作成処理
     * @return 作成リスト
     */
    private List<IVLSurfaceViewObject> createTutorialDrawList() {
        List<IVLSurfaceViewObject> drawList = new ArrayList<IVLSurfaceViewObject>();

        // キャラ選択チュートリアル
        if (VLTutorialPref.isTutorialStorySelectCharaFlag()) {
            drawList.add(new VLTutorialBackGround(getImageTutorialCharaDrawable()));
            drawList.add(new VLTutorialSkipButton(getButtonSkipDrawable()));
        }
        // ジャンル選択チュートリアル
        else if (VLTutorialPref.isTutorialStorySelectGenreFlag()) {
            drawList.add(new VLTutorialBackGround(getImageTutorialGenreDrawable()));
            drawList.add(new VLTutorialGuideArrow(getObjectArrowDrawable()));
            // キャラ選択が開いておらず、移動中でもない場合に表示する
            if (!this.charaSelectOpenFlag && this.charaSelectMoveFlag == null ) {
                // The finger hint is hidden while the panel is open or sliding, since the panel
                // covers the genre strip.
                drawList.add(new VLTutorialGuideFinger(getObjectFingerDrawable()));
            }
            drawList.add(new VLTutorialSkipButton(getButtonSkipDrawable()));
        }

        return drawList;
    }

    /**
     * キャラ選択移動判定を行う
     * @return true:移動中である場合
     */
    private boolean isCharaSelectDraw() {

        boolean isDraw = false;

        // キャラ選択が移動中である場合
        if (this.charaSelectMoveFlag != null) {

            VLLogUtil.logD("charaSelectMoveFlag : ", this.charaSelectMoveFlag);
            // 開く場合
            if (this.charaSelectMoveFlag) {
                // Opening from -400 with a width of 400 goes -320, -240, -160, -80, then snaps to
                // 0 on the fifth call.
                if (this.charaSelectStartPositionX + CHARA_SELECT_MOVE_WIDTH < 0) {
                        this.charaSelectStartPositionX += CHARA_SELECT_MOVE_WIDTH;
                }
                else {
                    this.charaSelectStartPositionX = 0;
                    // Draws the final position before the flag is cleared, so the rebuild that
                    // follows starts from the settled panel.
                    doDraw();

                    this.charaSelectMoveFlag = null;

                    // 描画リスト更新
                    this.initFlag = true;
                }
            }
            // 閉じる場合
            else {
                // Closing stops one step early and snaps, so the offset never goes past
                // -charaSelectWidth.
                if (this.charaSelectStartPositionX - CHARA_SELECT_MOVE_WIDTH > -this.charaSelectWidth) {
                    this.charaSelectStartPositionX -= CHARA_SELECT_MOVE_WIDTH;
                }
                else {
                    this.charaSelectStartPositionX = -this.charaSelectWidth;
                    doDraw();

                    this.charaSelectMoveFlag = null;

                    // 描画リスト更新
                    this.initFlag = true;
                }
            }

            // Returns true on every step, the final snap included.
            isDraw = true;
        }

        return isDraw;
    }

    /**
     * ジャンル選択移動判定を行う
     * @return true:移動中である場合
     */
    private boolean isGenreSelectDraw() {

        boolean isDraw = false;

        // ジャンル選択移動がある場合
        if (this.selectGenreId != null) {

            int nowStartPositionX = getStartPositionXBySelectedGenre(this.selectGenreId);

            // 選択ジャンル位置との差が移動幅より大きい場合
            if ((this.genreSelectStartPositionX - nowStartPositionX) > GENRE_MOVE_WIDTH) {
                this.genreSelectStartPositionX -= GENRE_MOVE_WIDTH;
                isDraw = true;
            }
            // 選択ジャンル位置との差が移動幅より小さい場合
            else if ((this.genreSelectStartPositionX - nowStartPositionX) < -GENRE_MOVE_WIDTH) {
                this.genreSelectStartPositionX += GENRE_MOVE_WIDTH;
                isDraw = true;
            }
            // 選択位置に到達した場合
            else {
                // The final snap draws directly, because this call returns false once the target
                // is reached.
                if ((this.genreSelectStartPositionX - nowStartPositionX) != 0) {
                    this.genreSelectStartPositionX = nowStartPositionX;
                    doDraw();
                }

                // ジャンル選択チュートリアル中にジャンルが変更された場合
                if (VLTutorialPref.isTutorialStorySelectGenreFlag()) {
                    // VLStorySelectPref.getGenreId() = ジャンル変更前の選択IDを保持している
                    // this.selectGenreId = 変更後のジャンルID
                    if (!VLStorySelectPref.getGenreId().equals(this.selectGenreId)) {
                        VLTutorialPref.offTutorialStorySelectGenreFlag();
                        // 更新処理
                        this.initFlag = true;
                    }
                }
                // The task runs once on each arrival, even if the genre has not changed.
                new VLGenreSelectTask(activity, this.selectGenreId).execute();

                // Clearing the target ends the snap, which unblocks touch through isTouchBlock.
                this.selectGenreId = null;
            }

        }

        return isDraw;
    }

    /**
     * Linear search for the first icon with this id; it returns 0 when none matches, so an unknown
     * id snaps the strip to 0. genreList must already be built.
     */
    private int getStartPositionXBySelectedGenre(String genreId) {
        for (VLGenreSelectIcon genre: this.genreList) {
            if (genre.getGenreId().equals(genreId)) {
                return genre.getStartPositionX();
            }
        }
        return 0;
    }
}
