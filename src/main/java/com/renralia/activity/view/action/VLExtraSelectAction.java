/*
 * Routes touch gestures on the extra-selection screen to per-element handlers, with one enum
 * constant per kind of on-screen element. Each public final gesture method required by
 * IVLSurfaceViewAction casts the generic surface view to VLExtraSelectView and calls the protected
 * hook of the same name. That hook does nothing unless a constant overrides it. Several constants
 * forward scroll and fling to EXTRA_SELECT_BG, so a drag that starts on a button, price or icon
 * still pans the list sideways.
 */
package com.renralia.activity.view.action;

import com.renralia.activity.view.AbstractVLSurfaceView;
import com.renralia.activity.view.VLExtraSelectView;
import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.activity.view.object.VLExtraSelectAlbumButton;
import com.renralia.activity.view.object.VLExtraSelectBuyButton;
import com.renralia.activity.view.object.VLExtraSelectDetail;
import com.renralia.activity.view.object.VLExtraSelectDetailBuyButton;
import com.renralia.activity.view.object.VLExtraSelectDetailFreeStoryButton;
import com.renralia.activity.view.object.VLExtraSelectIcon;
import com.renralia.define.VLSound;

/**
 * エキストラ画面のアクション.
 */
public enum VLExtraSelectAction implements IVLSurfaceViewAction {

	/**
	 * HOMEボタン
	 */
	HOME_BUTTON() {

		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			VLSound.SE_SELECT.start();
			view.moveToHome();
		}

		// A long press is handled exactly like a tap, so it also plays the select sound and leaves
		// for home.
		protected void longPress(VLExtraSelectView view, IVLSurfaceViewObject object) {
			singleTapUp(view, object);
		}
	},

	/**
	 * エキストラ画面
	 */
	EXTRA_SELECT_BG() {

		// Only the horizontal delta is used and dy is ignored, so the list pans sideways only.
		protected void scroll(VLExtraSelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			view.moveStartPositionX(dx);
		}

		// Turns fling speed into a series of shrinking pans. The velocity is divided by 100 and
		// rounded, then applied in steps that each come 20 closer to zero. For velocityX 5000 the
		// start position moves by 50, 30 and 10, 90 in all; for -4500 it moves by -45, -25 and -5.
		protected void fling(VLExtraSelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			int totalMove = Math.round(velocityX / 100);

			if (0 < totalMove) {
				while (0 < totalMove) {
					view.moveStartPositionX(totalMove);
					totalMove -= 20;
				}
			} else {
				// Also reached when the rounded value is zero, for example velocityX 30; the loop
				// then does not run and nothing moves.
				while (totalMove < 0) {
					view.moveStartPositionX(totalMove);
					totalMove += 20;
				}
			}
		}
	},

	/**
	 * 購入ボタン
	 */
	EXTRA_BUY_BUTTON() {

		// Delegates to the background, so a drag across a buy button still pans the list.
		protected void scroll(VLExtraSelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			EXTRA_SELECT_BG.scroll(view, object, dx, dy);
		}

		protected void fling(VLExtraSelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			EXTRA_SELECT_BG.fling(view, object, velocityX, velocityY);
		}

		// The purchase target comes from the button's own story data; a tap on an object of any
		// other type is ignored.
		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			if (object instanceof VLExtraSelectBuyButton) {
				VLExtraSelectBuyButton button = (VLExtraSelectBuyButton) object;
				view.pressBuyButton(button.getStoryDto());
			}
		}
	},

	/**
	 * 詳細画面の購入ボタン
	 */
	EXTRA_DETAIL_BUY_BUTTON() {

		// Makes the same purchase call as the list's buy button, but this constant has no scroll
		// or fling handling, so drags on this button do nothing.
		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			if (object instanceof VLExtraSelectDetailBuyButton) {
				VLExtraSelectDetailBuyButton button = (VLExtraSelectDetailBuyButton) object;
				view.pressBuyButton(button.getStoryDto());
			}
		}
	},

	/**
	 * アルバムボタン
	 */
	EXTRA_ALBUM_BUTTON() {

		protected void scroll(VLExtraSelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			EXTRA_SELECT_BG.scroll(view, object, dx, dy);
		}

		protected void fling(VLExtraSelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			EXTRA_SELECT_BG.fling(view, object, velocityX, velocityY);
		}

		// Opens the album for the story attached to the tapped button; other object types are
		// ignored.
		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			if (object instanceof VLExtraSelectAlbumButton) {
				VLExtraSelectAlbumButton albumButton = (VLExtraSelectAlbumButton) object;
				view.pressAlbumButton(albumButton.getStoryDto());
			}
		}
	},

	/**
	 * 金額
	 */
	EXTRA_ITEM_PRICE() {

		// The price only passes drags on to the background; tapping it has no effect because
		// singleTapUp is not overridden.
		protected void scroll(VLExtraSelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			EXTRA_SELECT_BG.scroll(view, object, dx, dy);
		}

		protected void fling(VLExtraSelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			EXTRA_SELECT_BG.fling(view, object, velocityX, velocityY);
		}
	},

	/**
	 * アイコン画像タップ
	 */
	EXTRA_DETAIL() {
		protected void scroll(VLExtraSelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			EXTRA_SELECT_BG.scroll(view, object, dx, dy);
		}

		protected void fling(VLExtraSelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			EXTRA_SELECT_BG.fling(view, object, velocityX, velocityY);
		}

		// Either the detail text or the icon leads to the same pressDetailButton call, each
		// supplying its own story data; any other object type is ignored.
		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			if (object instanceof VLExtraSelectDetail) {
				VLExtraSelectDetail text = (VLExtraSelectDetail) object;
				view.pressDetailButton(text.getStoryDto());
			} else if (object instanceof VLExtraSelectIcon) {
				VLExtraSelectIcon icon = (VLExtraSelectIcon) object;
				view.pressDetailButton(icon.getStoryDto());
			}
		}
	},

	/**
	 * 詳細画面タップ
	 */
	EXTRA_DETAIL_BACK_BUTTON() {
		// The touched object is not checked, so any tap routed to this constant goes back.
		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			view.pressBack();
		}
	},

	/**
	 * 詳細画面の無料ボタン
	 */
	EXTRA_DETAIL_FREE_STORY_BUTTON() {
		protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object) {
			if (object instanceof VLExtraSelectDetailFreeStoryButton) {
				VLExtraSelectDetailFreeStoryButton freeButton = (VLExtraSelectDetailFreeStoryButton) object;
				view.pressFreeButton(freeButton.getStoryDto());
			}
		}
	},

	/**
	 * ガイド画像
	 */
	EXTRA_DETAIL_GUIDE() {
		// Closes the guide on finger release rather than on tap; the release coordinates are not
		// used.
		protected void up(VLExtraSelectView view, IVLSurfaceViewObject object, int x, int y) {
			view.finishGuide();
		}
	};

	/**
	 * Every public entry point follows this pattern: cast the view once, then dispatch to the
	 * overridable hook below with the same arguments.
	 */
	public final void down(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		down(castView(view), object);
	}
	/**
	 * The default hooks are empty, so a gesture that a constant does not override is silently
	 * ignored.
	 */
	protected void down(VLExtraSelectView view, IVLSurfaceViewObject object){}

	public final void showPress(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		showPress(castView(view), object);
	}
	protected void showPress(VLExtraSelectView view, IVLSurfaceViewObject object){}

	public final void scroll(AbstractVLSurfaceView view, IVLSurfaceViewObject object, int dx, int dy) {
		scroll(castView(view), object, dx, dy);
	}
	protected void scroll(VLExtraSelectView view, IVLSurfaceViewObject object, int dx, int dy){}

	public final void fling(AbstractVLSurfaceView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
		fling(castView(view), object, velocityX, velocityY);
	}
	protected void fling(VLExtraSelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY){}

	public final void singleTapUp(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		singleTapUp(castView(view), object);
	}
	protected void singleTapUp(VLExtraSelectView view, IVLSurfaceViewObject object){}

	public final void longPress(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		longPress(castView(view), object);
	}
	protected void longPress(VLExtraSelectView view, IVLSurfaceViewObject object){}

	public final void up(AbstractVLSurfaceView view, IVLSurfaceViewObject object, int x, int y) {
		up(castView(view), object, x, y);
	}
	protected void up(VLExtraSelectView view, IVLSurfaceViewObject object, int x, int y){}

	/**
	 * Throws ClassCastException if an action from this enum is given a view of another type.
	 */
	private VLExtraSelectView castView(AbstractVLSurfaceView view) {
		return (VLExtraSelectView) view;
	}
}
