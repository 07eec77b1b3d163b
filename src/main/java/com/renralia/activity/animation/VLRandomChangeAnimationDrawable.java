/*
 * Builds a looping frame animation whose frames are picked at random, with repeats, from a list of
 * drawable resource ids. Each distinct id is loaded once through the application context and the
 * same drawable is reused for every frame that picks it.
 */
package com.renralia.activity.animation;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.renralia.application.VLKoiApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 毎フレーム表示する画像をランダムで変更するアニメーション。<br />
 */
public class VLRandomChangeAnimationDrawable extends AnimationDrawable {

	/**
	 * コンストラクタ。
	 *
	 * @param drawableList 変更候補の Drawable の Id リスト。
	 * @param changeTime フレームあたりの表示時間。
	 * @param frame フレーム数。
	 */
	public VLRandomChangeAnimationDrawable(List<Integer> drawableList, int changeTime, int frame) {

		Map<Integer, Drawable> drawMap = new LinkedHashMap<Integer, Drawable>();
		List<Drawable> drawList = new ArrayList<Drawable>();

		for (Integer drawableId : drawableList) {

			if (drawableId != null) {

				if (drawMap.get(drawableId) == null) {

					drawMap.put(drawableId, VLKoiApp.getContext().getResources().getDrawable(drawableId));
				}

				drawList.add(drawMap.get(drawableId));
			}
		}

		Random random = new Random();

		for (int i = 0; i < frame; i++) {

			// Each frame picks evenly among drawList entries, so an id listed twice is twice as
			// likely; if the list had no non-null ids, nextInt(0) throws before any frame is
			// added.
			addFrame(drawList.get(random.nextInt(drawList.size())), changeTime);
		}

		this.setOneShot(false);
	}
}
