/*
 * A full 800x450 layer at the origin, drawn from a resource ID, with no action, text or file name.
 * Because getAction stays null, the inherited isTouch returns false everywhere, so the layer
 * covers the screen visually without taking any touches.
 */
package com.renralia.activity.view.object;

/**
 * キャラ選択画面・マスク
 *
 */
public class VLCharaSelectGrayLayer extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 0;

  /** Y座標 */
  private static final int Y = 0;

  /** 幅 */
  private static final int WIDTH = 800;

  /** 高さ */
  private static final int HEIGHT = 450;

  /** 画像ID */
  private int drawable;


  public VLCharaSelectGrayLayer(int drawable) {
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
