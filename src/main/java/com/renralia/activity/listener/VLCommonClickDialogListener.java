/*
 * Click listener that opens the dialog it was given, after the base class debounce and sound.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.AbstractVLDialog;
import com.renralia.define.VLSound;

public class VLCommonClickDialogListener extends AbstractVLOnClickListener {

	/**
	 * The dialog is shown as given and is not rebuilt on each click.
	 */
	private AbstractVLDialog dialog;

	public VLCommonClickDialogListener(AbstractVLActivity activity, VLSound sound, AbstractVLDialog dialog) {
		super(activity, sound);
		this.dialog = dialog;
	}

	@Override
	protected void click(View v) {
		// ダイアログ表示
		dialog.show();

	}

}
