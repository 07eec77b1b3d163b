/*
 * Base dialog for indicators: the constructor sets the given layout, stretches the window to fill
 * the screen, makes it non-cancelable, then applies the subclass's background drawable to the view
 * whose ID the subclass supplies.
 */
package com.renralia.activity.view;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.renralia.activity.AbstractVLActivity;

/**
 * インジケータの親クラス。
 *
 */
public abstract class VLIndicator extends Dialog {
    
    /**
     * コンストラクタ
     * @param activity アクティビティ
     * @param theme テーマ
     */
    public VLIndicator(AbstractVLActivity activity, int theme, int indicatorLayout) {
        super(activity, theme);
        initialize(activity, indicatorLayout);
        // Runs after setContentView so findViewById can find the view; the subclass getters are
        // called from this constructor, before subclass fields are set.
        setBackGroundImage();
    }
    
    /**
     * 画面のデータを初期化します。
     */
    private void initialize(final AbstractVLActivity activity, int layout) {
        setContentView(layout);
        
        getWindow().getAttributes().width  = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        
        setCancelable(false);
    }
    
    /**
     * インジケータの背景画像を設定します。
     */
    private void setBackGroundImage() {
        int layoutId = getIndicatorId();
        int resId = getBgDrawable();
            
        // A zero from either getter skips setting the background.
        if ((layoutId != 0) && (resId != 0)) {
            View layout = findViewById(layoutId);
            layout.setBackgroundResource(resId);
        }
        
    }
    
    /**
     * インジケータの背景画像のリソースIDを取得します。
     * @return 背景画像のリソースID
     */
    abstract protected int getBgDrawable();
    
    /**
     * インジケータのIDを取得します。
     * @return インジケータのID
     */
    abstract protected int getIndicatorId();
}
