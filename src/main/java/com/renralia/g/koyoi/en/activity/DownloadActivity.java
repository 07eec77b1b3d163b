/*
 * Supplies VLDownloadActivity with its layout, a progress bar and three text view IDs (loading
 * list, percent and update), and picks VLBgm.NONE as the music setting.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class DownloadActivity extends VLDownloadActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_download;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	@Override
	protected int getProgressBarId() {
		return R.id.progressBarNormal;
	}

	@Override
	protected int getTextLoadingId() {
		return R.id.dlListText;
	}

	@Override
	protected int getTextPercentId() {
		return R.id.percent;
	}

	@Override
	protected int getTextUpdateId() {
		return R.id.update;
	}
}
