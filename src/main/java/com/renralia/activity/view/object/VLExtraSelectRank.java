package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;

/**
 * エクストラ選択画面・ランキング
 *
 */
public class VLExtraSelectRank extends VLExtraSelectObject {

  /** Y座標 */
  private static final int Y = 8;

  /** 幅 */
  private static final int WIDTH = 167;

  /** 高さ */
  private static final int HEIGHT = 40;

  /** X座標のマージン */
  private static final int PADDING_X = 3;

  /** ファイル名 */
  private String fileName;


  /**
   * getAction is not overridden, so it is null and touches reach the list background beneath.
   */
  public VLExtraSelectRank(VLExtraSelectView view, String fileName, int count) {
    super(view, count);
    this.fileName = fileName;
  }

  @Override
  public int getDrawable() {
    return 0;
  }

  @Override
  public String getFileName() {
    // A story with no ranking file draws nothing here.
    return this.fileName;
  }

  @Override
  public int getTop() {
    // Frame from 8 to 48, at the top of the column above the icon.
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
