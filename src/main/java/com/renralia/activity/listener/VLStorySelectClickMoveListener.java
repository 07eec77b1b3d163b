/*
 * Story select click handler that records the route as purchase route info and moves to the given
 * view. When that view is season select, it first initializes the season select activity and sets
 * the season flag in user preferences.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.VLSeasonSelectActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.function.FuncBuyRoute;
import com.renralia.preference.VLUserPref;

/**
 * ストーリー選択クリックリスナ<br>
 */
public class VLStorySelectClickMoveListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private AbstractVLActivity activity;
	/** 遷移先View */
	private VLView nextView;
	/** route ID*/
	private int route;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 * @param nextView 遷移先Viw
	 * @param route route ID
	 */
	public VLStorySelectClickMoveListener(AbstractVLActivity activity, VLSound sound, VLView nextView, int route) {
		super(activity, sound);
		this.activity = activity;
		this.nextView = nextView;
		this.route = route;
	}
	
	@Override
	protected void click(View v) {
		// シーズン選択画面に遷移する場合、初期化
		if (nextView == VLView.SEASON_SELECT) {
			// Initialization and the season flag happen before startActivity; for any other
			// nextView both are skipped.
			VLSeasonSelectActivity.init(activity);
			// 遷移フラグ設定
			VLUserPref.setSeasonFlag(true);
		}

		// Recorded for every destination, not only season select, and before the move.
		FuncBuyRoute.addBuyRouteInfo(route);

		// 遷移
		activity.startActivity(nextView);
	}
}
