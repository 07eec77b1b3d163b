/*
 * Builds the name entry screen's only DTO, an OK button whose click goes to
 * VLNameClickCheckListener. The two name fields are read back by getFirstName and getLastName
 * through ids supplied by the subclass, along with the OK button's id and drawable.
 */
package com.renralia.activity;

import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.listener.VLNameClickCheckListener;
import com.renralia.define.VLSound;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 名前画面共通activity
 *
 */
public abstract class VLNameActivity extends AbstractVLActivity {

	@Override
	protected List<VLViewDto> getViewDtoList() {
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
		// Only the OK button is described here; the text fields are reached only by their ids.
		viewDtoList.add(createButtonOK());
		return viewDtoList;
	}

	/**
	 * 名前(姓)の入力内容を取得します。
	 *
	 * @return 名前(姓)の入力内容
	 */
	public String getFirstName() {
		// Returns the text of the field at getEditTextFirstNameId.
		return getEditText(getEditTextFirstNameId());
	}

	/**
	 * 名前(名)の入力内容を取得します。
	 *
	 * @return 名前(名)の入力内容
	 */
	public String getLastName() {
		// Returns the text of the field at getEditTextLastNameId.
		return getEditText(getEditTextLastNameId());
	}

	/**
	 * OKボタンを作成
	 *
	 * @return Button Dto
	 */
	private VLViewButtonDto createButtonOK() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonOKId());
		button.setDrawable(getButtonOKDrawable());
		// The touch listener receives this same DTO, and the click listener receives this
		// activity, so it can call the getters above.
		button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
		button.setOnClickListener(new VLNameClickCheckListener(this, VLSound.SE_SELECT));

		return button;
	}

	/**
	 * @return the editTextFirstNameId
	 */
	protected abstract int getEditTextFirstNameId();

	/**
	 * @return the editTextLastNameId
	 */
	protected abstract int getEditTextLastNameId();

	/**
	 * @return the buttonOKId
	 */
	protected abstract int getButtonOKId();

	/**
	 * @return the buttonOKDrawable
	 */
	protected abstract int getButtonOKDrawable();
}
