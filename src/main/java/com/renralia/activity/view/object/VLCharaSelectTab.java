/*
 * An 80x87 tab at the top, placed 653 pixels right of the view's character-select start X, that
 * reports CHARA_SELECT_TAB when touched. While the tutorial story-select flag is set, it ignores
 * all touches.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;
import com.renralia.preference.VLTutorialPref;

/**
 * キャラ選択画面・タブ
 *
 */
public class VLCharaSelectTab extends AbstractVLSurfaceViewObject {

  /** View */
  private VLStorySelectView view;

  /** X座標 */
  private static final int X = 653;

  /** Y座標 */
  private static final int Y = 0;

  /** 幅 */
  private static final int WIDTH = 80;

  /** 高さ */
  private static final int HEIGHT = 87;

  /** 画像ID */
  private int drawable;


  public VLCharaSelectTab(VLStorySelectView view, int drawable) {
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
    // Against the 663-wide panel, the offset of 653 makes the tab overlap the panel's right edge
    // by 10 pixels; with a start X of 0, it spans x 653 to 733.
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
    return HEIGHT;
  }

  @Override
  public boolean isTouch(int positionX, int positionY) {
    // The tutorial flag is checked first, so the preference is read on every touch test before any
    // bounds are compared.
    return VLTutorialPref.isTutorialStorySelectFlag()
         ? false
         : super.isTouch(positionX, positionY);
  }

  @Override
  public IVLSurfaceViewAction getAction() {
    return VLStorySelectAction.CHARA_SELECT_TAB;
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
