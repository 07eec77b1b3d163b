/*
 * Describes the free-story button on the extra select detail screen: a fixed frame whose image
 * file name comes from the story DTO. Its touches go to the shared EXTRA_DETAIL_FREE_STORY_BUTTON
 * action, and getStoryDto hands back the story the button was built for.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;

/**
 * エクストラ選択画面・詳細無料ボタン
 *
 */
public class VLExtraSelectDetailFreeStoryButton extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 315;

  /** Y座標 */
  private static final int Y = 385;

  /** 幅 */
  private static final int WIDTH = 172;

  /** 高さ */
  private static final int HEIGHT = 58;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;


  /**
   * The position is fixed, left of the detail buy button at 497.
   */
  public VLExtraSelectDetailFreeStoryButton(
      VLExtraSelectView view, VLExtraSelectStoryDto storyDto) {
    // Only the DTO is kept, so getFileName and getStoryDto can read from it later.
    this.storyDto = storyDto;
  }

  @Override
  public int getDrawable() {
    // The image comes from the DTO's free-button file name.
    return 0;
  }

  @Override
  public String getFileName() {
    return this.storyDto.getFreeButtonImageFileName();
  }

  @Override
  public int getLeft() {
    // Fixed frame 315,385 to 487,443.
    return X;
  }

  @Override
  public int getTop() {
    return Y;
  }

  @Override
  public int getWidth() {
    // Starting at X 315, a width of 172 puts the right edge at 487, which leaves a 10 pixel gap
    // before the buy button at 497.
    return WIDTH;
  }

  @Override
  public int getHeight() {
    return HEIGHT;
  }

  @Override
  public IVLSurfaceViewAction getAction() {
    return VLExtraSelectAction.EXTRA_DETAIL_FREE_STORY_BUTTON;
  }

  @Override
  public boolean isButton() {
    return true;
  }

  public VLExtraSelectStoryDto getStoryDto() {
    return this.storyDto;
  }

  /**
   * No text is drawn: the text is null and its size and colour are 0, so the button shows only its
   * image.
   */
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
