/*
 * Reuses the character-select background's position and CHARA_SELECT action, but refuses touches
 * inside a fixed inner rectangle, so only the border around that area responds.
 */
package com.renralia.activity.view.object;

import android.graphics.Rect;

import com.renralia.activity.view.VLStorySelectView;

/**
 * キャラ選択画面・前景
 *
 */
public class VLCharaSelectForeGround extends VLCharaSelectBackGround {

  /** タッチ範囲の定義 */
  private static final Rect charaSelectRange = new Rect(98, 67, 616, 402);

  /** 画像ID */
  private int drawable;

  public VLCharaSelectForeGround(VLStorySelectView view, int drawable) {
    super(view, drawable);
    this.drawable = drawable;
  }

  @Override
  public int getDrawable() {
    return this.drawable;
  }

  /**
   * The refused rectangle matches the span of the icon grid: 98 + 3*166 + 2*10 = 616 and 67 +
   * 2*166 + 3 = 402. Its coordinates are fixed and not shifted by the view's start X. Inside it,
   * edges included, the result is false; outside it, the parent's check applies.
   */
  @Override
  public boolean isTouch(int positionX, int positionY) {
    return charaSelectRange.left <= positionX
         && positionX <= charaSelectRange.right
         && charaSelectRange.top <= positionY
         && positionY <= charaSelectRange.bottom
         ? false
         : super.isTouch(positionX, positionY);
  }
}
