/*
 * Touch gesture handler for the story select surface that updates purchase route tracking from the
 * current action. A character tab touch clears the route info, and a genre icon touch stores the
 * genre id read from story select preferences.
 */
package com.renralia.activity.listener;

import android.view.MotionEvent;
import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.view.AbstractVLSurfaceView;
import com.renralia.activity.view.action.VLStorySelectAction;
import com.renralia.function.FuncBuyRoute;
import com.renralia.preference.VLStorySelectPref;

/**
 * ストーリー選択画面用タッチリスナ<br>
 */
public class VLStorySelectTouchGestureListener extends AbstractVLOnTouchGestureListener {

	/**
	 * コンストラクタ
	 * 
	 * @param activity アクティビティ
	 * @param view サーフェイスビュー
	 */
	public VLStorySelectTouchGestureListener(AbstractVLActivity activity, AbstractVLSurfaceView view) {
		super(activity, view);
	}

	/**
	 * action is inherited from the base listener and compared with the enum constants through
	 * toString, so it must be non-null when this runs.
	 */
	@Override
	protected void touchChild(View v, MotionEvent e) {
		//　キャラタブ押下時
		if (action.toString().equals(VLStorySelectAction.CHARA_SELECT_TAB.toString())) {
			FuncBuyRoute.clearBuyRouteInfo();
		}
		//　ジャンルアイコン押下時
		if (action.toString().equals(VLStorySelectAction.GENRE_ICON.toString()) ) {
			// The genre id is read from preferences at touch time, so it reflects whatever was
			// stored before this call.
			FuncBuyRoute.setSelectGenreId(VLStorySelectPref.getGenreId());
		}
	}
}
