/*
 * Holds what a video view needs: its source as a file path or URI text, plus listeners for
 * prepared, touched and completed playback, each stored unchanged and null until set.
 */
package com.renralia.dto;

import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.View.OnTouchListener;

/**
 * 動画（VideoView）の設定DTO<br>
 * The source is the file path if set, else the URI text.
 */
public class VLViewVideoViewDto extends VLViewDto {

	/** 動画ファイルパス */
	private String path;
	/** 動画URI */
	private String uri;
	/** 準備完了リスナー */
	private OnPreparedListener onPreparedListener;
	/** タッチリスナー */
	private OnTouchListener onTouchListener;
	/** 再生完了リスナー */
	private OnCompletionListener onCompletionListener;

	public String getPath() {
		return path;
	}

	/**
	 * Path and URI may both be set; both are kept, and neither setter clears the other.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	public String getUri() {
		return uri;
	}

	/**
	 * Kept as text; it is not parsed into a Uri here.
	 */
	public void setUri(String uri) {
		this.uri = uri;
	}

	public OnPreparedListener getOnPreparedListener() {
		return onPreparedListener;
	}

	/**
	 * Null is accepted and stored as given.
	 */
	public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
		this.onPreparedListener = onPreparedListener;
	}

	public OnTouchListener getOnTouchListener() {
		return onTouchListener;
	}

	public void setOnTouchListener(OnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
	}

	public OnCompletionListener getOnCompletionListener() {
		return onCompletionListener;
	}

	public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}
}
