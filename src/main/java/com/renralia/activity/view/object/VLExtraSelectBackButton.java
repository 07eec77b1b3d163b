/*
 * A fixed 85x85 back button spanning x 179 to 264 and y 2 to 87, drawn from a resource ID. It is
 * flagged as a button, reports EXTRA_DETAIL_BACK_BUTTON when touched, and holds no story data of
 * its own.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;

/**
 * エクストラ選択画面・戻るボタン
 *
 */
public class VLExtraSelectBackButton extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 179;

  /** Y座標 */
  private static final int Y = 2;

  /** 幅 */
  private static final int WIDTH = 85;

  /** 高さ */
  private static final int HEIGHT = 85;

  /** 画像ID */
  private int drawable;


  public VLExtraSelectBackButton(int drawable) {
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
    // X 179 sits two pixels right of the extra-select background's left edge at 177.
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
    return VLExtraSelectAction.EXTRA_DETAIL_BACK_BUTTON;
  }

  @Override
  public boolean isButton() {
    return true;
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
