/*
 * Draws the extra-story selection screen on a surface view, switching between a sideways-scrolling
 * list of the stories in the selected genre and a detail view for one story. created builds the
 * fixed objects and the first draw list, and isDrawFlag rebuilds the list whenever the detail flag
 * or genre stored in VLExtraSelectPref changes. The drawn objects call the press handlers, which
 * play a sound, store the choice in preferences and pass navigation to the activity. Subclasses
 * supply every drawable resource ID through the abstract getters. The field objects must exist
 * before initDrawList runs, since it adds them to the list.
 */
package com.renralia.activity.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.renralia.activity.VLExtraSelectActivity;
import com.renralia.activity.dialog.VLCommonBillingDialog;
import com.renralia.activity.listener.VLCommonTouchGestureListener;
import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.activity.view.object.VLCommonHomeButton;
import com.renralia.activity.view.object.VLExtraSelectAlbumButton;
import com.renralia.activity.view.object.VLExtraSelectBackButton;
import com.renralia.activity.view.object.VLExtraSelectBackGround;
import com.renralia.activity.view.object.VLExtraSelectBuyButton;
import com.renralia.activity.view.object.VLExtraSelectDetail;
import com.renralia.activity.view.object.VLExtraSelectDetailBuyButton;
import com.renralia.activity.view.object.VLExtraSelectDetailFreeStoryButton;
import com.renralia.activity.view.object.VLExtraSelectDigest;
import com.renralia.activity.view.object.VLExtraSelectGuideBackGround;
import com.renralia.activity.view.object.VLExtraSelectIcon;
import com.renralia.activity.view.object.VLExtraSelectIconPaid;
import com.renralia.activity.view.object.VLExtraSelectItemPrice;
import com.renralia.activity.view.object.VLExtraSelectObject;
import com.renralia.activity.view.object.VLExtraSelectRank;
import com.renralia.activity.view.object.VLExtraSelectShadeoff;
import com.renralia.billing.BillingUtil;
import com.renralia.define.VLCgi;
import com.renralia.define.VLExtraGenre;
import com.renralia.define.VLLanguage;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLBillingDto;
import com.renralia.dto.VLExtraSelectStoryDto;
import com.renralia.function.FuncBuyRoute;
import com.renralia.g.koyoi.en.application.adjust.ApiAdjust;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class VLExtraSelectView extends AbstractVLSurfaceView {
    private VLExtraSelectActivity activity;
    private List<IVLSurfaceViewObject> drawList;
    /**
     * Set only by moveToHome; once true, isDrawFlag returns false for good, so no further redraws
     * are requested.
     */
    private boolean finishFlag;
    /**
     * Last detail flag value seen, compared in isDrawFlag to detect a switch between list and
     * detail.
     */
    private boolean detailFlag;
    private IVLSurfaceViewObject extraSelectBg;
    private IVLSurfaceViewObject leftShadeoff;
    private IVLSurfaceViewObject rightShadeoff;

    private IVLSurfaceViewObject homeButton;
    /**
     * Horizontal scroll offset of the story list, kept between limitX and 0 by moveStartPositionX.
     */
    private int startPositionX;
    /**
     * Most negative scroll offset allowed, recomputed each time createExtraStoryList runs.
     */
    private int limitX;
    /**
     * Genre the list was last built for; it starts null, so the first isDrawFlag check counts any
     * non-null stored genre as a change and resets the scroll to 0.
     */
    private VLExtraGenre selectGenre;

    public VLExtraSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a VLExtraSelectActivity, or this cast throws ClassCastException.
        activity = (VLExtraSelectActivity) context;
    }

    public VLExtraSelectView(Context context) {
        super(context);
        activity = (VLExtraSelectActivity) context;
    }

    @Override
    protected void created(SurfaceHolder holder) {
        VLLogUtil.logMethodStart(this);
        // Must come before initDrawList, which adds these objects and reads leftShadeoff's left
        // edge to compute limitX.
        initFieldObject();
        initDrawList();
        // Caching the flag here means isDrawFlag reacts only to changes made after creation.
        detailFlag = VLExtraSelectPref.isDetailFlag();
        startPositionX = VLExtraSelectPref.getStartPositionX();
        setOnTouchListener(new VLCommonTouchGestureListener(activity, this));
        doDraw();
        VLLogUtil.logMethodEnd(this);
    }

    @Override
    protected List<IVLSurfaceViewObject> getDrawList() {
        return drawList;
    }

    @Override
    protected void changed(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    protected void destroyed(SurfaceHolder holder) {

    }

    @Override
    protected boolean isDrawFlag() {
        if (finishFlag) {
            return false;
        }
        boolean drawFlag = false;
        if (VLExtraSelectPref.isDetailFlag() != detailFlag) {
            detailFlag = VLExtraSelectPref.isDetailFlag();
            drawFlag = true;
        }
        // A genre change resets the scroll to 0 so the new list starts at its first story.
        if (VLExtraSelectPref.getExtraGenre() != selectGenre) {
            startPositionX = 0;
            selectGenre = VLExtraSelectPref.getExtraGenre();
            drawFlag = true;
        }
        if (drawFlag) {
            // The list is rebuilt before returning true so the redraw uses objects for the current
            // state.
            initDrawList();
            return true;
        }
        return false;
    }

    /**
     * スレッドがwaitしている場合にはtrue。
     */
    @Override
    public boolean isWait() {
        return false;
    }

    /**
     * 画面遷移可否を判定します。
     * @return ブロックする場合にはtrue。
     */
    @Override
    public boolean isTouchBlock() {
        return false;
    }

    @Override
    protected Rect getDrawRange() {
        // Detail mode redraws the full range; list mode limits redrawing to the background's
        // rectangle.
        if (VLExtraSelectPref.isDetailFlag()) {
            return super.getDrawRange();
        } else {

            return extraSelectBg.getRect();
        }
    }

    public int getStartPositionX() {
        return startPositionX;
    }

    public void moveStartPositionX(int diffX) {
        // Example: with limitX -500 and offset -100, a diffX of -450 gives -550, clamped to -500;
        // a diffX of +200 gives 100, clamped to 0. With zero or one story limitX is 0, so every
        // move clamps to 0.
        startPositionX += diffX;

        if (startPositionX >= 0) {
            startPositionX = 0;
        } else if (startPositionX < limitX) {
            startPositionX = limitX;
        }
        doDraw();
    }

    public void pressBuyButton(VLExtraSelectStoryDto dto) {
        // Nothing happens unless the story's buy flag is set.
        if (dto.isBuyFlag()) {
            VLSound.SE_SELECT.start();
            VLPlayPref.setGstoryTypeId(dto.getGstoryTypeId());
            VLUserPref.setMailRegisterSkipFlag(false);
            // Already-paid stories open the chapter web view directly; the rest go through
            // billing.
            if (dto.isPaymentFlag()) {
                activity.setWebViewUrl(VLCgi.VIEW_CHAPTER.getUrlWithParam());
            } else {
                ApiAdjust.saveAdEventInfo(dto.getItemId(), dto.getAdEventToken(), dto.getAdEventPrice());
                // Japanese shows the billing dialog over this screen; other languages store the
                // purchase in VLBillingPref and open the billing screen, with this screen named as
                // the view to return to.
                if (VLLanguage.getLanguage() == VLLanguage.JAPANESE) {
                    VLBillingDto billingDto = new VLBillingDto();
                    billingDto.setGstoryTypeId(dto.getGstoryTypeId());
                    billingDto.setItemId(dto.getItemId());
                    billingDto.setProductNumber(dto.getProductNumber());
                    new VLCommonBillingDialog(activity, billingDto, VLView.EXTRA_SELECT).show();
                    doDraw();
                } else {
                    VLBillingPref.setGstoryTypeId(dto.getGstoryTypeId());
                    VLBillingPref.setItemId(dto.getItemId());
                    VLBillingPref.setProductNumber(dto.getProductNumber());
                    VLBillingPref.setReturnViewName(VLView.EXTRA_SELECT.getName());
                    activity.startActivity(VLView.BILLING);
                }
            }
        }
    }

    public void pressAlbumButton(VLExtraSelectStoryDto dto) {
        VLSound.SE_SELECT.start();
        // Stores the ID through setAllGstoryTypeId, unlike the read and free handlers, which use
        // setGstoryTypeId.
        VLPlayPref.setAllGstoryTypeId(dto.getGstoryTypeId());
        activity.setWebViewUrl(VLCgi.VIEW_ALBUM.getUrlWithParam());
    }

    public void pressDetailButton(VLExtraSelectStoryDto dto) {
        VLSound.SE_SELECT.start();
        activity.dispDetail(dto.getGstoryTypeId());
    }

    public void pressBack() {
        VLSound.SE_RETURN.start();
        activity.dispList();
    }

    public void moveToHome() {
        // Set before leaving so isDrawFlag stops requesting draws for this screen.
        finishFlag = true;
        activity.startActivity(VLView.HOME);
    }

    public void pressFreeButton(VLExtraSelectStoryDto dto) {
        VLSound.SE_SELECT.start();
        VLPlayPref.setGstoryTypeId(dto.getGstoryTypeId());
        // Differs from the paid path in pressBuyButton only in setting this flag to true instead
        // of false.
        VLUserPref.setMailRegisterSkipFlag(true);
        activity.setWebViewUrl(VLCgi.VIEW_CHAPTER.getUrlWithParam());
    }

    public void finishGuide() {
        // With the flag cleared, createGuideDrawList returns nothing, so the rebuild drops the
        // guide overlay and doDraw repaints at once.
        VLExtraSelectPref.setPromotionAfterFlag(false);
        initDrawList();
        doDraw();
    }

    /**
     * Objects are listed in a fixed order: background, story or detail content, both shade-offs,
     * the back button in detail mode only, the home button, then any guide overlay. The list is
     * built locally and assigned to drawList only once it is complete.
     */
    private void initDrawList() {
        List<IVLSurfaceViewObject> list = new ArrayList<IVLSurfaceViewObject>();
        list.add(extraSelectBg);
        if (VLExtraSelectPref.isDetailFlag()) {
            // The detail route is recorded only when checkChangeRoute allows it, while the list
            // route is recorded on every list rebuild.
            if (FuncBuyRoute.checkChangeRoute()) {
                FuncBuyRoute.addBuyRouteInfo(FuncBuyRoute.SPECIAL_STORY_DETAILS_ROUTE);
            }
            list.addAll(createDetailObjectList());
        } else {
            FuncBuyRoute.addBuyRouteInfo(FuncBuyRoute.SPECIAL_STORY_LIST_ROUTE);
            list.addAll(createExtraStoryList());
        }
        list.add(leftShadeoff);
        list.add(rightShadeoff);
        if (VLExtraSelectPref.isDetailFlag()) {
            list.add(new VLExtraSelectBackButton(getButtonBackDrawable()));
        }
        list.add(homeButton);

        list.addAll(createGuideDrawList());

        drawList = list;
    }

    private void initFieldObject() {
        extraSelectBg = new VLExtraSelectBackGround();
        homeButton = new VLCommonHomeButton(getButtonHomeDrawable());
        leftShadeoff = VLExtraSelectShadeoff.getLeft(getImageShadeoffLeft());
        rightShadeoff = VLExtraSelectShadeoff.getRight(getImageShadeoffRight());
    }

    private List<IVLSurfaceViewObject> createExtraStoryList() {
        List<IVLSurfaceViewObject> tmpList = new ArrayList<IVLSurfaceViewObject>();
        List<VLExtraSelectStoryDto> selectDtoList = activity.getExtraDto().getList(VLExtraSelectPref.getExtraGenre());

        int cnt = 0;
        // cnt is each story's slot index, which the created objects receive as their position
        // number.
        for (VLExtraSelectStoryDto dto : selectDtoList) {
            VLLogUtil.logD("initDrawList : ", cnt);
            tmpList.addAll(createExtraStory(dto, cnt));
            cnt++;
        }
        int totalWidth = VLExtraSelectObject.getTotalWidth(selectDtoList.size());
        if (selectDtoList.size() > 1) {
            // Example: with the left shade-off at x 40 and a total width of 1000, limitX is -960,
            // so the list can scroll 960 pixels left.
            limitX = leftShadeoff.getLeft() - totalWidth;
        } else {
            limitX = 0;
        }
        VLLogUtil.logD("totalWidth : ", totalWidth);
        VLLogUtil.logD("limitX : ", limitX);
        return tmpList;
    }

    private List<IVLSurfaceViewObject> createExtraStory(VLExtraSelectStoryDto dto, int number) {
        List<IVLSurfaceViewObject> list = new ArrayList<IVLSurfaceViewObject>();
        // Rank badges appear only in the POPULAR genre.
        if (VLExtraSelectPref.getExtraGenre() == VLExtraGenre.POPULAR) {
            list.add(new VLExtraSelectRank(this, dto.getRankingImageFileName(), number));
        }
        list.add(new VLExtraSelectIcon(this, dto, dto.getStoryImageFileName(), number));
        list.add(new VLExtraSelectBuyButton(this, dto, getButtonReadDrawable(), number));
        list.add(new VLExtraSelectDigest(this, dto.getStoryDigestImageFileName(), number));
        list.add(new VLExtraSelectDetail(this, dto, number));
        // Paid stories get a paid icon and an album button; the others get a price label instead.
        if (dto.isPaymentFlag()) {
            list.add(new VLExtraSelectIconPaid(this, dto, getImageIconPaid(), number));
            list.add(new VLExtraSelectAlbumButton(this, dto, getButtonAlbumDrawable(), number));
        } else {
            BillingUtil.getItemPrice(dto.getProductNumber());
            String itemPrice = BillingUtil.getPrice(dto.getItemId());
            // The price comes from billing first, then from the stored download price, and becomes
            // a single space when both are empty.
            if ((itemPrice == null) || (itemPrice.equals(""))) {
                if (!VLDownloadPref.getItemPrice(dto.getItemId()).equals("")) {
                    itemPrice = VLDownloadPref.getItemPrice(dto.getItemId());
                } else {
                    itemPrice = " ";
                }
            }
            list.add(new VLExtraSelectItemPrice(this, dto, getImageItemPriceExtraDrawable(), number, itemPrice));
            BillingUtil.releaseBind();
        }
        return list;
    }

    private List<IVLSurfaceViewObject> createDetailObjectList() {
        List<IVLSurfaceViewObject> list = new ArrayList<IVLSurfaceViewObject>();
        // The story is chosen by the stored detail story, and dto is used without a null check, so
        // the lookup must find it.
        VLExtraSelectStoryDto dto = activity.getExtraDto().getStoryDto(VLExtraSelectPref.getDetailStory());
        list.add(new VLExtraSelectDetailBuyButton(this, dto, getButtonReadDrawable()));
        // The free-story button is shown only for stories flagged for free display that are not
        // yet paid.
        if (dto.isFreeDisplayFlag() && !dto.isPaymentFlag()) {
            list.add(new VLExtraSelectDetailFreeStoryButton(this, dto));
        }
        return list;
    }

    private List<IVLSurfaceViewObject> createGuideDrawList() {
        List<IVLSurfaceViewObject> list = new ArrayList<IVLSurfaceViewObject>();
        // The guide overlay and the free-story route apply only while the promotion-after flag is
        // set; finishGuide clears it.
        if (VLExtraSelectPref.isPromotionAfterFlag()) {
            list.add(new VLExtraSelectGuideBackGround(getImageGuideNextDrawable()));
            FuncBuyRoute.addBuyRouteInfo(FuncBuyRoute.FREE_STORY_ROUTE);
        }
        return list;
    }

    /**
     * Each abstract getter returns a drawable resource ID from the subclass, used when building
     * the draw objects.
     */
    abstract protected int getImageItemPriceExtraDrawable();

    abstract protected int getImageIconPaid();

    abstract protected int getButtonAlbumDrawable();

    abstract protected int getButtonBackDrawable();

    abstract protected int getButtonHomeDrawable();

    abstract protected int getButtonReadDrawable();

    abstract protected int getImageShadeoffLeft();

    abstract protected int getImageShadeoffRight();

    /**
     * Defaults to 0; subclasses that show the guide overlay override it.
     */
    protected int getImageGuideNextDrawable() {
        return 0;
    }
}
