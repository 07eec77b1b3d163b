/*
 * Supplies the drawable resource IDs that the inherited extra-selection view asks for through its
 * protected hooks. The base class does the layout and behaviour, and this subclass only fixes
 * which images it uses: the album, back, home and read buttons, the left and right shade-off
 * images, the paid icon and the price background.
 */
package com.renralia.g.koyoi.en.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.g.koyoi.en.R;

public class ExtraSelectView extends VLExtraSelectView {

	/**
	 * The (Context, AttributeSet) constructor is the one the platform calls when it inflates this
	 * view from an XML layout, so it must stay for views declared in layouts.
	 */
	public ExtraSelectView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getButtonAlbumDrawable() {
		return R.drawable.button_album;
	}

	@Override
	protected int getButtonBackDrawable() {
		return R.drawable.button_back;
	}

	@Override
	protected int getButtonHomeDrawable() {
		return R.drawable.button_home;
	}

	@Override
	protected int getButtonReadDrawable() {
		return R.drawable.button_select_storyeread;
	}

	@Override
	protected int getImageShadeoffLeft() {
		return R.drawable.object_selects4_shadeoff_left;
	}

	@Override
	protected int getImageShadeoffRight() {
		return R.drawable.object_selects4_shadeoff_right;
	}

	@Override
	protected int getImageIconPaid() {
		return R.drawable.button_select_paid;
	}

	@Override
	protected int getImageItemPriceExtraDrawable() {
		return R.drawable.bg_price_sub;
	}
}
