package com.renralia.dto;

/**
 * プログレスバーの設定DTO<br>
 * The maximum is 100 unless changed.
 */
public class VLViewProgressBarDto extends VLViewDto {

	/** 最大値 */
	private int max = 100;
	/** 進捗 */
	private int progress;

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
