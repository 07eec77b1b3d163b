package com.renralia.billing;

import android.app.Activity;
import android.content.Context;

import com.renralia.store.StoreStandIn;
import com.renralia.util.VLLogUtil;

/**
 * In-app billing helper for one purchase: setup, the purchase request and the owned-item lookup.
 * It talks to the platform store; the purchase it reports is only passed on, and the game
 * server's FINISH answer decides whether anything is granted.
 */
public class IabHelper {

	/** ストアのレスポンスコード: OK */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/** ストアのレスポンスコード: エラー */
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	/**
	 * セットアップ完了リスナー
	 */
	public interface OnIabSetupFinishedListener {
		/**
		 * セットアップ完了時
		 * @param result 結果
		 */
		void onIabSetupFinished(IabResult result);
	}

	/** コンテキスト */
	private Context context;
	/** セットアップ済みか */
	private boolean setupDone = false;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public IabHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * セットアップ開始. The listener is called once, on the calling (UI) thread.
	 * @param listener セットアップ完了リスナー
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		int response = BILLING_RESPONSE_RESULT_ERROR;
		if (context != null) {
			response = StoreStandIn.isBillingSupported(context.getPackageName());
		}
		setupDone = (response == BILLING_RESPONSE_RESULT_OK);
		VLLogUtil.logD("IabHelper setup : ", response);
		if (listener != null) {
			listener.onIabSetupFinished(new IabResult(response));
		}
	}

	/**
	 * 購入処理開始. On 0 the store's purchase screen is started for a result under requestCode;
	 * its answer comes back to the activity's onActivityResult.
	 * @param activity 購入画面を開くアクティビティ
	 * @param sku 商品ID
	 * @param requestCode リクエストコード
	 * @param payload デベロッパーペイロード
	 * @return ストアのレスポンスコード (0 開始, 6 エラー, 7 購入済み)
	 */
	public int startBuyFlow(Activity activity, String sku, int requestCode, String payload) {
		if (!setupDone) {
			return BILLING_RESPONSE_RESULT_ERROR;
		}
		int response = StoreStandIn.getBuyResponse(sku);
		VLLogUtil.logD("IabHelper buy : ", response);
		if (response == BILLING_RESPONSE_RESULT_OK) {
			activity.startActivityForResult(StoreStandIn.getBuyIntent(sku, payload), requestCode);
		}
		return response;
	}

	/**
	 * 購入済みアイテム取得
	 * @param sku 商品ID
	 * @return 購入情報、所持していない場合はnull
	 */
	public IabPurchase checkPurchasedItem(String sku) {
		if (!setupDone) {
			return null;
		}
		String[] purchase = StoreStandIn.getPurchase(sku);
		if (purchase == null) {
			return null;
		}
		return new IabPurchase(purchase[0], purchase[1]);
	}

	/**
	 * 破棄. Safe to call at any time, also more than once.
	 */
	public void dispose() {
		setupDone = false;
		context = null;
	}
}
