/*
 * A fixed 69x69 home button near the top-right corner, spanning x 729 to 798 and y 10 to 79, drawn
 * from a resource ID. Touches inside it give HOME_BUTTON from the extra-select actions, and
 * isButton stays false as inherited.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;

/**
 * 共通・ホームボタン
 *
 */
public class VLCommonHomeButton extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static int X = 729;

  /** Y座標 */
  private static int Y = 10;

  /** 幅 */
  private static int WIDTH = 69;

  /** 高さ */
  private static int HEIGHT = 69;

  /** 画像ID */
  private int drawable;

  public VLCommonHomeButton(int drawable) {
    this.drawable = drawable;
  }

  @Override
  public int getDrawable() {
    return this.drawable;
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
  public IVLSurfaceViewAction getAction() {
    // This action is what lets the inherited isTouch return true; with a null action, the button
    // would ignore every touch.
    return VLExtraSelectAction.HOME_BUTTON;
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
