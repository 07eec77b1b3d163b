/*
 * Builds the top screen from two image views, a background and an animated start image, and both
 * use the same tap listener aimed at the download view with no sound. On creation it calls the
 * start-movie preference's skip-flag method, raises a static flag and starts device registration.
 * The flag is static, so every instance of every subclass shares it for as long as the class stays
 * loaded. popupPolicyCheckDialog shows the policy dialog only while that flag is false, and it
 * raises the flag before showing. Subclasses supply the image ids, drawables and start animation
 * resource.
 */
package com.renralia.activity;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import com.renralia.activity.dialog.VLAppliPolicyDialog;
import com.renralia.activity.listener.VLTopClickDialogMoveListener;
import com.renralia.activity.listener.VLTopStartAnimationListener;
import com.renralia.activity.task.VLDeviceRegisterTask;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewImageDto;
import com.renralia.preference.VLStartMoviePref;

import java.util.ArrayList;
import java.util.List;

/**
 * TOP画面
 * 
 */
public abstract class VLTopActivity extends AbstractVLActivity {

    /** 2回目かどうか */
    private static boolean doubleFlag = false;

    @Override
    protected List<VLViewDto> getViewDtoList() {
        // The background is added before the start image, and a new list is built on every call.
        List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();

        viewDtoList.add(createBackGround());
        viewDtoList.add(createStart());

        return viewDtoList;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        VLStartMoviePref.onMovieSkipFlag();  // ムービー フラグリセット処理
        // Once this runs, popupPolicyCheckDialog on any instance shows nothing until
        // setDoubleFlag(false) is called somewhere.
        setDoubleFlag(true);

        registerDevice();
    }

    /**
     * デバイス登録
     */
    public void registerDevice() {
        // Each call builds a new task and calls execute on it, so calling registerDevice twice
        // starts registration twice.
        new VLDeviceRegisterTask(this).execute();
    }

    /**
     * 変数設定
     * 
     * @param doubleFlag
     *            ２回目かどうか
     */
    public void setDoubleFlag(boolean doubleFlag) {
        // Writes the static field, so the new value is seen by every instance, not only this one.
        VLTopActivity.doubleFlag = doubleFlag;
    }

    /**
     * 2回目かどうかを取得
     * 
     * @return doubleFlag
     *             ２回目かどうか
     */
    public boolean getDoubleFlag() {
        return doubleFlag;
    }

    /**
     * 同意ダイアログ表示
     */
    public void popupPolicyCheckDialog() {
        // The flag is checked and raised before show, so a second call finds it true and opens no
        // second dialog.
        if (getDoubleFlag() == false) {
            setDoubleFlag(true);
            DialogFragment newFragment = new VLAppliPolicyDialog(this, 500, getFragmentManager());
            newFragment.show(getFragmentManager(), "");
        }
    }

    /**
     * TOP背景画像作成
     * 
     * @return TOP背景画像DTO
     */
    private VLViewImageDto createBackGround() {
        VLViewImageDto viewImageDto = new VLViewImageDto();

        viewImageDto.setId(getImageBackGroundId());
        viewImageDto.setDrawable(getImageBackGroundDrawable());
        // Background and start image get listeners with identical arguments, so tapping either one
        // leads the same way.
        viewImageDto.setOnClickListener(new VLTopClickDialogMoveListener(
                this, VLSound.NONE, VLView.DOWNLOAD));

        return viewImageDto;
    }

    /**
     * スタート画像作成
     * 
     * @return スタート画像DTO
     */
    private VLViewImageDto createStart() {
        VLViewImageDto viewImageDto = new VLViewImageDto();

        viewImageDto.setId(getImageStartId());
        viewImageDto.setDrawable(getImageStartDrawable());
        viewImageDto.setOnClickListener(new VLTopClickDialogMoveListener(
                this, VLSound.NONE, VLView.DOWNLOAD));
        // The animation is loaded from the subclass's resource id through the application context.
        // The listener is given this same DTO so it can act on this view when animation events
        // fire.
        viewImageDto.setAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), getImageStartAnimation()));
        viewImageDto.setAnimationListener(new VLTopStartAnimationListener(
                this, viewImageDto));

        return viewImageDto;
    }

    /**
     * TOP背景画像IDを取得
     * 
     * @return TOP背景画像
     */
    protected abstract int getImageBackGroundId();

    /**
     * TOP背景画像Drawableを取得
     * 
     * @return TOP背景画像
     */
    protected abstract int getImageBackGroundDrawable();

    /**
     * スタート画像IDを取得
     * 
     * @return スタート画像
     */
    protected abstract int getImageStartId();

    /**
     * スタート画像Drawableを取得
     * 
     * @return スタート画像
     */
    protected abstract int getImageStartDrawable();

    /**
     * スタート画像Animationを取得
     * 
     * @return スタート画像アニメーション
     */
    protected abstract int getImageStartAnimation();

}
