/*
 * Supplies a fixed 800x450 frame at the origin for guide screens. The image comes from a resource
 * ID and there is no file name; subclasses add the action and text members.
 */
package com.renralia.activity.view.object;

/**
 * ガイド画面・背景
 *
 */
public abstract class AbstractVLGuidBackGround extends AbstractVLSurfaceViewObject {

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


  /**
   * The resource ID is kept as given and returned unchanged by getDrawable.
   */
  public AbstractVLGuidBackGround(int drawable) {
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

}
