package com.renralia.dto;

/**
 * 表示領域DTO<br>
 * The 16:9 area inside the screen: its size and the margins left and above it, in pixels.
 */
public class VLDisplayAreaDto {

	/** 左の余白 */
	private int x;
	/** 上の余白 */
	private int y;
	/** 幅 */
	private int width;
	/** 高さ */
	private int height;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
