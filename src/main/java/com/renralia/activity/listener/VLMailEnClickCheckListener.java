/*
 * Check-button handler for the translated mail registration screen. It reads the address from the
 * activity and validates it; on failure it shows the incorrect-input dialog, on success it saves
 * the address to user preferences and then starts the registration task. Nothing is saved when the
 * check fails.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLMailActivity;
import com.renralia.activity.dialog.VLMailErrorIncorrectDialog;
import com.renralia.activity.task.VLMailEnRegisterTask;
import com.renralia.define.VLSound;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

/**
 * メール登録画面(翻訳版)のチェックボタン用のClickListener
 */
public class VLMailEnClickCheckListener extends AbstractVLOnClickListener {

	/** アクティビティ */
	private VLMailActivity activity;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 */
	public VLMailEnClickCheckListener(VLMailActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}

	@Override
	protected void click(View v) {
		// Eメールアドレス(英語翻訳版)
		String mail =  activity.getMailAddress();
		if (!checkMailWidthEn(mail)){
			// 全角か未入力ダイアログ
			new VLMailErrorIncorrectDialog(activity).show();
		} else {
			// 正常なメールアドレスでログインボタンを押す
			// メールアドレスを保存
			VLUserPref.setMailAddress(mail);
			new VLMailEnRegisterTask(activity).execute();
		}
	}
	
	/**
	 * メールアドレスの文字数のチェック(英語翻訳版)
	 * @param input 入力されたメールアドレス
	 * @return true:正常、false:不正
	 */
	protected boolean checkMailWidthEn(String input) {
		boolean correct = true;
		int inputMailLength = input.codePointCount(0, input.length());
		if ( inputMailLength != input.getBytes().length || inputMailLength == 0 ) {
			VLLogUtil.logD("不適正なメール「全角文字もしくは未入力あり」です(翻訳版) : ", input);
			correct = false;
		} else {
			VLLogUtil.logD("適正なメールです(翻訳版)　: ", input);
		}
		return correct;
	}
}
