/*
 * Adds one text, null until set, to a view's id and visibility.
 */
package com.renralia.dto;

/**
 * テキストの設定DTO
 */
public class VLViewTextDto extends VLViewDto {

	/** 表示文字列 */
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
