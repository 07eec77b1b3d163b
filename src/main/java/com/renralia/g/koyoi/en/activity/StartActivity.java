package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLStartActivity;
import com.renralia.activity.task.VLTransferErrorTask;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;
import com.renralia.preference.VLUserPref;

/**
 * The launcher. It builds no views, and plays no BGM because the BGM file is not downloaded yet
 * on the first start.
 */
public class StartActivity extends VLStartActivity {

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	/**
	 * The push notification is posted with this id.
	 */
	@Override
	protected int getAppNameId() {
		return R.string.app_name;
	}

	/**
	 * A user id that the transfer check recorded during this start is reported to the server.
	 */
	@Override
	public void init() {
		String errorUserid = VLUserPref.getErrorUserid();
		super.init();
		if (!errorUserid.equals(VLUserPref.getErrorUserid())) {
			new VLTransferErrorTask(this).execute();
		}
	}
}
