/*
 * Configures the name entry screen: first and last name fields and an OK button, under menu music.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLNameActivity;
import com.renralia.define.VLBgm;
import com.renralia.define.VLLanguage;
import com.renralia.g.koyoi.en.R;

public class NameActivity extends VLNameActivity {

	@Override
	protected int getLayoutId() {
		// ENGLISH picks view_name_en and any other language view_name; the field and button IDs
		// below are the same for both.
		return VLLanguage.getLanguage() == VLLanguage.ENGLISH ? R.layout.view_name_en : R.layout.view_name;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override
	protected int getEditTextFirstNameId() {
		return R.id.editTextFirstName;
	}

	@Override
	protected int getEditTextLastNameId() {
		return R.id.editTextLastName;
	}

	@Override
	protected int getButtonOKId() {
		return R.id.okButton;
	}

	@Override
	protected int getButtonOKDrawable() {
		return R.drawable.button_ok;
	}
}
