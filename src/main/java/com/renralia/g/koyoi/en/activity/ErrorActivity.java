/*
 * Gives VLErrorActivity its layout, VLBgm.NONE as music, and the contact button's view ID paired
 * with the drawable returned by getImageContactUsDrawable.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLErrorActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class ErrorActivity extends VLErrorActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_error;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	@Override
	protected int getImageContactUs() {
		return R.id.buttonContact;
	}

	@Override
	protected int getImageContactUsDrawable() {
		return R.drawable.button_contactus;
	}
}
