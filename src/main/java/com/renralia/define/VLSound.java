/*
 * Defines the app's sound effects, each with a numeric ID and a file name, and plays them through
 * Android's MediaPlayer. Constants built with only an ID look up their file name as a string
 * resource keyed by getKey, the lowercased constant name. A static map from ID to constant backs
 * getSoundById, and NONE overrides start to play nothing.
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
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SE管理
 */
public enum VLSound implements IVLResource {
	/** SE 選択時 */
	SE_SELECT(1),
	/** SE 戻る時 */
	SE_RETURN(2),
	/** 無音 */
	NONE(0, null) {
		@Override
		public void start() {
			// 何もしない
		}
	};
	/** SE用インタンス */
	private static MediaPlayer soundplayer;

	/** SE用マップ */
	private static Map<Integer, VLSound> map = new LinkedHashMap<Integer, VLSound>();

	/** SEID */
	private int id;

	/** ファイル名 */
	private String fileName;

	/**
	 * コンストラクタ
	 * 
	 * ファイル名はリソースから取得
	 * 
	 * @param id SEID
	 */
	private VLSound(int id) {
		this.id = id;
		// For example, SE_SELECT reads the resource keyed "se_select".
		this.fileName = VLKoiApp.getResourceString(this);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param id SEID
	 * @param fileName ファイル名
	 */
	private VLSound(int id, String fileName) {
		this.id = id;
		this.fileName = fileName;
	}

	/**
	 * ファイル名を返す
	 * 
	 * @return fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 音再生
	 * 
	 */
	public void start() {
		// Nothing plays while the user's BGM flag is off, so that flag silences sound effects too.
		if (VLUserPref.isBgmFlag()) {
			VLLogUtil.logMethodStart(this);
			VLLogUtil.logD("SoundEffect : " + name());
			// A new player is made on each call and the static field is overwritten, so each sound
			// keeps its own player.
			soundplayer = new MediaPlayer();
			try {
				// Opened by name from the app's private file storage; a missing file is rethrown
				// as VLFileNotFoundException carrying that name.
				FileInputStream fis = VLKoiApp.getContext().openFileInput(fileName);
				soundplayer.setDataSource(fis.getFD());
				fis.close();
				soundplayer.prepare();
				soundplayer.start();
			} catch (FileNotFoundException e) {
				// Each failure path releases the player before rethrowing, so a failed start does
				// not keep the player's resources.
				soundplayer.release();
				throw new VLFileNotFoundException(e, fileName);
			} catch (IllegalArgumentException e) {
				soundplayer.release();
				throw new VLRuntimeException(e);
			} catch (IllegalStateException e) {
				soundplayer.release();
				throw new VLRuntimeException(e);
			} catch (IOException e) {
				soundplayer.release();
				throw new VLRuntimeException(e);
			}
			// 再生完了時に解放
			soundplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player is freed only once playback completes.
					mp.stop();
					mp.reset();
					mp.release();
				}
			});
			VLLogUtil.logMethodEnd(this);
		}
	}

	/**
	 * SEIDでSEを取得
	 * 
	 * @param id SEID
	 * @return VLSound
	 */
	public static VLSound getSoundById(int id) {
		// Returns null for an ID with no constant, such as 3; 0 gives NONE.
		return map.get(id);
	}

	static {
		// The IDs 1, 2 and 0 are distinct, so no entry overwrites another.
		for (VLSound sound : EnumSet.allOf(VLSound.class)) {
			map.put(sound.id, sound);
		}
	}

	@Override
	public String getKey() {
		return VLStringUtil.toLowerCase(name());
	}
}
