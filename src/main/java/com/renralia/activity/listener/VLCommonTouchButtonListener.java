/*
 * Touch listener that swaps an image button to its pressed bitmap on DOWN and back to the plain
 * bitmap on UP.
 */
package com.renralia.activity.listener;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.util.VLImageUtil;

public class VLCommonTouchButtonListener extends AbstractVLOnTouchListener {

	VLViewButtonDto buttonDto;

	public VLCommonTouchButtonListener(AbstractVLActivity activity,
			VLViewButtonDto buttonDto) {

		super(activity);
		this.buttonDto = buttonDto;
	}

	@Override
	public boolean touch(View v, MotionEvent me) {

		// ボタンビットマップ取得
		Bitmap bitmap = VLImageUtil.getButtonBitmap(buttonDto);
		// With no button bitmap, the image is left as it is.
		if (bitmap != null) {

			// タッチボタンビットマップ取得
			ImageButton button = (ImageButton) v;
			if (me.getAction() == MotionEvent.ACTION_DOWN) {
				Bitmap downedBitmap = VLImageUtil.getOnTouchButtonBitmap(bitmap);
				button.setImageBitmap(downedBitmap);
			} else if (me.getAction() == MotionEvent.ACTION_UP) {
				button.setImageBitmap(bitmap);
			}

		}
		// The event is never consumed, so the button's own click handling still runs after the
		// swap.
		return false;
	}
}
