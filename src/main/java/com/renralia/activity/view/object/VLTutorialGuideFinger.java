package com.renralia.activity.view.object;

/**
 * チュートリアル・ガイド指
 *
 */
public class VLTutorialGuideFinger extends AbstractVLSurfaceViewObject {

  /** X座標 (start of the swipe) */
  private static final int X = 560;

  /** Y座標 */
  private static final int Y = 390;

  /** 幅 */
  private static final int WIDTH = 50;

  /** 高さ */
  private static final int HEIGHT = 55;

  /** 1フレームの移動量 */
  private static final int MOVE_WIDTH = 8;

  /** 移動距離 (one swipe along the genre strip) */
  private static final int MOVE_RANGE = 320;

  /** 画像ID */
  private int drawable;

  /** 描画回数 */
  private int frame;


  /**
   * getAction is null, so it never takes touches.
   */
  public VLTutorialGuideFinger(int drawable) {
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
    // Swipes left along the genre strip, 8 pixels a frame from 560 to 240, then starts again.
    return X - (this.frame * MOVE_WIDTH) % MOVE_RANGE;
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
  public void afterDisplay() {
    // The genre tutorial redraws every frame, so each drawing moves the finger one step on.
    this.frame++;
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
