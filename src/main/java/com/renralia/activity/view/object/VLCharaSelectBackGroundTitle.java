/*
 * A 663x70 strip across the top of the character-select panel, placed the same way as the panel
 * background: its left edge follows the view's start X and its top is fixed at 0. Touches inside
 * it give the same CHARA_SELECT action as the background, and its image comes from the given
 * resource ID.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;

/**
 * キャラ選択画面・タイトル背景
 *
 */
public class VLCharaSelectBackGroundTitle extends AbstractVLSurfaceViewObject {

  /** View */
  private VLStorySelectView view;

  /** X座標 */
  private static final int X = 0;

  /** Y座標 */
  private static final int Y = 0;

  /** 幅 */
  private static final int WIDTH = 663;

  /** 高さ */
  private static final int HEIGHT = 70;

  /** 画像ID */
  private int drawable;


  public VLCharaSelectBackGroundTitle(VLStorySelectView view, int drawable) {
    this.view = view;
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
    return this.view.getCharaSelectStartPositionX() + X;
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
    // The 70-pixel height covers only the top band of the 450-pixel panel, from y 0 to 70.
    return HEIGHT;
  }

  @Override
  public IVLSurfaceViewAction getAction() {
    return VLStorySelectAction.CHARA_SELECT;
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
