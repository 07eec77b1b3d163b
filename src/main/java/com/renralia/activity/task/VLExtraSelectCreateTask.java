/*
 * Loads extra-select data with VLGetExtraSelectDao, showing the indicator while loading and
 * offering a retry dialog on failure. On success it gives the DTO to the activity. If the
 * buy-after flag is set, it clears the flag and switches the WebView to the chapter URL.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLExtraSelectActivity;
import com.renralia.dao.AbstractVLCgiDao;
import com.renralia.dao.VLGetExtraSelectDao;
import com.renralia.define.VLCgi;
import com.renralia.dto.VLExtraSelectDto;
import com.renralia.preference.VLExtraSelectPref;

public class VLExtraSelectCreateTask extends AbstractVLDaoAsyncTask<VLExtraSelectDto> {

	VLExtraSelectActivity activity;

	public VLExtraSelectCreateTask(VLExtraSelectActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public VLExtraSelectCreateTask(VLExtraSelectCreateTask source){
		super(source);
		this.activity = source.activity;
	}

	@Override
	protected boolean isSetIndicator() {
		return true;
	}

	@Override
	protected boolean isRemoveIndicator() {
		return true;
	}

	@Override
	protected boolean isRetryDialog() {
		return true;
	}

	/**
	 * Returns the narrower AbstractVLCgiDao type, which the override allows because it is an
	 * IVLDao for the same result type.
	 */
	@Override
	protected AbstractVLCgiDao<VLExtraSelectDto> getDao() {
		return new VLGetExtraSelectDao();
	}

	@Override
	protected AbstractVLDaoAsyncTask<VLExtraSelectDto> getInstance() {
		return new VLExtraSelectCreateTask(this);
	}

	@Override
	protected void postExecute(final VLExtraSelectDto result) {
		//最新データをActivityに設定しビュークラスに反映
		activity.setExtraDto(result);
		//購入後はWebViewのURLを変更
		if(VLExtraSelectPref.isBuyAfterFlag()){
			// Cleared first so the URL switch happens only on the first load after the flag was
			// set.
			VLExtraSelectPref.setBuyAfterFlag(false);
			activity.setWebViewUrl(VLCgi.VIEW_CHAPTER.getUrlWithParam());
		}
	}
}
