package com.renralia.activity.dialog;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.define.VLMessage;
import com.renralia.preference.VLTutorialPref;

/**
 * First game data download. OK starts the download; from then on the tutorial download path,
 * with its zip check and this dialog, is not taken again.
 */
public class VLDownloadFirstDialog extends AbstractVLDialog {

	public VLDownloadFirstDialog(VLDownloadActivity activity) {
		super(activity, VLMessage.MES_GAMEDATA_DOWNLOAD, false);
	}

	@Override
	protected void onPositive() {
		VLTutorialPref.offTutorialDownloadFlag();
		((VLDownloadActivity) activity).download();
	}
}
