/*
 * Click listener that turns the tutorial preference off and refreshes the activity.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLTutorialPref;

public class VLCommonClickTutorialSkipListener extends AbstractVLOnClickListener {

	private AbstractVLActivity activity;
	
	public VLCommonClickTutorialSkipListener(AbstractVLActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	
	@Override
	protected void click(View v) {
		
		// チュートリアルOFF
		VLTutorialPref.offTutorial();
		// The refresh is called after offTutorial, so it runs with the preference already changed.
		activity.refresh();
		
	}

}
