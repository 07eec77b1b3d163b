/*
 * Scales a font size by the ratio of the device's physical screen width to a reference screen 800
 * pixels wide at 240 dpi. The width in inches is the pixel width divided by the horizontal dpi
 * from DisplayMetrics. From Android 3.2 onward, the pixel width comes from Display.getSize minus
 * the status bar height that getStatusBarHeight looks up.
 */
package com.renralia.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class VLTextScaleSizeUtil {
    private VLTextScaleSizeUtil() {
    }

    /**
     * 拡大縮小を行う場合に使用する<br>
     * 
     * @param context　　呼び出し元の画面クラス
     * @param fontSize
     * @return
     */
    public static float setScaleSize(Context context, float fontSize) {

        float myXdpi = 0;
        float myWidth = 0;
        float myInch = 0;
        float originalFontSize = 0;
        
        // The reference width is 800 / 240 ≈ 3.33 inches; 1600 px at 320 xdpi is 5 inches, giving
        // a factor of 1.5, so a size of 20 becomes 30.
        float targetXdpi = 240;
        float targetWidth = 800;
        float targetInch = 0;

        originalFontSize = fontSize;

        // ターゲットのスペック(みんなこれに合わせる)
        targetInch = targetWidth / targetXdpi;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        // Below HONEYCOMB_MR2 the older Display.getWidth is used, and no status bar height is
        // subtracted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            // 横幅のピクセルサイズをとれるようにする
            myWidth = disp.getWidth();

            // 端末のスペックXdpi
            myXdpi = displaymetrics.xdpi;
            // 端末のスペックを使って、インチを取得する
            myInch = myWidth / myXdpi;
            
        }else{
            // Android3.2以降は横幅のピクセルサイズの取得方法が変わっている為、こちらで取得する
            Point pt = new Point();
            disp.getSize(pt);

            // ステータスバーの高さ分を差し引く
            int statusBarHeight = getStatusBarHeight(context);
            myWidth = (float) pt.x - statusBarHeight;

            // 端末のスペックXdpi
            myXdpi = displaymetrics.xdpi;
            // 端末のスペックを使って、インチを取得する
            myInch = myWidth / myXdpi;
        }
        // 文字の大きさを設定する
        return originalFontSize * (myInch / targetInch);
    }

    /**
     * ステータスバーの高さを取得するメソッド
     * 
     * @return
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // ステータスバーの高さを取得するために使用
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimension, so the height then
        // stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
