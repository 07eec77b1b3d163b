package com.renralia.activity.view.object;

/**
 * キャラ選択画面・近日公開アイコン
 *
 */
public class VLCharaSelectComingSoonIcon extends VLCharaSelectIcon {

  /** 画像ID */
  private int drawable;


  /**
   * Lies exactly over the given icon. Its character's display flag is off, so like that icon it
   * takes no touches.
   */
  public VLCharaSelectComingSoonIcon(int drawable, VLCharaSelectIcon icon) {
    super(icon);
    this.drawable = drawable;
  }

  @Override
  public int getDrawable() {
    return this.drawable;
  }

  @Override
  public String getFileName() {
    // No file, so the coming-soon image is drawn instead of the character's own.
    return null;
  }

}
