/*
 * Base error screen whose only view is a contact-us button, which moves to the INQUIRE screen with
 * no sound. Subclasses supply the button's view id and drawable.
 */
package com.renralia.activity;

import com.renralia.activity.listener.VLCommonClickMoveListener;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;

import java.util.ArrayList;
import java.util.List;

public abstract class VLErrorActivity extends AbstractVLActivity {

	@Override
	protected List<VLViewDto> getViewDtoList() {

		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();

		viewDtoList.add(createContactUs());

		return viewDtoList;
	}

	@Override
	public void windowFocusChanged(boolean hasFocus) {}

	/**
	 * お問い合わせ.
	 */
	private VLViewButtonDto createContactUs() {

		// The touch listener wraps this same dto, so the press feedback acts on this button.
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getImageContactUs());
		buttonDto.setDrawable(getImageContactUsDrawable());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		buttonDto.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.NONE, VLView.INQUIRE));
		buttonDto.visible();

		return buttonDto;
	}

	protected abstract int getImageContactUs();
	protected abstract int getImageContactUsDrawable();

}
