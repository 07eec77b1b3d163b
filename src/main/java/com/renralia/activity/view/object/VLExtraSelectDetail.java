/*
 * A story-detail touch area in each extra-select column, 113x40 at a top of 290 with horizontal
 * padding 60, that reports EXTRA_DETAIL and exposes its story DTO to the handler. It returns no
 * resource ID or file name and is not flagged as a button.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;

/**
 * エクストラ選択画面・ストーリー詳細ボタン
 *
 */
public class VLExtraSelectDetail extends VLExtraSelectObject {

  /** Y座標 */
  private static final int Y = 290;

  /** 幅 */
  private static final int WIDTH = 113;

  /** 高さ */
  private static final int HEIGHT = 40;

  /** X座標のマージン */
  private static final int PADDING_X = 60;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;


  public VLExtraSelectDetail(
      VLExtraSelectView view, VLExtraSelectStoryDto storyDto, int count) {
    super(view, count);
    this.storyDto = storyDto;
  }

  @Override
  public int getDrawable() {
    return 0;
  }

  @Override
  public String getFileName() {
    return null;
  }

  @Override
  public int getTop() {
    // A top of 290 and height of 40 end the area at 330, above the buy button, which starts at
    // 348.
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
    return VLExtraSelectAction.EXTRA_DETAIL;
  }

  @Override
  protected int getPaddingX() {
    // This padding of 60 is much larger than the buy button's 3 and the album button's 5.
    return PADDING_X;
  }

  public VLExtraSelectStoryDto getStoryDto() {
    return this.storyDto;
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
