package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;

/**
 * エクストラ選択画面・ストーリーアイコン
 *
 */
public class VLExtraSelectIcon extends VLExtraSelectObject {

  /** Y座標 */
  private static final int Y = 50;

  /** 幅 */
  private static final int WIDTH = 167;

  /** 高さ */
  private static final int HEIGHT = 167;

  /** X座標のマージン */
  private static final int PADDING_X = 3;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;

  /** ファイル名 */
  private String fileName;


  public VLExtraSelectIcon(
      VLExtraSelectView view,
      VLExtraSelectStoryDto storyDto,
      String fileName,
      int count) {
    super(view, count);
    this.storyDto = storyDto;
    this.fileName = fileName;
  }

  @Override
  public int getDrawable() {
    // The image is named by the file name only.
    return 0;
  }

  @Override
  public String getFileName() {
    return this.fileName;
  }

  @Override
  public int getTop() {
    // Frame from 50 to 217, between the rank image and the digest.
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
    // A tap opens the story's detail, as the detail text does.
    return VLExtraSelectAction.EXTRA_DETAIL;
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
