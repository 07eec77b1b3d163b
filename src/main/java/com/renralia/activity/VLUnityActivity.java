/*
 * Hosts a Unity player as the whole content of the activity and forwards lifecycle, configuration,
 * focus and key events to it. In create it reads full-screen and GLES settings from the player,
 * initialises it, and makes the player's view the content. It then sends a LOAD message carrying a
 * JSON payload of user, play and display data, and a new intent sends that message again. finish
 * first sends a QUIT message, ignoring an UnsatisfiedLinkError. destroy quits the player and
 * clears the field, which the null checks in the lifecycle callbacks test.
 */
package com.renralia.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLBgm;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLResource;
import com.renralia.define.VLUnityParam;
import com.renralia.define.VLView;
import com.renralia.dto.VLJSONObject;
import com.renralia.dto.VLViewDto;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Unityシナリオを表示するアクティビティ
 * 
 */
public class VLUnityActivity extends AbstractVLActivity {

    /**
     * Created in create and set to null in destroy, and in between its view is the activity's
     * content.
     */
    private UnityPlayer mUnityPlayer;

    /**
     * constructor
     */
    public VLUnityActivity() {
        // Registration happens when the object is constructed, before create runs, so the
        // application class holds this instance before the player exists.
        VLKoiApp.setUnity(this);
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used here, because create sets the player's view as the content.
        return 0;
    }

    @Override
    public VLBgm getBgm() {
        // The base class plays no background music here, and the user's BGM flag is passed to
        // Unity in loadUnity instead.
        return VLBgm.NONE;
    }

    @Override
    protected List<VLViewDto> getViewDtoList() {
        // Empty, because this screen builds no views from DTOs.
        List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
        return viewDtoList;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, which comes
        // later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mUnityPlayer = new UnityPlayer(this);
        // If the player has no such setting, the default true makes the window full screen.
        if (mUnityPlayer.getSettings().getBoolean(
                VLUnityParam.HIDE_STATUS_BAR.getParam(), true)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // GLES mode defaults to 1 when the setting is absent.
        int glesMode = mUnityPlayer.getSettings().getInt(
                VLUnityParam.GLES_MODE.getParam(), 1);
        mUnityPlayer.init(glesMode, false);
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        // Focus goes to the player view so that key events reach it.
        playerView.requestFocus();
        // The LOAD message is sent only after the player is initialised and shown.
        loadUnity();
    }

    @Override
    protected void resume() {
        // The screen stays on only while the activity is resumed, and pause clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mUnityPlayer) {
            mUnityPlayer.resume();
        }
    }

    @Override
    protected void pause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mUnityPlayer) {
            mUnityPlayer.pause();
        }
    }

    @Override
    public void destroy() {
        if (null != mUnityPlayer) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
    }

    @Override
    protected void newIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent, and loadUnity resends LOAD
        // built from the current preferences.
        setIntent(intent);
        loadUnity();
    }

    @Override
    public void configurationChanged(Configuration newConfig) {
        if (null != mUnityPlayer) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    @Override
    public void windowFocusChanged(boolean hasFocus) {
        // The base class handles focus first, then the player is told.
        super.windowFocusChanged(hasFocus);
        if (null != mUnityPlayer) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean keyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // Key events go straight to the player, and its return value reports whether the key was
        // handled.
        return mUnityPlayer.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean keyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean keyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.onKeyUp(keyCode, event);
    }

    @Override
    protected boolean isSingleInstance() {
        return true;
    }

    @Override
    public void finish() {
        // QUIT is sent before super.finish, while the player still exists.
        finishUnity();
        super.finish();
    }

    /**
     * Unityの終了メッセージをUnityに送信します。
     */
    private void finishUnity() {
        // 例外回避のため、try-catchで括ります
        try {
            // UnsatisfiedLinkError comes from a native method that cannot be linked, and catching
            // it lets finish carry on.
            sendMessageToUnity(VLUnityParam.MAIN, VLUnityParam.QUIT, VLUnityParam.UNITYFINISH);
        } catch (UnsatisfiedLinkError e) {
            // 送信できない場合は無視します
        }
    }

    /**
     * Unityに必要な情報を送信します。
     */
    private void loadUnity() {
        // Builds the payload from the user and play preferences at the moment of the call.
        VLJSONObject jsonobj = VLJSONObject.create();

        // DLAP_UID
        jsonobj.put(VLUnityParam.DLAP_UID, VLUserPref.getDlapUid());
        // DOMAIN
        jsonobj.put(VLUnityParam.DOMAIN, VLDirectory.GOOGLE.getPath() + "/");
        jsonobj.put(VLUnityParam.SCENARIO_ID, VLPlayPref.getScenarioId());
        jsonobj.put(VLUnityParam.GSTORY_TYPE_ID, VLPlayPref.getGstoryTypeId());
        // Score and branch score are added only when non-empty, so an empty preference means the
        // key is absent rather than an empty string.
        if (VLPlayPref.getScore().length() > 0) {
            jsonobj.put(VLUnityParam.SCORE, VLPlayPref.getScore());
        }

        if (VLPlayPref.getBranchScore().length() > 0) {
            jsonobj.put(VLUnityParam.BRANCH_SCORE, VLPlayPref.getBranchScore());
        }
        // When the play season id equals the extra-season resource string, Unity is told to return
        // to the extra select screen.
        if (VLPlayPref.getSeasonId().equals(
                VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID))) {
            jsonobj.put(VLUnityParam.RETURN_VIEW_NAME, VLView.EXTRA_SELECT.getName());
        }

        jsonobj.put(VLUnityParam.FIRST_NAME, VLUserPref.getFirstName());
        jsonobj.put(VLUnityParam.LAST_NAME, VLUserPref.getLastName());
        // Passes the app's private files directory as the temp directory.
        jsonobj.put(VLUnityParam.TEMP_DIR, getFilesDir());
        jsonobj.put(VLUnityParam.BGM_FLAG, VLUserPref.getBgmFlag());

        // 画面幅に合わせて表示
        jsonobj.put(VLUnityParam.DISPLAY_FIT, VLUnityParam.WIDTH.getParam());

        // Logs the full payload, including the user's names and uid.
        VLLogUtil.logD("sendMessageToUnity : " , jsonobj
                .toString());

        sendMessageToUnity(VLUnityParam.MAIN, VLUnityParam.LOAD, jsonobj.toString());
    }

    /**
     * Unityにメッセージを送信します。
     *
     * @param target
     *            Gameオブジェクト名
     * @param methodName
     *            実行するメソッド名
     * @param message
     *            引数
     */
    private static void sendMessageToUnity(VLUnityParam target, VLUnityParam methodName,
            VLUnityParam message) {
        // Each overload turns its enum arguments into their param strings, and every path ends in
        // UnitySendMessage.
        sendMessageToUnity(target.getParam(), methodName.getParam(), message.getParam());
    }

    /**
     * Unityにメッセージを送信します。
     *
     * @param target
     *            Gameオブジェクト名
     * @param methodName
     *            実行するメソッド名
     * @param message
     *            引数
     */
    private static void sendMessageToUnity(VLUnityParam target, VLUnityParam methodName,
            String message) {
        sendMessageToUnity(target.getParam(), methodName.getParam(), message);
    }

    /**
     * Unityにメッセージを送信します。
     *
     * @param target
     *            Gameオブジェクト名
     * @param methodName
     *            実行するメソッド名
     * @param message
     *            引数
     */
    private static void sendMessageToUnity(String target, String methodName, String message) {
        // UnitySendMessage is static, so sending needs no player instance, and it targets the game
        // object named target with method methodName.
        UnityPlayer.UnitySendMessage(target, methodName, message);
    }

}
