package com.renralia.activity.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D回転アニメーション<br>
 * Turns the view about its vertical centre line from one angle to another. The centre is taken
 * from the view with setCenterPoint before the animation starts.
 */
public class VLRotateAnimation extends Animation {

	/** 開始角度 */
	private final float fromDegrees;
	/** 終了角度 */
	private final float toDegrees;
	/** 中心X */
	private float centerX;
	/** 中心Y */
	private float centerY;
	/** カメラ */
	private Camera camera;

	/**
	 * @param fromDegrees 開始角度
	 * @param toDegrees 終了角度
	 */
	public VLRotateAnimation(float fromDegrees, float toDegrees) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
	}

	/**
	 * 回転の中心をViewの中央にします。
	 *
	 * @param view 対象のView
	 */
	public void setCenterPoint(View view) {
		centerX = view.getWidth() / 2f;
		centerY = view.getHeight() / 2f;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
