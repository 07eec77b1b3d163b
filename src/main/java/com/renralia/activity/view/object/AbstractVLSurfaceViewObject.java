/*
 * Base for drawable, touchable screen objects. Subclasses give left, top, width and height; the
 * right edge, bottom edge and frame are derived from these, and a bitmap set by the caller is held
 * here. Touch tests combine the bounds with getAction, so an object whose action stays null never
 * reports a touch.
 */
package com.renralia.activity.view.object;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renralia.activity.view.action.IVLSurfaceViewAction;

/**
 * SurfaceView上の抽象オブジェクトクラス
 *
 */
public abstract class AbstractVLSurfaceViewObject implements
    IVLSurfaceViewObject {

  /** 画像 */
  private Bitmap bitmap;

  /**
   * Bitmap取得
   */
  @Override
  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * Bitmap設定
   */
  @Override
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /**
   * 右端座標取得
   */
  @Override
  public final int getRight() {
    return getLeft() + getWidth();
  }

  /**
   * 下端座標取得
   */
  @Override
  public final int getBottom() {
    return getTop() + getHeight();
  }

  /**
   * フレーム取得
   */
  @Override
  public final Rect getRect() {
    // A new Rect is built from the four edges on every call.
    return new Rect(getLeft(), getTop(), getRight(), getBottom());
  }

  /**
   * ボタンかどうか
   */
  @Override
  public boolean isButton() {
    return false;
  }

  /**
   * タッチ判定処理
   */
  @Override
  public boolean isTouch(int positionX, int positionY) {
    // Both edges are inclusive. An object with left 0 and width 800 has a right edge of 800, so a
    // touch at x = 800 still counts.
    return getAction() != null
        && getLeft() <= positionX && positionX <= getRight()
        && getTop() <= positionY && positionY <= getBottom();
  }

  /**
   * アクション取得
   */
  @Override
  public IVLSurfaceViewAction getAction() {
    return null;
  }

  /**
   * 画像解放後処理
   */
  @Override
  public void afterDisplay() {}
}
