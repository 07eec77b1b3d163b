package com.renralia.activity.view.object;

import com.renralia.activity.view.VLExtraSelectView;

/**
 * エクストラ選択画面・ダイジェスト
 *
 */
public class VLExtraSelectDigest extends VLExtraSelectRank {

  /** Y座標 */
  private static final int Y = 220;

  /** 高さ */
  private static final int HEIGHT = 66;

  /**
   * Drawn like the ranking image, from the downloaded image named by the story DTO.
   */
  public VLExtraSelectDigest(VLExtraSelectView view, String fileName, int count) {
    super(view, fileName, count);
  }

  @Override
  public int getTop() {
    // Frame from 220 to 286, between the icon and the detail text.
    return Y;
  }

  @Override
  public int getHeight() {
    return HEIGHT;
  }

}
