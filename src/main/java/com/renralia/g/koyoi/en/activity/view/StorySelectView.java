/*
 * Binds the inherited story-selection view to this app's drawables by overriding its image hooks.
 * The hooks cover four groups: the character list (tabs, background, title, foreground field,
 * coming-soon), the genre bar and frame, the tutorial guide overlays (character, genre and list
 * pictures, arrow, finger, skip button), and the next-page backgrounds. The base class decides
 * when each image is requested.
 */
package com.renralia.g.koyoi.en.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renralia.activity.view.VLStorySelectView;
import com.renralia.g.koyoi.en.R;

public class StorySelectView extends VLStorySelectView {

	/**
	 * This is the constructor the platform needs to inflate the view from an XML layout.
	 */
	public StorySelectView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getImageGlayLayer() {
		return R.drawable.bg_select_graylayer;
	}

	@Override
	protected int getImageCharaSelectTabDrawable() {
		return R.drawable.object_select_tablist;
	}

	@Override
	protected int getImageCharaSelectBackGroundDrawable() {
		return R.drawable.object_select_listbg;
	}

	@Override
	protected int getImageCharaSelectBackGroundTitleDrawable() {
		return R.drawable.object_select_listbg_title;
	}

	@Override
	protected int getImageCharaSelectForeGroundDrawable() {
		return R.drawable.object_select_charafield;
	}

	@Override
	protected int getImageCharaSelectComingSoonDrawable() {
		return R.drawable.object_select_chara_cs;
	}

	@Override
	protected int getImageGenreBarDrawable() {
		return R.drawable.object_select_mapbg;
	}

	/**
	 * Unlike the other hooks, this one is public, so classes outside this view's hierarchy can
	 * also read the frame image ID.
	 */
	@Override
	public int getImageGenreFrameDrawable() {
		return R.drawable.object_select_frame;
	}

	/**
	 * The overrides from here through the skip button supply images for the tutorial guide only.
	 */
	@Override
	protected int getImageTutorialCharaDrawable() {
		return R.drawable.guide_select_chara;
	}

	@Override
	protected int getImageTutorialGenreDrawable() {
		return R.drawable.guide_select_genre;
	}

	@Override
	protected int getImageTutorialCharaChangeDrawable() {
		return R.drawable.guide_select_list;
	}

	@Override
	protected int getObjectArrowDrawable() {
		return R.drawable.guide_select_arrow;
	}

	@Override
	protected int getObjectFingerDrawable() {
		return R.drawable.guide_select_finger;
	}

	@Override
	protected int getButtonSkipDrawable() {
		return R.drawable.button_guide_skip;
	}

	@Override
	protected int getImageGuideNextDrawable() {
		return R.drawable.bg_next;
	}

	/**
	 * This is the free variant of the next-page background above; the base class chooses which of
	 * the two to show.
	 */
	@Override
	protected int getImageGuideNextFreeDrawable() {
		return R.drawable.bg_next_free;
	}
}
