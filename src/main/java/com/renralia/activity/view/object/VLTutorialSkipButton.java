/*
 * A skip button at a fixed position that never scrolls, drawn from the drawable id passed to its
 * constructor, whose action is TUTORIAL_SKIP and which answers true to isButton.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;

/**
 * チュートリアル・スキップボタン
 *
 */
public class VLTutorialSkipButton extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 680;

  /** Y座標 */
  private static final int Y = 100;

  /** 幅 */
  private static final int WIDTH = 110;

  /** 高さ */
  private static final int HEIGHT = 45;

  /** 画像ID */
  private int drawable;


  /**
   * Fixed at 680,100 to 790,145, right of the open character panel and below its tab.
   */
  public VLTutorialSkipButton(int drawable) {
    this.drawable = drawable;
  }

  @Override
  public int getDrawable() {
    return this.drawable;
  }

  @Override
  public String getFileName() {
    // No file name: the image comes from the drawable id alone.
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
    // The tutorial overlay, arrow and finger have no action, so touches pass through them; this
    // button is the tutorial object that takes a tap.
    return VLStorySelectAction.TUTORIAL_SKIP;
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
