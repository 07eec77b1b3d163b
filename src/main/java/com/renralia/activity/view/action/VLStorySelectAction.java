/*
 * Maps touch gestures on the story-selection screen to handlers for its character icons, character
 * selector tab, genre strip, tutorial buttons and guide image. Public final gesture methods cast
 * the surface view to VLStorySelectView and call same-named hooks. Those hooks are empty unless a
 * constant overrides them; the constants override them with public visibility, which Java permits.
 * Icons forward drags to the constant for their containing selector. Vertical character scrolling
 * and genre taps are disabled while VLTutorialPref.isTutorialStorySelectFlag() returns true.
 */
package com.renralia.activity.view.action;

import com.renralia.activity.view.AbstractVLSurfaceView;
import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.activity.view.object.VLCharaSelectIcon;
import com.renralia.activity.view.object.VLGenreSelectIcon;
import com.renralia.define.VLSound;
import com.renralia.preference.VLTutorialPref;

/**
 * ストーリー選択画面のアクション.
 */
public enum VLStorySelectAction implements IVLSurfaceViewAction {

	/**
	 * キャラクターアイコン.
	 */
	CHARA_ICON() {

		// Dragging on an icon scrolls the whole character list, subject to the same tutorial
		// check. CHARA_ICON has no fling handler, so flings over icons do nothing.
		public void scroll(VLStorySelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			CHARA_SELECT.scroll(view, object, dx, dy);
		}

		public void singleTapUp(VLStorySelectView view, IVLSurfaceViewObject object) {
			if(object instanceof VLCharaSelectIcon) {
				VLSound.SE_SELECT.start();

				VLCharaSelectIcon charaObj = (VLCharaSelectIcon)object;
				view.setCharaId(charaObj.getCharaId());
			}
		}

		// A long press selects the character just like a tap, including the sound.
		public void longPress(VLStorySelectView view, IVLSurfaceViewObject object) {
			singleTapUp(view, object);
		}
	},

	/**
	 * キャラクター選択.
	 */
	CHARA_SELECT() {

		// Uses only dy, so the character list moves vertically; the movement is skipped entirely
		// while the tutorial flag is set.
		public void scroll(VLStorySelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			if(!VLTutorialPref.isTutorialStorySelectFlag()) {
				view.moveCharaIconStartPositionY(dy);
			}
		}
	},

	/**
	 * キャラクター選択タブ.
	 */
	CHARA_SELECT_TAB() {

		public void scroll(VLStorySelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			view.moveCharaSelectStartPositionX(dx);
		}

		// Only the sign matters: a positive or zero velocityX sets the open flag and a negative
		// one clears it. The speed itself is not used.
		public void fling(VLStorySelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			view.setCharaSelectOpenFlag(velocityX >= 0);
		}

		public void singleTapUp(VLStorySelectView view, IVLSurfaceViewObject object) {
			view.setCharaSelectOpenFlag(!view.isCharaSelectOpenFlag());
		}

		// Only when isCharaSelectMoveFlag returns null does the release x decide the selector's
		// open state, through setCharaSelectOpenFlagToNearSide.
		public void up(VLStorySelectView view, IVLSurfaceViewObject object, int x, int y) {
			if(view.isCharaSelectMoveFlag() == null) {
				view.setCharaSelectOpenFlagToNearSide(x);
			}
		}
	},

	/**
	 * ジャンルアイコン.
	 */
	GENRE_ICON(){

		public void scroll(VLStorySelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			GENRE_SELECT.scroll(view, object, dx, dy);
		}

		public void fling(VLStorySelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			GENRE_SELECT.fling(view, object, velocityX, velocityY);
		}

		// Genre taps are ignored during the tutorial, and unlike character taps they play no
		// sound.
		public void singleTapUp(VLStorySelectView view, IVLSurfaceViewObject object) {
			if(!VLTutorialPref.isTutorialStorySelectFlag()) {
				if(object instanceof VLGenreSelectIcon) {
					VLGenreSelectIcon genreObj = (VLGenreSelectIcon)object;
					view.setGenreId(genreObj.getGenreId());
				}
			}
		}

		public void longPress(VLStorySelectView view, IVLSurfaceViewObject object) {
			singleTapUp(view, object);
		}

		// Forwards the release, so a drag begun on an icon still ends with the strip's
		// genre-setting step.
		public void up(VLStorySelectView view, IVLSurfaceViewObject object, int x, int y) {
			GENRE_SELECT.up(view, object, x, y);
		}
	},

	/**
	 * ジャンル選択.
	 */
	GENRE_SELECT() {

		public void scroll(VLStorySelectView view, IVLSurfaceViewObject object, int dx, int dy) {
			view.moveGenreSelectStartPositionX(dx);
		}

		// Produces a stepped pan like the extra-selection background: velocityX 2600 rounds to 26
		// and moves the strip by 26 and then by 6.
		public void fling(VLStorySelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
			int totalMove = Math.round(velocityX / 100);

			if(0<totalMove) {
				while(0 < totalMove) {
					view.moveGenreSelectStartPositionX(totalMove);
					totalMove -= 20;
				}
			} else {
				while(totalMove < 0) {
					view.moveGenreSelectStartPositionX(totalMove);
					totalMove += 20;
				}
			}
		}

		// When the strip is not moving, calls the no-argument setGenreId and leaves the choice of
		// genre to the view; while the strip is moving, nothing is set.
		public void up(VLStorySelectView view, IVLSurfaceViewObject object, int x, int y) {
			if(!view.isGenreSelectMoveFlag()) {
				view.setGenreId();
			}
		}
	},

	/**
	 * チュートリアル用スキップボタン.
	 */
	TUTORIAL_SKIP() {
		public void singleTapUp(VLStorySelectView view, IVLSurfaceViewObject object) {
			VLSound.SE_SELECT.start();
			view.skipTutorial();
		}

		// A long press skips the tutorial as well, with the same sound.
		public void longPress(VLStorySelectView view, IVLSurfaceViewObject object) {
			singleTapUp(view, object);
		}
	},

	/**
	 * チュートリアル用キャラチェンジボタン.
	 */
	TUTORIAL_CHARA_CHANGE() {
		// Skips the tutorial on release, without the select sound that TUTORIAL_SKIP plays.
		public void up(VLStorySelectView view, IVLSurfaceViewObject object, int x, int y) {
			view.skipTutorial();
		}
	},

	/**
	 * ガイド画面画像.
	 */
	GUIDE() {
		// Closes the guide when the finger lifts; the coordinates are unused.
		public void up(VLStorySelectView view, IVLSurfaceViewObject object, int x, int y) {
			view.finishGuide();
		}
	};

	/**
	 * Each public method casts the view and dispatches to the same-named hook, which a constant's
	 * body may override.
	 */
	public final void down(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		down(castView(view), object);
	}
	/**
	 * The empty defaults mean that a gesture with no override is ignored for that element.
	 */
	protected void down(VLStorySelectView view, IVLSurfaceViewObject object){}

	public final void showPress(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		showPress(castView(view), object);
	}
	protected void showPress(VLStorySelectView view, IVLSurfaceViewObject object){}

	public final void scroll(AbstractVLSurfaceView view, IVLSurfaceViewObject object, int dx, int dy) {
		scroll(castView(view), object, dx, dy);
	}
	protected void scroll(VLStorySelectView view, IVLSurfaceViewObject object, int dx, int dy){}

	public final void fling(AbstractVLSurfaceView view, IVLSurfaceViewObject object, float velocityX, float velocityY) {
		fling(castView(view), object, velocityX, velocityY);
	}
	protected void fling(VLStorySelectView view, IVLSurfaceViewObject object, float velocityX, float velocityY){}

	public final void singleTapUp(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		singleTapUp(castView(view), object);
	}
	protected void singleTapUp(VLStorySelectView view, IVLSurfaceViewObject object){}

	public final void longPress(AbstractVLSurfaceView view, IVLSurfaceViewObject object) {
		longPress(castView(view), object);
	}
	protected void longPress(VLStorySelectView view, IVLSurfaceViewObject object){}

	public final void up(AbstractVLSurfaceView view, IVLSurfaceViewObject object, int x, int y) {
		up(castView(view), object, x, y);
	}
	protected void up(VLStorySelectView view, IVLSurfaceViewObject object, int x, int y){}

	/**
	 * A view that is not a VLStorySelectView causes a ClassCastException.
	 */
	private VLStorySelectView castView(AbstractVLSurfaceView view) {
		return (VLStorySelectView) view;
	}
}
