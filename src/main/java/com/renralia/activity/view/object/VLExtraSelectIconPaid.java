package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.dto.VLExtraSelectStoryDto;

/**
 * エクストラ選択画面・購入済みアイコン
 *
 */
public class VLExtraSelectIconPaid extends VLExtraSelectIcon {

  /** Y座標 */
  private static final int Y = 290;

  /** 幅 */
  private static final int WIDTH = 55;

  /** 高さ */
  private static final int HEIGHT = 40;

  /** X座標のマージン */
  private static final int PADDING_X = 3;

  /** 画像ID */
  private int drawable;


  /**
   * Sits left of the detail text (which starts 60 pixels into the column). It keeps the icon's
   * action, so a tap opens the detail too.
   */
  public VLExtraSelectIconPaid(
      VLExtraSelectView view,
      VLExtraSelectStoryDto storyDto,
      int drawable,
      int count) {
    super(view, storyDto, null, count);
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
  protected int getPaddingX() {
    return PADDING_X;
  }

}
