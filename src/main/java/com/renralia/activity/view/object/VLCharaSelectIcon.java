/*
 * Builds character icons laid out in a three-column grid, offset by the view's start X and icon
 * start Y. createIconList is the entry point: each DTO's position in the list becomes its grid
 * slot. A DTO not flagged for display also gets a coming-soon object added right after its icon.
 * Icons draw from the DTO's button image file, and hidden characters never take touches.
 */
package com.renralia.activity.view.object;

import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;
import com.renralia.dto.VLStorySelectCharaDto;

import java.util.ArrayList;
import java.util.List;

/**
 * キャラ選択画面・キャラアイコン
 *
 */
public class VLCharaSelectIcon extends AbstractVLSurfaceViewObject {

  /** View */
  private VLStorySelectView view;

  /** キャラクタDTO */
  private VLStorySelectCharaDto charaDto;

  /** X座標 */
  private static final int X = 98;

  /** Y座標 */
  private static final int Y = 67;

  /** 幅 */
  private static final int WIDTH = 166;

  /** 高さ */
  private static final int HEIGHT = 166;

  /** X座標のマージン */
  private static final int MARGIN_X = 10;

  /** Y座標のマージン */
  private static final int MARGIN_Y = 3;

  /** 設定位置 */
  private int countX;
  private int countY;


  /**
   * Splits the slot into column and row; for example, count 4 gives countX 1 and countY 1.
   */
  private VLCharaSelectIcon(
      VLStorySelectView view, VLStorySelectCharaDto charaDto, int count) {
    this.view = view;
    this.charaDto = charaDto;
    this.countX = count % 3;
    this.countY = count / 3;
  }

  /**
   * Lets a subclass take the same view, DTO and grid slot as an existing icon, so it lands on that
   * icon's position.
   */
  protected VLCharaSelectIcon(VLCharaSelectIcon icon) {
    this.view = icon.view;
    this.charaDto = icon.charaDto;
    this.countX = icon.countX;
    this.countY = icon.countY;
  }

  public static List<VLCharaSelectIcon> createIconList(
      VLStorySelectView view,
      List<VLStorySelectCharaDto> charaList,
      int drawable) {

    List<VLCharaSelectIcon> iconList = new ArrayList<VLCharaSelectIcon>();
    // The slot is the index in charaList, not in iconList, so added coming-soon objects do not
    // shift later icons.
    for (int i = 0; i < charaList.size(); i++) {
      VLStorySelectCharaDto charaDto = charaList.get(i);
      VLCharaSelectIcon charaIcon = new VLCharaSelectIcon(view, charaDto, i);
      iconList.add(charaIcon);
      if (!charaDto.isDisplayFlag()) {
        iconList.add(new VLCharaSelectComingSoonIcon(drawable, charaIcon));
      }
    }
    return iconList;
  }

  @Override
  public int getDrawable() {
    return 0;
  }

  @Override
  public String getFileName() {
    return this.charaDto.getButtonImageName();
  }

  @Override
  public int getLeft() {
    // With count 4: startX + 98 + 1 * (166 + 10) = startX + 274.
    return this.view.getCharaSelectStartPositionX()
         + X + countX * (WIDTH + MARGIN_X);
  }

  @Override
  public int getTop() {
    // With count 4: iconStartY + 67 + 1 * (166 + 3) = iconStartY + 236.
    return this.view.getCharaIconStartPositionY()
         + Y + countY * (HEIGHT + MARGIN_Y);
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
  public boolean isTouch(int positionX, int positionY) {
    // A hidden character returns false before the bounds check, so its icon never yields
    // CHARA_ICON.
    return this.charaDto.isDisplayFlag()
         ? super.isTouch(positionX, positionY)
         : false;
  }

  @Override
  public IVLSurfaceViewAction getAction() {
    return VLStorySelectAction.CHARA_ICON;
  }

  /**
   * キャラクターIDを取得
   */
  public String getCharaId() {
    return this.charaDto.getCharaId();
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
