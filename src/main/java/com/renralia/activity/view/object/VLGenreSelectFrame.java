package com.renralia.activity.view.object;

/**
 * ジャンル選択画面・枠
 *
 */
public class VLGenreSelectFrame extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 360;

  /** Y座標 */
  private static final int Y = 380;

  /** 幅 */
  private static final int WIDTH = 80;

  /** 高さ */
  private static final int HEIGHT = 70;

  /** 画像ID */
  private int drawable;


  /**
   * Fixed over the snap point at the centre of the genre strip, drawn over the icons. getAction is null, so a tap reaches the icon beneath.
   */
  public VLGenreSelectFrame(int drawable) {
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
