/*
 * A buy button for each story column on the extra-select screen, whose image depends on the story
 * DTO. Paid stories use the given resource ID, and all other stories use the DTO's buy-button
 * image file. Stories that are neither paid nor buyable get a grayed-out copy of that file, built
 * on request, and only buyable stories count as buttons. The base class places it, with a top of
 * 348, a size of 167x53 and padding 3.
 */
package com.renralia.activity.view.object;

import android.graphics.Bitmap;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;
import com.renralia.util.VLImageUtil;

/**
 * エクストラ選択画面・購入ボタン
 *
 */
public class VLExtraSelectBuyButton extends VLExtraSelectObject {

  /** Y座標 */
  private static final int Y = 348;

  /** 幅 */
  private static final int WIDTH = 167;

  /** 高さ */
  private static final int HEIGHT = 53;

  /** X座標のマージン */
  private static final int PADDING_X = 3;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;

  /** 画像ID */
  private int drawable;


  public VLExtraSelectBuyButton(
      VLExtraSelectView view,
      VLExtraSelectStoryDto storyDto,
      int drawable,
      int count) {
    super(view, count);
    this.storyDto = storyDto;
    this.drawable = drawable;
  }

  @Override
  public int getDrawable() {
    // Returning 0 for unpaid stories pairs with getFileName, so exactly one image source is given
    // in each case.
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
    // This runs only when nothing was set through setBitmap. The grayed result is returned but
    // never stored, so each such call loads and converts the file again.
    if (bitmap == null
        && !this.storyDto.isPaymentFlag()
        && !this.storyDto.isBuyFlag()) {
      bitmap = VLImageUtil.getBitmap(this.getFileName());
      bitmap = VLImageUtil.getGrayoutButtonBitmap(bitmap);
    }
    return bitmap;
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
    return VLExtraSelectAction.EXTRA_BUY_BUTTON;
  }

  @Override
  public boolean isButton() {
    // For stories that are not buyable, the button is not flagged as a button even though it still
    // reports EXTRA_BUY_BUTTON on touch.
    return this.storyDto.isBuyFlag();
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
