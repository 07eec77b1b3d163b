package com.renralia.activity.view.object;

/**
 * エクストラ選択画面・両端のぼかし
 *
 */
public class VLExtraSelectShadeoff extends AbstractVLSurfaceViewObject {

  /** 左側のX座標 (the list background's left edge) */
  private static final int LEFT_X = 177;

  /** 右側のX座標 (flush with the right edge at 800) */
  private static final int RIGHT_X = 770;

  /** Y座標 */
  private static final int Y = 0;

  /** 幅 */
  private static final int WIDTH = 30;

  /** 高さ */
  private static final int HEIGHT = 450;

  /** X座標 */
  private int x;

  /** 画像ID */
  private int drawable;


  /**
   * Fixed; it does not scroll with the list. getAction is null, so touches pass through.
   */
  private VLExtraSelectShadeoff(int x, int drawable) {
    this.x = x;
    this.drawable = drawable;
  }

  /**
   * 左側のぼかしを作成
   */
  public static VLExtraSelectShadeoff getLeft(int drawable) {
    return new VLExtraSelectShadeoff(LEFT_X, drawable);
  }

  /**
   * 右側のぼかしを作成
   */
  public static VLExtraSelectShadeoff getRight(int drawable) {
    return new VLExtraSelectShadeoff(RIGHT_X, drawable);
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
    return this.x;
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
