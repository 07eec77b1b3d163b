/*
 * A fixed buy button on the story detail view, spanning x 497 to 669 and y 385 to 443. Like the
 * column buy button, it shows the given resource ID for paid stories and the DTO's buy image file
 * otherwise, and it builds a grayed-out copy for stories that are neither paid nor buyable. It
 * reports EXTRA_DETAIL_BUY_BUTTON when touched.
 */
package com.renralia.activity.view.object;

import android.graphics.Bitmap;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;
import com.renralia.util.VLImageUtil;

/**
 * エクストラ選択画面・詳細購入ボタン
 *
 */
public class VLExtraSelectDetailBuyButton extends AbstractVLSurfaceViewObject {

  /** X座標 */
  private static final int X = 497;

  /** Y座標 */
  private static final int Y = 385;

  /** 幅 */
  private static final int WIDTH = 172;

  /** 高さ */
  private static final int HEIGHT = 58;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;

  /** 画像ID */
  private int drawable;


  public VLExtraSelectDetailBuyButton(
      VLExtraSelectView view, VLExtraSelectStoryDto storyDto, int drawable) {
    this.storyDto = storyDto;
    this.drawable = drawable;
  }

  @Override
  public int getDrawable() {
    return this.storyDto.isPaymentFlag() ? this.drawable : 0;
  }

  @Override
  public String getFileName() {
    return this.storyDto.isPaymentFlag()
         ? null : this.storyDto.getBuyButtonImageFileName();
  }

  @Override
  public Bitmap getBitmap() {
    Bitmap bitmap = super.getBitmap();
    // The same rule as the column buy button applies: the gray copy is made only when nothing was
    // set through setBitmap, and it is rebuilt on each call because it is never stored.
    if (bitmap == null
        && !this.storyDto.isPaymentFlag()
        && !this.storyDto.isBuyFlag()) {
      bitmap = VLImageUtil.getBitmap(this.getFileName());
      bitmap = VLImageUtil.getGrayoutButtonBitmap(bitmap);
    }
    return bitmap;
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
    return VLExtraSelectAction.EXTRA_DETAIL_BUY_BUTTON;
  }

  @Override
  public boolean isButton() {
    // This is always true here, whereas the column buy button counts as a button only when the
    // story is buyable, so this button stays flagged even when its image is grayed out.
    return true;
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
