/*
 * Guide overlay for the extra select screen. The image id goes to the base class, and this
 * subclass only chooses the touch action and turns text off.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;

/**
 * エクストラ選択画面・ガイド背景
 *
 */
public class VLExtraSelectGuideBackGround extends AbstractVLGuidBackGround {

  public VLExtraSelectGuideBackGround(int drawable) {
    super(drawable);
  }

  @Override
  public IVLSurfaceViewAction getAction() {
    // Releasing anywhere on the guide closes it.
    return VLExtraSelectAction.EXTRA_DETAIL_GUIDE;
  }

  @Override
  public String getText() {
    // The text is null and its size and colour are 0, so the guide shows only its image.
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
