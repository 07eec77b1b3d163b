package com.renralia.activity.view.object;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renralia.activity.view.action.IVLSurfaceViewAction;

/**
 * SurfaceView上のオブジェクトクラス
 *
 */
public interface IVLSurfaceViewObject {

  /**
   * Bitmap取得
   */
  Bitmap getBitmap();

  /**
   * Bitmap設定
   */
  void setBitmap(Bitmap bitmap);

  /**
   * 画像ID取得
   */
  int getDrawable();

  /**
   * ファイル名
   */
  String getFileName();

  /**
   * 左端座標取得
   */
  int getLeft();

  /**
   * 上端座標取得
   */
  int getTop();

  /**
   * 右端座標取得
   */
  int getRight();

  /**
   * 下端座標取得
   */
  int getBottom();

  /**
   * フレーム取得
   */
  Rect getRect();

  /**
   * 幅を取得
   */
  int getWidth();

  /**
   * 高さを取得
   */
  int getHeight();

  /**
   * テキスト取得
   */
  String getText();

  /**
   * テキストサイズ
   */
  int getTextSize();

  /**
   * テキストカラー取得
   */
  int getTextColor();

  /**
   * ボタンかどうか
   */
  boolean isButton();

  /**
   * タッチ判定処理
   */
  boolean isTouch(int x, int y);

  /**
   * アクション取得
   */
  IVLSurfaceViewAction getAction();

  /**
   * 画像解放後処理
   */
  void afterDisplay();

}
