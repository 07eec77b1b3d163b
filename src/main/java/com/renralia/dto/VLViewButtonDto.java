package com.renralia.dto;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;

/**
 * ボタン（ImageButton）の設定DTO<br>
 * The picture is the animation drawable if set, else the bitmap, else the downloaded file, else
 * the drawable resource. Not a VLViewImageDto, so it never takes the ImageView path.
 */
public class VLViewButtonDto extends VLViewDto {

	/** ドローアブルID */
	private int drawable;
	/** ダウンロードファイル名 */
	private String fileName;
	/** ビットマップ */
	private Bitmap bitmap;
	/** アニメーションドローアブル */
	private AnimationDrawable animationDrawable;
	/** クリックリスナー */
	private OnClickListener onClickListener;
	/** タッチリスナー */
	private OnTouchListener onTouchListener;
	/** アニメーション */
	private Animation animation;

	public int getDrawable() {
		return drawable;
	}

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

	public AnimationDrawable getAnimationDrawable() {
		return animationDrawable;
	}

	public void setAnimationDrawable(AnimationDrawable animationDrawable) {
		this.animationDrawable = animationDrawable;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public OnTouchListener getOnTouchListener() {
		return onTouchListener;
	}

	public void setOnTouchListener(OnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}
}
