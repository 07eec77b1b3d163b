/*
 * Base for the data download screen. create clears story, play and web-view state, then either
 * runs the tutorial zip check or calls download, which picks the zip list task, the storage-limit
 * dialog or the plain file list task. The tasks report back through setMaxDownloadCount, the two
 * add*Count methods and setDispPercent. Each count posts a VLDownloadCountUpTask with the shown
 * and the new percent, and setDispPercent refreshes the views and goes to HOME at 100. Subclasses
 * supply the view ids.
 */
package com.renralia.activity;

import android.os.Bundle;

import com.renralia.activity.dialog.VLZipDownloadCapacityLimitDialog;
import com.renralia.activity.task.VLDownloadCountUpTask;
import com.renralia.activity.task.VLDownloadFileTask;
import com.renralia.activity.task.VLDownloadGetListTask;
import com.renralia.activity.task.VLZipDownloadFileTask;
import com.renralia.activity.task.VLZipDownloadGetListTask;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewProgressBarDto;
import com.renralia.dto.VLViewTextDto;
import com.renralia.function.FuncZipDownload;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;

import java.util.ArrayList;
import java.util.List;

public abstract class VLDownloadActivity extends AbstractVLActivity {

	private static final String PERCENT = "%";
	/**
	 * While this is 0, all four views are built invisible and the percent helpers return fixed
	 * values.
	 */
	private int maxDownloadCount = 0;
	private int downloadCount = 0;
	private int dispPercent = 0;

	@Override
	protected List<VLViewDto> getViewDtoList() {

		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();

		viewDtoList.add(createTextLoading());
		viewDtoList.add(createTextPercent());
		viewDtoList.add(createTextUpdate());
		viewDtoList.add(createProgressBar());

		return viewDtoList;
	}

	@Override
	public void create(Bundle savedInstanceState) {

		initPreference();

		if (VLTutorialPref.isTutorialDownloadFlag()) {
			new FuncZipDownload.viewZipFileCheck(this).execute();

		} else {
			download();
		}
	}

	public void download() {

		if (VLDownloadPref.getZipDownloadFlag()) {
			// ZIP
			new VLZipDownloadGetListTask(this).execute();

		} else if (FuncZipDownload.getTerminalCapacityLimitDialogFlag()) {
			// 容量制限
			new VLZipDownloadCapacityLimitDialog(this).show();

		} else {
			new VLDownloadGetListTask(this).execute();

		}
	}

	/**
	 * The zip flag is cleared first so a later download call does not take the zip path again; on
	 * error the percent restarts at 0 and the files are fetched one by one.
	 */
	public void zipDownloadResult(List<VLDownloadFileDto> downloadList, boolean errorFlag) {
		VLDownloadPref.setZipDownloadFlag(false);
		if (!errorFlag) {
			new VLZipDownloadFileTask(this, downloadList)
				.execute();

		} else {
			setDispPercent(0);
			new VLDownloadFileTask(this, downloadList)
				.execute();

		}
	}

	public void setMaxDownloadCount(int maxDownloadCount) {
		this.maxDownloadCount = maxDownloadCount;
	}

	/**
	 * Synchronized so that counts reported together each increment once before the percent is
	 * computed.
	 */
	public synchronized void addDownloadCount() {

		downloadCount++;

		new VLDownloadCountUpTask(this, dispPercent, calcPercent())
				.execute();
	}

	public synchronized void addZipDownloadCount() {

		downloadCount++;

		new VLDownloadCountUpTask(this, dispPercent, calcZipPercent())
			.execute();
	}

	public synchronized void setDispPercent(int dispPercent) {

		this.dispPercent = dispPercent;

		refresh();

		// Reaching 100 leaves the screen, so the last progress step also triggers the move home.
		if (dispPercent >= 100) {
			move();
		}
	}

	public void move() {

		// The update date is cleared before going home.
		VLAppPref.setUpdateDate(null);
		startActivity(VLView.HOME);
	}

	private VLViewTextDto createTextLoading() {

		VLViewTextDto textDto = new VLViewTextDto();
		textDto.setId(getTextLoadingId());
		textDto.setText(VLMessage.NOW_LOADING.getString());

		if (maxDownloadCount == 0) {
			textDto.invisible();
		} else {
			textDto.visible();
		}

		return textDto;
	}

	private VLViewTextDto createTextPercent() {

		VLViewTextDto textDto = new VLViewTextDto();
		textDto.setId(getTextPercentId());
		textDto.setText(dispPercent + PERCENT);

		if (maxDownloadCount == 0) {
			textDto.invisible();
		} else {
			textDto.visible();
		}

		return textDto;
	}

	private VLViewTextDto createTextUpdate() {

		VLViewTextDto textDto = new VLViewTextDto();
		textDto.setId(getTextUpdateId());
		textDto.setText(VLMessage.NEW_DATA_UPDATE.getString());

		if (maxDownloadCount == 0) {
			textDto.invisible();
		} else {
			textDto.visible();
		}

		return textDto;
	}

	private VLViewProgressBarDto createProgressBar() {

		VLViewProgressBarDto progressBarDto = new VLViewProgressBarDto();
		progressBarDto.setId(getProgressBarId());

		if (maxDownloadCount == 0) {
			progressBarDto.invisible();

		} else {
			progressBarDto.setProgress(dispPercent);
			progressBarDto.visible();
		}

		return progressBarDto;
	}

	private int calcPercent() {
		// Plain downloads cover 0 to 100: 3 of 8 files gives 300 / 8 = 37 with integer division,
		// and a zero maximum gives 0 instead of dividing by zero.
		return maxDownloadCount == 0 ? 0 : ((downloadCount * 100) / maxDownloadCount);
	}

	private int calcZipPercent() {
		// Zip downloads fill the upper half, 50 to 100: 4 of 8 gives 200 / 8 + 50 = 75, and a zero
		// maximum gives 50.
		return maxDownloadCount == 0 ? 50 : ((downloadCount * 50) / maxDownloadCount + 50);
	}

	private void initPreference() {

		VLStorySelectPref.clear();
		VLPlayPref.clear();
		VLWebViewPref.clear();
		VLDownloadPref.setReDownloadFlag(false);

		// An empty mail address sets the mail-register flag.
		if (VLUserPref.getMailAddress().length() == 0) {
			VLUserPref.setMailRegisterFlag(true);
		}
	}

	/**
	 * Layout ids that each subclass supplies for the views built above.
	 */
	protected abstract int getTextLoadingId();
	protected abstract int getTextPercentId();
	protected abstract int getTextUpdateId();
	protected abstract int getProgressBarId();
}
