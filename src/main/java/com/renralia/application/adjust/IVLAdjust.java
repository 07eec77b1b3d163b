package com.renralia.application.adjust;

/**
 * 計測イベント送信のインターフェース
 */
public interface IVLAdjust {

	/** インストール */
	void trackEventAppliInstall();

	/** 起動 */
	void trackEventAppliStartup();

	/** プロローグ読了 */
	void trackEventReadPrologue(String gstoryId);

	/** 無料ストーリー読了 */
	void trackEventReadFreeStory(String gstoryId);

	/** 課金 */
	void trackRevenuePurchaseItem(String itemId);
}
