/*
 * Defines the background-music tracks, which play one at a time through one MediaPlayer shared by
 * all constants, while nowBgm records which constant last claimed playback. A track's start()
 * becomes NONE.start() when the user preference turns music off. It returns early if that track is
 * already current. Otherwise NONE.start() stops and releases the shared player, and the track's
 * file is opened from app-private storage and looped. NONE has a null file name, and its start()
 * only tears down the player. Errors while opening or preparing the file surface as the app's own
 * runtime exceptions.
 */
package com.renralia.define;

import android.media.MediaPlayer;

import com.renralia.application.VLKoiApp;
import com.renralia.exception.VLFileNotFoundException;
import com.renralia.exception.VLRuntimeException;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * BGMリソース定義.<br>
 * 
 */
public enum VLBgm implements IVLResource {
	/** メニュー */
	BGM_MENU,

	/** なし */
	NONE(null) {
		/**
		 * {@inheritDoc} <br>
		 * BGMが"none"の場合、BGMを鳴らさない。
		 */
		@Override
		public void start() {
			VLLogUtil.logMethodStart(this);
			printNowBgm();

			// Once nowBgm is NONE, repeated calls do nothing, so the player created at class load
			// is not touched here until a real track first plays.
			if (!this.equals(nowBgm)) {
				nowBgm = this;
				// 再生中のプレイヤーを停止して解放する
				if (null != mediaPlayer) {
					mediaPlayer.setLooping(false);
					mediaPlayer.setOnCompletionListener(null);
					mediaPlayer.pause();
					mediaPlayer.stop();
					mediaPlayer.reset();
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}

			printNowBgm();
			VLLogUtil.logMethodEnd(this);
		}
	};

	private String fileName;
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	private static VLBgm nowBgm = NONE;

	private VLBgm(){
		// Constants declared without an argument look up their file name from the app's resource
		// strings, keyed by this constant.
		this.fileName = VLKoiApp.getResourceString(this);
	}
	
	private VLBgm(final String fileName) {
		this.fileName = fileName;
	}

	/**
	 * {@inheritDoc}
	 */
	public void start() {
		VLLogUtil.logMethodStart(this);
		printNowBgm();

		// With music off, this request becomes a stop and nowBgm becomes NONE, so a later call
		// made with music on will play this track again.
		if (!VLUserPref.isBgmFlag()) {
			NONE.start();
			return;
		}

		// 再生要求のあったBGMが現在鳴っているBGMと異なる場合、再生要求のあったBGMを鳴動する。
		if (!this.equals(nowBgm)) {
			// NONE.start() sees a different current track and releases the player before nowBgm is
			// moved to this track.
			NONE.start();
			nowBgm = this;			
		} else { // 再生要求のあったBGMが現在鳴っているBGMと同じ場合、そのまま鳴らし続ける。
			return;
		}
		
		try {
			FileInputStream fis = VLKoiApp.getContext().openFileInput(fileName);
			// The player made with the class is released before the first track replaces it.
			if (null != mediaPlayer) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(fis.getFD());
			// The player keeps its own copy of the descriptor.
			fis.close();
			mediaPlayer.prepare();

			mediaPlayer.setLooping(true);
			mediaPlayer.start();
			
		} catch (FileNotFoundException e) {
			throw new VLFileNotFoundException(fileName);
		} catch (IllegalArgumentException e) {
			throw new VLRuntimeException(e);
		} catch (IllegalStateException e) {
			throw new VLRuntimeException(e);
		} catch (IOException e) {
			throw new VLRuntimeException(e);
		}
		
		printNowBgm();
		VLLogUtil.logMethodEnd(this);
		
	}

	private static void printNowBgm(){
		VLLogUtil.logD("nowBgm : ",nowBgm.name());
		
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getKey() {
		// For example, BGM_MENU yields the key "bgm_menu".
		return VLStringUtil.toLowerCase(name());
	}
}
