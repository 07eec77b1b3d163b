/*
 * A plain holder with no logic: each setter stores its value unchanged and each getter returns it,
 * so the fields stay null, or 0 for the drawable id, until set.
 */
package com.renralia.dto;

import android.graphics.Bitmap;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * 画像の設定DTO<br>
 * The picture is the bitmap if set, else the downloaded file, else the drawable resource.
 */
public class VLViewImageDto extends VLViewDto {

	/** ドローアブルID */
	private int drawable;
	/** ダウンロードファイル名 */
	private String fileName;
	/** ビットマップ */
	private Bitmap bitmap;
	/** クリックリスナー */
	private OnClickListener onClickListener;
	/** アニメーション */
	private Animation animation;
	/** アニメーションリスナー */
	private AnimationListener animationListener;

	public int getDrawable() {
		return drawable;
	}

	/**
	 * Left unset, the drawable id keeps Java's int default of 0.
	 */
	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	/**
	 * Null is accepted and replaces any earlier listener.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public AnimationListener getAnimationListener() {
		return animationListener;
	}

	/**
	 * Kept separately, because this class does not attach the listener to the animation.
	 */
	public void setAnimationListener(AnimationListener animationListener) {
		this.animationListener = animationListener;
	}
}
