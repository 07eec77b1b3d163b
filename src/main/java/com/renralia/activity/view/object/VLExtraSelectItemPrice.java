package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLExtraSelectAction;
import com.renralia.dto.VLExtraSelectStoryDto;

/**
 * エクストラ選択画面・金額
 *
 */
public class VLExtraSelectItemPrice extends VLExtraSelectObject {

  /** Y座標 */
  private static final int Y = 402;

  /** 幅 */
  private static final int WIDTH = 161;

  /** 高さ */
  private static final int HEIGHT = 41;

  /** X座標のマージン */
  private static final int PADDING_X = 5;

  /** 文字サイズ (drawn at half size, so 13 layout pixels) */
  private static final int TEXT_SIZE = 26;

  /** ストーリー情報DTO */
  private VLExtraSelectStoryDto storyDto;

  /** 画像ID */
  private int drawable;

  /** 金額 */
  private String itemPrice;


  /**
   * Takes the album button's slot, which unpaid stories leave empty.
   */
  public VLExtraSelectItemPrice(
      VLExtraSelectView view,
      VLExtraSelectStoryDto storyDto,
      int drawable,
      int count,
      String itemPrice) {
    super(view, count);
    this.storyDto = storyDto;
    this.drawable = drawable;
    this.itemPrice = itemPrice;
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
  public IVLSurfaceViewAction getAction() {
    // The price has no tap of its own; dragging over it scrolls the list.
    return VLExtraSelectAction.EXTRA_ITEM_PRICE;
  }

  @Override
  protected int getPaddingX() {
    return PADDING_X;
  }

  @Override
  public String getText() {
    // The price is drawn centred over the price background.
    return this.itemPrice;
  }

  @Override
  public int getTextSize() {
    return TEXT_SIZE;
  }

  @Override
  public int getTextColor() {
    // 0 draws black.
    return 0;
  }

}
