/*
 * Full-screen guide background for the character-select screen that answers any touch in its
 * 800x450 area with GUIDE.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;

/**
 * キャラ選択画面・ガイド背景
 *
 */
public class VLCharaSelectGuideBackGround extends AbstractVLGuidBackGround {

  public VLCharaSelectGuideBackGround(int drawable) {
    super(drawable);
  }

  @Override
  public IVLSurfaceViewAction getAction() {
    // Returning a non-null action is what lets the inherited bounds check report touches at all.
    return VLStorySelectAction.GUIDE;
  }

  @Override
  public String getText() {
    return null;
  }

  @Override
  public int getTextSize() {
   return 0;
  }

  @Override
  public int getTextColor() {
    return 0;
  }

}
