package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;

/**
 * エクストラ選択画面・ストーリー一覧のオブジェクト
 *
 */
public abstract class VLExtraSelectObject extends AbstractVLSurfaceViewObject {

  /** X座標 (the list background's left edge) */
  private static final int X = 177;

  /** 1ストーリー分の幅 */
  private static final int COLUMN_WIDTH = 173;

  /** View */
  protected VLExtraSelectView view;

  /** 表示順 */
  protected int count;


  /**
   * count is the story's column in the list, starting at 0.
   */
  protected VLExtraSelectObject(VLExtraSelectView view, int count) {
    this.view = view;
    this.count = count;
  }

  /**
   * Width of the whole list. For example, 4 stories give 692.
   */
  public static int getTotalWidth(int storyCount) {
    return storyCount * COLUMN_WIDTH;
  }

  @Override
  public int getLeft() {
    // Follows the view's scroll position. Each column steps 173 pixels, so with start X 0,
    // column 1 of a buy button (padding 3) starts at 177 + 173 + 3 = 353.
    return this.view.getStartPositionX() + X + count * COLUMN_WIDTH + getPaddingX();
  }

  /**
   * X座標のマージン
   */
  protected abstract int getPaddingX();

}
