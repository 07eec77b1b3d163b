/*
 * Turns touches on a surface view into calls on the action of the object under the finger. touch()
 * scales each event's coordinates and finds the touched object and its action once per gesture,
 * then calls the touchChild hook. It then passes the event to a GestureDetector whose callbacks
 * forward down, scroll, fling, press and tap to that action, and onUp ends the gesture. The fields
 * carry one gesture's state from event to event.
 */
package com.renralia.activity.listener;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.activity.view.AbstractVLSurfaceView;
import com.renralia.activity.view.action.IVLSurfaceViewAction;
import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.util.VLImageUtil;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLOnTouchGestureListener extends AbstractVLOnTouchListener
		implements GestureDetector.OnGestureListener {

	private AbstractVLActivity activity;
	private AbstractVLSurfaceView view;

	private GestureDetector gestureDetector;
	/**
	 * This is null between gestures. It is protected so touchChild overrides can read the resolved
	 * action.
	 */
	protected IVLSurfaceViewAction action;
	private int x;
	private int y;
	/**
	 * Holds the start point and later the last scroll point. It stays null until onDown, which is
	 * how touch() tells a new gesture from one already running.
	 */
	private Integer touchX;
	private Integer touchY;

	private IVLSurfaceViewObject touchObject;
	/**
	 * Holds the unpressed bitmap of a button object, saved in onDown and put back and cleared in
	 * onUp.
	 */
	private Bitmap objectBitmap;

	public AbstractVLOnTouchGestureListener(AbstractVLActivity activity,
			AbstractVLSurfaceView view) {

		super(activity);
		this.activity = activity;
		this.view = view;
		gestureDetector = new GestureDetector(activity, this);

	}

	@Override
	public final boolean touch(View v, MotionEvent me) {

		boolean result = true;
		try {
			// Coordinates are converted before the detector runs, so the callbacks and onUp read
			// this event's position.
			x = view.convertXByScale(me.getX());
			y = view.convertYByScale(me.getY());
			// A cancelled gesture, or one that ends while the view waits, is reset without its
			// action.
			if (me.getAction() == MotionEvent.ACTION_CANCEL
					|| (view.isWait() && me.getAction() == MotionEvent.ACTION_UP)) {
				action = null;
				onUp(me);
				return result;
			}
			if (view.isWait()) {
				return result;
			}
			// With no gesture started, the code looks up the object under the point. If there is
			// no object or it has no action, the view's touch-block setting decides whether the
			// event is consumed, and the lookup repeats on the next event.
			if (touchX == null || touchY == null) {
				touchObject = view.getTouchObject(x, y);
				if (touchObject == null) {
					VLLogUtil.logD("touchObject : null");
					result = view.isTouchBlock();
					return result;
				}
				VLLogUtil.logD("touchObject : ", touchObject.getClass().getSimpleName());
				action = touchObject.getAction();
				if (action == null) {
					VLLogUtil.logD("action : null");
					result = view.isTouchBlock();
					return result;
				}
				VLLogUtil.logD("action : ", action.toString());
				touchChild(v, me);
			}
			gestureDetector.onTouchEvent(me);
			// This runs after the detector, so onSingleTapUp or onFling for this UP still see the
			// action before onUp clears it.
			if(me.getAction() == MotionEvent.ACTION_UP) {
				onUp(me);
			}
		} catch (Exception e) {
			handleError(e);
		}
		return result;
	}

   protected abstract void touchChild(View v, MotionEvent me);

	@Override
	public final boolean onDown(MotionEvent me) {
		
		VLLogUtil.logMethodStart(this);
		try {
			touchX = x;
			touchY = y;	
			if (touchObject.isButton()) {
				objectBitmap = VLImageUtil.getObjectBitmap(touchObject);
				Bitmap downedBitmap = VLImageUtil.getOnTouchButtonBitmap(objectBitmap);
				touchObject.setBitmap(downedBitmap);
			}
			if (action != null) {
				action.down(view, touchObject);
			}
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent me1, MotionEvent me2,
			float velocityX, float velocityY) {

		VLLogUtil.logMethodStart(this);
		try {
			VLLogUtil.logD("velocityX : ", velocityX);
			VLLogUtil.logD("velocityY : ", velocityY);
			if (action != null) {
				action.fling(view, touchObject, velocityX, velocityY);
			}
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent me) {

		VLLogUtil.logMethodStart(this);
		try {
			if (action != null) {
				action.longPress(view, touchObject);
			}
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);

	}

	@Override
	public final boolean onScroll(MotionEvent me1, MotionEvent me2,
			float distanceX, float distanceY) {

		VLLogUtil.logMethodStart(this);
		try {
			if (action != null) {
				// The difference is taken from the previous scroll point, because touchX and
				// touchY then move to the current one. Down at (100,200) then a scroll to
				// (110,195) passes (10,-5). A next scroll to (115,195) passes (5,0).
				action.scroll(view, touchObject, getDiffX(), getDiffY());
			}
			touchX = x;
			touchY = y;
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent me) {

		VLLogUtil.logMethodStart(this);
		try {
			if (action != null) {
				action.showPress(view, touchObject);
			}
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent me) {
		
		VLLogUtil.logMethodStart(this);
		try {
			if (action != null) {
				action.singleTapUp(view, touchObject);
			}
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
		return true;
	}

	/**
	 * Returns 0 before onDown.
	 */
	protected int getDiffX() {
		int result;
		if (touchX == null) {
			result = 0;
		} else {
			result = x - touchX;
		}
		return result;
	}
	
	protected int getDiffY() {
		int result;
		if (touchY == null) {
			result = 0;
		} else {
			result = y - touchY;
		}
		return result;
	}


	/**
	 * Tells the action, restores the saved bitmap and clears the gesture state so the next event
	 * starts a fresh lookup. The cancel path nulls action first, so up() is skipped there, but the
	 * bitmap is still restored.
	 */
	private final void onUp(MotionEvent me) {
		
		VLLogUtil.logMethodStart(this);
		if (action != null) {
			action.up(view, touchObject, x, y);
		}
		
		if (objectBitmap != null) {
			touchObject.setBitmap(objectBitmap);
			objectBitmap = null;
		}
		touchX = null;
		touchY = null;
		touchObject = null;
		action = null;
		VLLogUtil.logMethodEnd(this);
	}
	
	private void handleError(Throwable e) {
		new VLCommonErrorDialog(activity, e).show();
	}
}
