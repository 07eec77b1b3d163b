/*
 * Sets only the season selection screen's layout and the menu music; nothing else of
 * VLSeasonSelectActivity is overridden.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLSeasonSelectActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class SeasonSelectActivity extends VLSeasonSelectActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_season_select;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}
}
