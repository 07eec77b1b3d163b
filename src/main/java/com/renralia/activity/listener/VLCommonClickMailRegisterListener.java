/*
 * Click listener that opens a new mail registration dialog on the mail activity each time it is
 * clicked.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLMailActivity;
import com.renralia.activity.dialog.VLCommonMailRegisterDialog;
import com.renralia.define.VLSound;

public class VLCommonClickMailRegisterListener extends AbstractVLOnClickListener {

	private VLMailActivity activity;
	
	public VLCommonClickMailRegisterListener(VLMailActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	
	@Override
	protected void click(View v) {
		new VLCommonMailRegisterDialog(activity).show();
	}

}
