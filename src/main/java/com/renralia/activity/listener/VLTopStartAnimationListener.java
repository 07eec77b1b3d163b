/*
 * Animation listener for the top screen logo. Start and repeat do nothing; when the animation ends
 * it waits 2000 ms and then initializes the activity's view with the image DTO, unless the double
 * flag is set by then.
 */
package com.renralia.activity.listener;

import android.os.Handler;
import android.view.animation.Animation;

import com.renralia.activity.VLTopActivity;
import com.renralia.dto.VLViewImageDto;

/**
 * ロゴアニメーションリスナ<br>
 * アニメーションが終了したら、一定時間後に次の画像に進む
 */
public class VLTopStartAnimationListener extends AbstractVLAnimationListener {
	/** 画像のオフセット時間 */
	private static final int START_IMAGE_OFFSET = 2000;
	/** アクティビティ */
	private VLTopActivity activity;
	/** 画像用DTO */
	private VLViewImageDto imageDto;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param imageDto 画面遷移DTO
	 */
	public VLTopStartAnimationListener(VLTopActivity activity, VLViewImageDto imageDto) {
		super(activity);
		this.activity = activity;
		this.imageDto = imageDto;
	}
	
	@Override
	protected void start(Animation animation) {
		// 処理を行わない
	}
	
	@Override
	protected void end(Animation animation) {
		// new Handler() binds to the calling thread's looper, so the delayed run happens on that
		// same thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// マルチタップ回避フラグ（戻るボタン）
				if (!activity.getDoubleFlag()) {
					// The flag is read when the delay ends, not when the animation ends, so
					// setting it during the 2000 ms wait, as the back button does, cancels the
					// view change.
					activity.initView(imageDto);
				}			
			};
		}, START_IMAGE_OFFSET);
	}
	
	@Override
	protected void repeat(Animation animation) {
		// 処理を行わない
	}
}
