package com.renralia.application.remarketing;

/**
 * リマーケティング送信のインターフェース
 */
public interface IVLRemarketing {

	/** 起動 */
	void reportAppStart();

	/** 名前登録 */
	void reportNameRegister();

	/** プロローグ読了 */
	void reportReadPrologue();

	/** 無料ストーリー読了 */
	void reportReadFree();

	/** 課金 */
	void reportBilling();
}
