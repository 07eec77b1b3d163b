package com.renralia.activity.view.object;

import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.action.VLStorySelectAction;
import com.renralia.dto.VLStorySelectGenreDto;

import java.util.ArrayList;
import java.util.List;

/**
 * ジャンル選択画面・ジャンルアイコン
 *
 */
public class VLGenreSelectIcon extends AbstractVLSurfaceViewObject {

  /** View */
  private VLStorySelectView view;

  /** ジャンルDTO */
  private VLStorySelectGenreDto genreDto;

  /** 中心のX座標 (the frame's centre) */
  private static final int CENTER_X = 400;

  /** Y座標 */
  private static final int Y = 385;

  /** 幅 */
  private static final int WIDTH = 60;

  /** 高さ */
  private static final int HEIGHT = 60;

  /** アイコンの間隔 */
  private static final int PITCH = 100;

  /** 設定位置 */
  private int index;


  private VLGenreSelectIcon(
      VLStorySelectView view, VLStorySelectGenreDto genreDto, int index) {
    this.view = view;
    this.genreDto = genreDto;
    this.index = index;
  }

  /**
   * Builds one icon per genre, in list order. An empty list gives an empty result.
   */
  public static List<VLGenreSelectIcon> createIconList(
      VLStorySelectView view, List<VLStorySelectGenreDto> genreList) {

    List<VLGenreSelectIcon> iconList = new ArrayList<VLGenreSelectIcon>();
    for (int i = 0; i < genreList.size(); i++) {
      iconList.add(new VLGenreSelectIcon(view, genreList.get(i), i));
    }
    return iconList;
  }

  /**
   * Returns the icon nearest the frame centre for the given start X. Past either end of the strip
   * that is the first or last icon, so a release always snaps. Only an empty list gives null.
   */
  public static VLGenreSelectIcon getCenterIcon(
      List<VLGenreSelectIcon> iconList, int genreSelectStartPositionX) {

    VLGenreSelectIcon centerIcon = null;
    int minDistance = Integer.MAX_VALUE;
    for (VLGenreSelectIcon icon : iconList) {
      int distance = Math.abs(genreSelectStartPositionX - icon.getStartPositionX());
      if (distance < minDistance) {
        minDistance = distance;
        centerIcon = icon;
      }
    }
    return centerIcon;
  }

  /**
   * The start X at which this icon sits under the frame. For example, index 2 gives -200.
   */
  public int getStartPositionX() {
    return -this.index * PITCH;
  }

  /**
   * ジャンルIDを取得
   */
  public String getGenreId() {
    return this.genreDto.getGenreId();
  }

  @Override
  public int getDrawable() {
    // Zero here; the image is named by the DTO through getFileName.
    return 0;
  }

  @Override
  public String getFileName() {
    return this.genreDto.getImageFileName();
  }

  @Override
  public int getLeft() {
    // Each icon steps 100 pixels. With start X 0, icon 0 spans 370 to 430, centred at 400.
    return this.view.getGenreSelectStartPositionX()
         + CENTER_X - WIDTH / 2 + this.index * PITCH;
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
    return VLStorySelectAction.GENRE_ICON;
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
