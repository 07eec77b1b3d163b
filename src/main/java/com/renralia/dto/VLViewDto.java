package com.renralia.dto;

import android.view.View;

/**
 * 画面部品の設定DTO<br>
 * The view id and its visibility; visible unless changed.
 */
public class VLViewDto {

	/** ViewのID */
	private int id;

	/** 表示属性 */
	private int visibility = View.VISIBLE;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return View.VISIBLE / INVISIBLE / GONE
	 */
	public int getVisibility() {
		return visibility;
	}

	/**
	 * @return 表示するか否か
	 */
	public boolean isVisibility() {
		return visibility == View.VISIBLE;
	}

	/** 表示 */
	public void visible() {
		visibility = View.VISIBLE;
	}

	/** 非表示（領域は残す） */
	public void invisible() {
		visibility = View.INVISIBLE;
	}

	/** 非表示（領域も無くす） */
	public void gone() {
		visibility = View.GONE;
	}
}
