package com.renralia.util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dto.VLDisplayAreaDto;

/**
 * Title : 画面サイズユーティリティ<br>
 * Description : 画面サイズの取得を提供。<br>
 *使用方法：AbstractVLActivityから関数を呼び出す<br> 
 * いつ呼び出してもいいように、onCreate以降に行うのが安全対策です
 * <br>
 * 例 : float height = VLDisplayUtil.getScaleHeightPixel(this);<br>
 * 
 */
public class VLDisplayUtil {

    /**
     * 800x450 is the 16:9 reference size that both scale factors are measured against.
     */
    public static final int BASE_WINDOW_X_PIXEL = 800;
    public static final int BASE_WINDOW_Y_PIXEL = 450;

    
    /**
     * 横幅の倍率を返す。
     * 
     * <br>
     * この関数は画面表示後（Activityのライフサイクルでいうと、onCreate()以降）に呼び出してください。<br>
     * <br>
     * ex)<br>
     * public class VLStartActivity extends AbstractVLActivity {<br>
     * <div>
     * protected void onCreate(Bundle savedInstanceState) {<br>
     * <div>super.onCreate(savedInstanceState);<br>
     * ~に、<br>
     * VLDisplayUtil.getScaleWidthPixel((AbstractVLActivity)this)を
     * 実装箇所に記載</div>
     * }<br>
     * }<br>
     * 
     * @param activity
     * @return 800pxに対する、全体の横幅の大きさ
     */
    public static float getScaleWidthPixel(AbstractVLActivity activity) {
        float scaleWidth;

        // 表示サイズピクセル
        int dispWidth = getDisplayAreaPixel(activity).getWidth();

        // Uses the fitted 16:9 area, not the raw screen, so width and height scales match up to
        // rounding, e.g. 1280 / 800 = 1.6 and 720 / 450 = 1.6.
        scaleWidth = dispWidth / (float) BASE_WINDOW_X_PIXEL;

        return scaleWidth;
    }

    /**
     * 高さの倍率を計算して返す。
     * 
     * <br>
     * この関数は画面表示後（Activityのライフサイクルでいうと、onCreate()以降）に呼び出してください。<br>
     * <br>
     * ex)<br>
     * public class VLStartActivity extends AbstractVLActivity {<br>
     * <div>
     * protected void onCreate(Bundle savedInstanceState) {<br>
     * <div>super.onCreate(savedInstanceState);<br>
     * ~に、<br>
     * VLDisplayUtil.getScaleHeightPixel((AbstractVLActivity)this)を
     * 実装箇所に記載</div>
     * }<br>
     * }<br>
     * 
     * @param activity
     * @return 450pxに対する、全体の大きさ
     * 
     */
    public static float getScaleHeightPixel(AbstractVLActivity activity) {
        float scaleHeight;

        // 表示サイズピクセル
        int dispHeight = getDisplayAreaPixel(activity).getHeight();

        scaleHeight = dispHeight / (float) BASE_WINDOW_Y_PIXEL;

        return scaleHeight;
    }

    /**
     * 表示領域を返す。変更不可能。
     * 
     * <br>
     * この関数は画面表示後（Activityのライフサイクルでいうと、onCreate()以降）に呼び出してください。<br>
     * <br>
     * ex)<br>
     * public class VLStartActivity extends AbstractVLActivity {<br>
     * <div>
     * protected void onCreate(Bundle savedInstanceState) {<br>
     * <div>super.onCreate(savedInstanceState);<br>
     * ~に、<br>
     * VLDisplayUtil.getScaleHeightPixel((AbstractVLActivity)this)を
     * 実装箇所に記載</div>
     * }<br>
     * }<br>
     * 
     * @param activity
     * @return dto
     * 
     */
    public static VLDisplayAreaDto getDisplayAreaPixel(AbstractVLActivity activity) {
        // Fits the largest 16:9 rectangle inside the screen and centres it; x and y are the
        // leftover margins.
        VLDisplayAreaDto dto = new VLDisplayAreaDto();
        int height;
        int width;
        int top;
        int left;
        float displayHeight;
        float displayWidth;
        int A = 16;
        int B = 9;

        // 表示サイズピクセル
        displayHeight = getDisplayHeightPixel(activity.getWindowManager());
        displayWidth = getDisplayWidthPixel(activity.getWindowManager());

        //初期に16:9で取得した場合、縦・横の大小関係が逆になる為、ここで逆転させる。
        VLLogUtil.logD("dispHeight : " , displayHeight);
        VLLogUtil.logD("dispWidth : " , displayWidth);
        // Makes width the longer side so the fit is always done in landscape terms, whatever the
        // current orientation.
        if (displayHeight > displayWidth) {
            VLLogUtil.logD("縦横入れ替え");
            float work;
            work = displayHeight;
            displayHeight = displayWidth;
            displayWidth = work;
            VLLogUtil.logD("dispHeight : " , displayHeight);
            VLLogUtil.logD("dispWidth : " , displayWidth);
        }

        // A:Bかの判断
        if (A * displayHeight == B * displayWidth) {
            height = (int) displayHeight;
            width = (int) displayWidth;
        } else if (A * displayHeight > B * displayWidth) {
            width = (int) displayWidth;
            // Example: 1280x800 gives 12800 > 11520, so height = round(9 * 1280 / 16) = 720 and
            // top = (800 - 720) / 2 = 40.
            height = Math.round(B * displayWidth / A);
        } else {
            height = (int) displayHeight;
            // Example: 2400x1080 gives width = round(16 * 1080 / 9) = 1920 and left = (2400 -
            // 1920) / 2 = 240.
            width = Math.round(A * displayHeight / B);
        }

        // 上下左右の出現位置
        top = (int) ((displayHeight - height) / 2);
        left = (int) ((displayWidth - width) / 2);

        VLLogUtil.logD("height : " , height);
        VLLogUtil.logD("width : " , width);
        VLLogUtil.logD("top : " , top);
        VLLogUtil.logD("left : " , left);
        dto.setX(left);
        dto.setY(top);

        dto.setHeight(height);
        dto.setWidth(width);

        return dto;
    }

    /**
     * X軸の解像度を取得する。
     * 
     * @param windowManager
     * @return
     */
    private static float getDisplayWidthPixel(WindowManager windowManager) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Metrics follow the current orientation, which is why the caller swaps the sides.
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics.widthPixels;
    }

    /**
     * Y軸の解像度を取得する。
     * 
     * @param windowManager
     * @return
     */
    private static float getDisplayHeightPixel(WindowManager windowManager) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics.heightPixels;
    }
}
