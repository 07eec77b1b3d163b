/*
 * The 627x450 extra-select background, spanning x 177 to 804, which reports EXTRA_SELECT_BG for
 * touches in its area except while the detail preference flag is set. It returns 0 for the
 * resource ID and null for the file name.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.preference.VLExtraSelectPref;

/**
 * エクストラ選択画面・背景
 *
 */
public class VLExtraSelectBackGround extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 177;

  /** Y座標 */
  private static final int Y = 0;

  /** 幅 */
  private static final int WIDTH = 627;

  /** 高さ */
  private static final int HEIGHT = 450;

  @Override
  public int getDrawable() {
    return 0;
  }

  @Override
  public String getFileName() {
    return null;
  }

  @Override
  public int getLeft() {
    return X;
  }

  @Override
  public int getTop() {
    return Y;
  }

  @Override
  public int getWidth() {
    return WIDTH;
  }

  @Override
  public int getHeight() {
    return HEIGHT;
  }

  @Override
  public boolean isTouch(int positionX, int positionY) {
    // While the detail flag is set, this returns false before any bounds check, so the background
    // never claims a touch then.
    return VLExtraSelectPref.isDetailFlag()
        ? false
        : super.isTouch(positionX, positionY);
  }

  @Override
  public IVLSurfaceViewAction getAction() {
      return VLExtraSelectAction.EXTRA_SELECT_BG;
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
