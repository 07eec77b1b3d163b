package com.renralia.activity.view.action;

import com.renralia.activity.view.AbstractVLSurfaceView;
import com.renralia.activity.view.object.IVLSurfaceViewObject;

/**
 * SurfaceView上のオブジェクトのアクション.
 * The touch listener passes each gesture event of the touched object to these methods; x and y
 * are layout coordinates, dx and dy the movement since the previous scroll event.
 */
public interface IVLSurfaceViewAction {

	/**
	 * 押下
	 */
	void down(AbstractVLSurfaceView view, IVLSurfaceViewObject object);

	/**
	 * 押下表示
	 */
	void showPress(AbstractVLSurfaceView view, IVLSurfaceViewObject object);

	/**
	 * スクロール
	 */
	void scroll(AbstractVLSurfaceView view, IVLSurfaceViewObject object, int dx, int dy);

	/**
	 * フリック
	 */
	void fling(AbstractVLSurfaceView view, IVLSurfaceViewObject object, float velocityX, float velocityY);

	/**
	 * タップ
	 */
	void singleTapUp(AbstractVLSurfaceView view, IVLSurfaceViewObject object);

	/**
	 * 長押し
	 */
	void longPress(AbstractVLSurfaceView view, IVLSurfaceViewObject object);

	/**
	 * 指を離した
	 */
	void up(AbstractVLSurfaceView view, IVLSurfaceViewObject object, int x, int y);
}
