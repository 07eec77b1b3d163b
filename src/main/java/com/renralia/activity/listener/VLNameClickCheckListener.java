/*
 * Check-button handler for the name registration screen. It reads the last and first names from
 * the activity and validates them by language: for English each must be one byte per character and
 * 1 to 10 code points long, for other languages 1 to 5 code points. Valid names are saved to user
 * preferences before the registration task runs; otherwise a dialog explains the failure.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLNameActivity;
import com.renralia.activity.dialog.VLNameErrorIncorrectDialog;
import com.renralia.activity.dialog.VLNameIncorrectDialog;
import com.renralia.activity.task.VLNameRegisterTask;
import com.renralia.define.VLLanguage;
import com.renralia.define.VLSound;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

/**
 * 名前登録画面のチェックボタン用のClickListener
 */
public class VLNameClickCheckListener extends AbstractVLOnClickListener {

	/** 日本語の最小文字数。 */
	private static final int MIN_INPUT_WORD = 1;
	/** 日本語の最大文字数。 */
	private static final int MAX_INPUT_WORD = 5;

	/** 英語の最小文字数。 */
	private static final int MIN_INPUT_WORD_EN = 1;
	/** 英語の最大文字数。 */
	private static final int MAX_INPUT_WORD_EN = 10;

	/** アクティビティ */
	private VLNameActivity activity;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 */
	public VLNameClickCheckListener(VLNameActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}

	@Override
	protected void click(View v) {
		String firstName =  activity.getFirstName();
		String lastName =  activity.getLastName();
		// 英語翻訳版では、全角と文字数のチェックを実施する。
		if ( VLLanguage.getLanguage() == VLLanguage.ENGLISH ) {
			// The non-short-circuit & evaluates both names, so each is checked and logged even
			// when the first one fails.
			if ( !(checkNameWidthEn(lastName) & 
					checkNameWidthEn(firstName)) ){
				// 全角ダイアログ
				new VLNameErrorIncorrectDialog(activity).show();
			} else if ( !(checkNameEn(lastName) & 
					checkNameEn(firstName)) ) {
				// 文字数不正ダイアログ
				new VLNameIncorrectDialog(activity).show();
			} else {
				// Saved only after both the width and length checks pass, and before the
				// registration task is created.
				VLUserPref.setLastName(lastName);
				VLUserPref.setFirstName(firstName);
				new VLNameRegisterTask(activity).execute();
			}
		} else {
			// Here && stops at the first failure, so lastName is not checked when firstName fails;
			// either failure shows the same dialog.
			if (checkName(firstName)
				&& checkName(lastName))
			{
				// ユーザー名(姓)を保存
				VLUserPref.setLastName(lastName);
				// ユーザー名(名)を保存
				VLUserPref.setFirstName(firstName);
				new VLNameRegisterTask(activity).execute();
			} else {
				// ダイアログ表示
				new VLNameIncorrectDialog(activity).show();
			}
		}
	}

	/**
	 * 姓名のチェック
	 * @param input 入力された文字
	 * @return true:適正、false:不正
	 */
	protected boolean checkName(String input) {
		// 正常フラグ
		boolean normal = false;

		// Length is counted in code points, so a surrogate-pair character counts as 1; for
		// example, a 5-character name passes, while both 6 characters and an empty string fail.
		int inputNameLength = input.codePointCount(0, input.length());
		if (MIN_INPUT_WORD <= inputNameLength 
				&& inputNameLength <= MAX_INPUT_WORD)
		{
			normal = true;
			VLLogUtil.logD("適正な名前です : ", input);
		} else {
			VLLogUtil.logD("文字の長さが不正です : ", input);
		}
		return normal;
	}
	

	/**
	 * 姓名のチェック(英語翻訳版)
	 * @param input 入力された文字
	 * @return true:適正、false:不正
	 */
	protected boolean checkNameEn(String input) {
		// 正常フラグ
		boolean normal = false;

		// Same test as checkName with a range of 1 to 10, so "Alexander" (9) passes and
		// "Christopher" (11) fails.
		int inputNameLength = input.codePointCount(0, input.length());
		if (MIN_INPUT_WORD_EN <= inputNameLength 
				&& inputNameLength <= MAX_INPUT_WORD_EN)
		{
			normal = true;
			VLLogUtil.logD("適正な名前です(翻訳版) : ", input);
		} else {
			VLLogUtil.logD("文字の長さが不正です(翻訳版) : ", input);
		}
		return normal;
	}
	
	/**
	 * 姓名のチェック(英語翻訳版)。<br>
	 *	名前は全角を許可しない。
	 * @param input 入力された文字
	 * @return true:適正、false:不正
	 */
	protected boolean checkNameWidthEn(String input) {
		// 正常フラグ
		boolean normal = false;
		int inputNameLength = input.codePointCount(0, input.length());
		// Equal counts mean each code point encoded to a single byte under the default charset; an
		// empty string gives 0 and 0 and passes here, leaving its rejection to checkNameEn.
		if ( inputNameLength == input.getBytes().length ) {
			normal = true;
			VLLogUtil.logD("適正な名前です「半角かどうかチェック」(翻訳版)　: ", input);
		} else {
			// 不正
			VLLogUtil.logD("不適正な名前「全角の名前」です(翻訳版) : ", input);
		}
		return normal;
	}
}
