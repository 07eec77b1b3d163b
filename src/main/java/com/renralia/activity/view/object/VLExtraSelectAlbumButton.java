/*
 * An album button for each story column on the extra-select screen. The base class receives the
 * view and column count, while this class fixes the top at 402 and the size at 161x41 and supplies
 * its horizontal padding. It is flagged as a button, reports EXTRA_ALBUM_BUTTON, and exposes its
 * story DTO so the handler can tell which story was touched.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;

/**
 * エクストラ選択画面・アルバムボタン
 *
 */
public class VLExtraSelectAlbumButton extends VLExtraSelectObject {

  /** Y座標 */
  private static final int Y = 402;

  /** 幅 */
  private static final int WIDTH = 161;

  /** 高さ */
  private static final int HEIGHT = 41;

  /** X座標のマージン */
  private static final int PADDING_X = 5;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;

  /** 画像ID */
  private int drawable;


  public VLExtraSelectAlbumButton(
      VLExtraSelectView view,
      VLExtraSelectStoryDto storyDto,
      int drawable,
      int count) {
    super(view, count);
    this.drawable = drawable;
    this.storyDto = storyDto;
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
    // A top of 402 and height of 41 put the bottom at 443, one pixel below the buy button, which
    // ends at 348 + 53 = 401.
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
    return VLExtraSelectAction.EXTRA_ALBUM_BUTTON;
  }

  @Override
  public boolean isButton() {
    return true;
  }

  @Override
  protected int getPaddingX() {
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
