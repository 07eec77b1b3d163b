package com.renralia.activity.view.object;

import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;

/**
 * ジャンル選択画面・バー
 *
 */
public class VLGenreSelectBar extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 0;

  /** Y座標 */
  private static final int Y = 380;

  /** 幅 */
  private static final int WIDTH = 800;

  /** 高さ */
  private static final int HEIGHT = 70;

  /** 画像ID */
  private int drawable;


  /**
   * A fixed strip along the bottom edge, 0,380 to 800,450. The genre icons scroll over it, so
   * they are only ever seen on the strip.
   */
  public VLGenreSelectBar(VLStorySelectView view, int drawable) {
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
    // Dragging the strip scrolls the genres; releasing snaps to the genre under the frame.
    return VLStorySelectAction.GENRE_SELECT;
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
