/*
 * Builds one image button per season from the season JSON stored in VLUserPref and appends them to
 * the R.id.season layout. It goes to story select instead when the data is empty, cannot be
 * parsed, or a season image cannot be read. A static field holds an activity registered through
 * init. When this activity is destroyed, that registered activity is finished and the field is
 * cleared.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renralia.activity.listener.VLSeasonSelectClickListener;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLJSONObject;
import com.renralia.dto.VLSeasonSelectDto;
import com.renralia.g.koyoi.en.R;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLDeviceStrageUtil;
import com.renralia.util.VLImageUtil;

import java.util.List;

/**
 * シーズン選択画面共通activity
 *
 */
public abstract class VLSeasonSelectActivity extends AbstractVLActivity {
	/**
	 * Static, so it is shared by every instance. It is set only by init and cleared after being
	 * finished.
	 */
	private static AbstractVLActivity control;

	@Override
	public void create(Bundle savedInstanceState) {
		// シーズン選択のデータを取得
		String seasonJsonData = VLUserPref.getSeasonJsonData();

		// データが無ければ移動処理を行う
		if(seasonJsonData.length() == 0) {
			// An empty string means no season data, so the screen is left before any parsing or
			// layout work.
			startActivity(VLView.STORY_SELECT);
			return;
		}

		// シーズンのJSONを取得
		VLJSONObject jsonObject = null;
		try {
			jsonObject = VLJSONObject.create(seasonJsonData);
			// Both a null result and an exception from parsing lead to story select, with no
			// buttons made.
			if(jsonObject == null) {
				transitStorySelect();
				return;
			}
		} catch(Exception e) {
			transitStorySelect();
			return;
		}

		// データリストを取得
		List<String> seasonKeyList = jsonObject.getKeyList();

		/* シーズンボタン作成用変数 */
		// 画面横幅
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// シーズンボタンの幅１/４
		int width = (int)(display.getWidth() / 4.f);

		LinearLayout seasonLayout = (LinearLayout)findViewById(R.id.season);
		seasonLayout.setPadding(0, 0, 0, 0);

		// Buttons are appended in the order getKeyList returns the keys.
		for(String seasonKey: seasonKeyList) {
			// シーズンの1データ分のJSONObjectを取得
			VLJSONObject season = jsonObject.getJSONObject(seasonKey);
			VLSeasonSelectDto seasonSelectDto = createSeasonDto(season);

			// シーズンボタンを生成
			// A season image that cannot be read has already led to story select, so no further
			// button is made.
			if (!createSeasonButton(seasonLayout, width, seasonSelectDto)) {
				// Buttons made before the failing one stay in the layout, but the loop stops.
				return;
			}
		}
	}

	/**
	 * selectDtoの生成を行います。
	 *
	 * @param season
	 *        seasonのデータ
	 * @return 生成したselectDto
	 */
	private VLSeasonSelectDto createSeasonDto(VLJSONObject season) {
		VLSeasonSelectDto seasonDto = new VLSeasonSelectDto();
		// The season id, image file name and story type id are all read as strings under the
		// VLCgiParam keys.
		seasonDto.setSeasonId(season.getString(VLCgiParam.SEASON_ID));
		seasonDto.setSeasonImageFileName(season.getString(VLCgiParam.SEASON_IMAGE_FILE_NAME));
		// ストーリータイプをセット
		seasonDto.setGstoryTypeId(season.getString(VLCgiParam.GSTORY_TYPE_ID));

		return seasonDto;
	}

	/**
	 * シーズンボタンを生成します。
	 *
	 * @param seasonLayout
	 *        シーズンレイアウト
	 * @param width
	 *        ボタンの幅
	 * @param seasonSelectDto
	 *        シーズンデータ
	 * @return false when the image could not be read and story select was started
	 */
	private boolean createSeasonButton(LinearLayout seasonLayout, int width, VLSeasonSelectDto seasonSelectDto) {
		ImageButton button = new ImageButton(getApplicationContext());
		button.setPadding(0, 0, 0, 0);
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Resource 0 removes the default button background, so only the image is shown.
		button.setBackgroundResource(0);
		// The width is fixed to the computed quarter, and the height fills the parent layout.
		button.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));

		try {
			// 画像をセット
			button.setImageBitmap(VLImageUtil.getBitmapFromByte(VLDeviceStrageUtil.loadFileData(seasonSelectDto.getSeasonImageFileName())));
		} catch(Exception e) {
			transitStorySelect();
			return false;
		}
		// クリック時のリスナーを設定する
		button.setOnClickListener(new VLSeasonSelectClickListener(this, VLSound.SE_SELECT, seasonSelectDto.getSeasonId(), seasonSelectDto.getGstoryTypeId()));
		// ボタンをページ末尾に追加
		seasonLayout.addView(button);
		return true;
	}

	/**
	 * storyselect画面へ遷移します。
	 */
	private void transitStorySelect() {
		startActivity(VLView.STORY_SELECT);
	}

	/**
	 * シーズン設定に使用するactivityを設定します。
	 *
	 * @param _activity
	 *        設定するactivity
	 */
	public static void init(AbstractVLActivity _activity) {
		control = _activity;
	}

	/**
	 * インスタンスを終了
	 *
	 */
	protected void finishActivity() {
		// The null check and the reset make repeated calls harmless; the registered activity is
		// finished at most once per init.
		if(control != null) {
			control.finish();
			control = null;
		}
	}

	@Override
	public void destroy() {
		super.destroy();

		// Runs after the base class's destroy.
		finishActivity();
	}

}
