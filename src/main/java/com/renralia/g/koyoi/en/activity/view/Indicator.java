/*
 * Builds the base indicator dialog with this app's custom dialog theme and layout, and returns 0,
 * which is never a valid Android resource ID, for both the indicator ID and the background
 * drawable.
 */
package com.renralia.g.koyoi.en.activity.view;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.view.VLIndicator;
import com.renralia.g.koyoi.en.R;

public class Indicator extends VLIndicator {

	public Indicator(final AbstractVLActivity abstractVLActivity) {
		super(abstractVLActivity, R.style.AppBaseTheme_CustomDialog, R.layout.custom_dialog);
	}

	@Override
	protected int getIndicatorId() {
		return 0;
	}

	@Override
	protected int getBgDrawable() {
		return 0;
	}
}
