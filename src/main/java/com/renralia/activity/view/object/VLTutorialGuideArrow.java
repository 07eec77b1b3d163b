package com.renralia.activity.view.object;

/**
 * チュートリアル・ガイド矢印
 *
 */
public class VLTutorialGuideArrow extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 370;

  /** Y座標 */
  private static final int Y = 310;

  /** 幅 */
  private static final int WIDTH = 60;

  /** 高さ */
  private static final int HEIGHT = 65;

  /** 画像ID */
  private int drawable;


  /**
   * Fixed just above the genre frame, pointing down at it. getAction is null, so it never takes touches.
   */
  public VLTutorialGuideArrow(int drawable) {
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
