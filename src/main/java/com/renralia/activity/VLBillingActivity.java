/*
 * Runs one in-app purchase as a screen that shows only dialogs. create picks the message language
 * and saves the buy route, resume sets up the IabHelper once, and a successful setup calls the
 * START API, whose buy_temp_data is kept in VLBillingPref. The purchase data and signature come
 * either from the store result in onActivityResult (buy type "1") or, when the store reports code
 * 7, from the item already owned (buy type "0"). They are then posted to the FINISH API. Every way
 * out, whether success, user cancel or the OK button of an error dialog, goes through billingBack,
 * which returns to the screen named in VLBillingPref, clears that preference and finishes; with
 * the debug charge-skip flag set, VLBillingConfirmTask replaces the whole flow.
 */
package com.renralia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.renralia.activity.task.VLBillingConfirmTask;
import com.renralia.application.VLKoiApp;
import com.renralia.billing.HttpPostHandler;
import com.renralia.billing.HttpPostTask;
import com.renralia.billing.IabHelper;
import com.renralia.billing.IabPurchase;
import com.renralia.billing.IabResult;
import com.renralia.define.VLBgm;
import com.renralia.define.VLCgi;
import com.renralia.define.VLView;
import com.renralia.dto.VLJSONObject;
import com.renralia.function.FuncBuyRoute;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLSecurityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VLBillingActivity extends AbstractVLActivity{

	/**
	 * ACTION_CHARGE_REQUESTアクション.
	 */
	public static final int ACTION_CHARGE_REQUEST = 1;

	private static final String BUY_ROUTE_LOG_NONE = "0";
	private static final String BUY_ROUTE_LOG_WRITE = "1";

	/**
	 * プログレスダイアログ.
	 */
	private ProgressDialog _progressDialog = null;
	/** ビリングヘルパー. */
	private IabHelper _billingHelper = null;

	/**
	 * Set to true once helper setup succeeds, so coming back from the store screen does not make
	 * resume build a second helper.
	 */
	private boolean _setUpFlag;
	private boolean _responseFlag;
	/**
	 * When true, a successful START response goes straight to FINISH with the purchase data
	 * already in VLBillingPref, and the store is not opened.
	 */
	private boolean _reBillingFlag;

	//メッセージ
	private String MESSAGE_CONNECTION = "";

	/**
	 * Filled by switchMessage in create; on the debug charge-skip path these stay empty.
	 */
	private String MESSAGE_ERROR = "";
	private String MESSAGE_PURCHASE_FAIL = "";
	private String MESSAGE_UNEXPECTED_ERROR = "";
	private String MESSAGE_PURCHASE_CANCEL = "";
	private String MESSAGE_PURCHASE_SUCCESS = "";
	private String MESSAGE_BOUGHT_SUCCESS = "";
	private String MESSAGE_CONFIRM = "";
	private String MESSAGE_RESUME_PROCESS = "";

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	@Override
	protected void create(Bundle savedInstanceState) {

		if(VLKoiApp.getContext().isDebugChargeSkipFlag()){
			// Debug path: no helper is set up and the message fields are never switched.
			new VLBillingConfirmTask(this).execute();
		}else{
			_setUpFlag = false;
			_responseFlag = false;

			//言語ごとに切り替え
			switchMessage(getApplicationContext());
			// Saved now because postFinishApi sends it as buy_route.
			VLBillingPref.setBuyRoute(String.valueOf(FuncBuyRoute.loadBuyRouteNumber()));
		}
	}

	@Override
	protected void resume() {

		// Setup runs only while both flags are false, so it happens on the first resume and not on
		// later ones once it has succeeded.
		if(!_setUpFlag && !_responseFlag){
			setupBilling();
		}
	}

	@Override
	public void destroy() {

		// dispose of in-app billing helper, if it exists
		if (_billingHelper != null){
			// The helper is released here and the field is nulled, so a later destroy call does
			// not dispose it twice.
			_billingHelper.dispose();
		}
		_billingHelper = null;
	}

	/**
	 * BillingActivityからの戻り.
	 */
	public void billingBack(boolean purchaseFlag) {

		VLLogUtil.logD("returnView : ", VLBillingPref.getReturnViewName());

		// 購入経路初期化
		if(purchaseFlag){
			FuncBuyRoute.clearBuyRouteInfo();
			VLStorySelectPref.setBuyAfterFlag(true);
			VLExtraSelectPref.setBuyAfterFlag(true);
		}

		// The return screen must be looked up before VLBillingPref.clear() below, which wipes the
		// saved view name.
		VLView returnView = VLView.getActivityByName(VLBillingPref.getReturnViewName());

		// 画面遷移
		startActivity(returnView);

		// 課金情報をクリアする
		VLBillingPref.clear();
		this.finish();
	}

	/**
	 * ビリング設定.
	 */
	private void setupBilling() {

		VLLogUtil.logMethodStart();

		//ProgressDialogの開始
		_progressDialog = new ProgressDialog(this);
		_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		_progressDialog.setMessage(MESSAGE_CONNECTION);
		_progressDialog.show();

		/*
		 * ヘルパーインスタンス生成
		 */
		_billingHelper = new IabHelper(this);

		// Setup finishes asynchronously; failure leaves through billingBack(false), while success
		// closes the spinner and starts the server-side START call.
		_billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {

				VLLogUtil.logMethodStart();

				if (!result.isSuccess()) {
					// BillingActivity処理失敗
					billingBack(false);
				}else{
					//セットアップ完了フラグ
					_setUpFlag = true;
					//ProgressDialogを閉じる
					_progressDialog.cancel();

					// 購入処理の開始
					startBuyFlow();

					VLLogUtil.logMethodEnd();
				}
			}
		});

		VLLogUtil.logMethodEnd();
	}

	/**
	 * 購入処理の開始.
	 */
	private void startBuyFlow(){

		VLLogUtil.logMethodStart();

		// START-APIを呼び出す
		postStartApi();

		VLLogUtil.logMethodEnd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		VLLogUtil.logMethodStart();

		super.onActivityResult(requestCode, resultCode, data);

		// A missing RESPONSE_CODE extra reads as 0 and is treated as OK.
		int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

		// Code 0 goes on to FINISH, code 1 (user cancel) returns without a dialog, and any other
		// code, for example 3, shows the cancel error dialog.
		if(responseCode == 0){//BILLING_RESPONSE_RESULT_OK

			if (ACTION_CHARGE_REQUEST == requestCode){

				VLBillingPref.setPurchaseData(data.getStringExtra("INAPP_PURCHASE_DATA"));
				VLBillingPref.setSignatureData(data.getStringExtra("INAPP_DATA_SIGNATURE"));
				// "1" marks a new purchase, and "0", set in the code-7 branch, marks a restore of
				// an item already owned.
				VLBillingPref.setBuyType("1");//Buy

				// FINISH is called only when both purchase data and signature are non-null and
				// non-empty.
				if(VLBillingPref.getPurchaseData() != null && VLBillingPref.getSignatureData() != null &&
				   VLBillingPref.getPurchaseData().length() != 0 && VLBillingPref.getSignatureData().length() != 0){

					//FINISH-APIを呼び出す
					postFinishApi();
				}else{
					// ERROR
					showErrorDialog(MESSAGE_ERROR, MESSAGE_PURCHASE_CANCEL);
				}
			}
		}else if(responseCode == 1){//BILLING_RESPONSE_RESULT_USER_CANCELED

			//BillingActivity処理失敗
			billingBack(false);
		}else{
			//ERROR
			showErrorDialog(MESSAGE_ERROR, MESSAGE_PURCHASE_CANCEL);
		}

		VLLogUtil.logMethodEnd();
	}

	/**
	 * 購入（START API）.
	 */
	private void postStartApi(){

		VLLogUtil.logMethodStart();

		HttpPostHandler postHandler = new HttpPostHandler() {

			@Override
			public void onPostSuccess(String sResponse) {
				//レスポンスの解析
				VLLogUtil.logD("PostStartResuponse : " ,sResponse);

				// The body is decoded by VLSecurityUtil before JSON parsing, and "result" is read
				// from a string as a boolean.
				String returnJson = VLSecurityUtil.decode(sResponse);

				VLJSONObject jsonObj = VLJSONObject.create(returnJson);
				//レスポンスの解析
				boolean result = jsonObj.getStringToBoolean("result");

				if(result == false){
					//ERROR
					showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR + " ERROR:202");
				}else{
					//buy_temp_data保存
					VLBillingPref.setBuyTempData(jsonObj.getString("buy_temp_data"));

					if(_reBillingFlag){

						//FINISH-APIを呼び出す
						postFinishApi();
					}else{
						//purchase_id
						String purchase_id = jsonObj.getString("purchase_id");


						// アイテムの購入
						int requestCode = _billingHelper.startBuyFlow(VLBillingActivity.this, VLBillingPref.getProductNumber(), ACTION_CHARGE_REQUEST, purchase_id);

						// 7: 購入済みアイテム
						if(requestCode == 7){

							IabPurchase purchase = _billingHelper.checkPurchasedItem(VLBillingPref.getProductNumber());

							if(purchase != null){

								VLLogUtil.logD("Purchase : " + purchase.getPurchaseData());

								VLBillingPref.setPurchaseData(purchase.getPurchaseData());
								VLBillingPref.setSignatureData(purchase.getSignatureData());
								VLBillingPref.setBuyType("0");//Restore

								//FINISH-APIを呼び出す
								postFinishApi();
							}else{
								// ERROR
								showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR);
							}

						}else if(requestCode == 6){
							//ERROR
							showErrorDialog(MESSAGE_ERROR, MESSAGE_PURCHASE_FAIL);
						}
					}
				}
			}

			@Override
			public void onPostFailed(String sResponse) {

				// The failure text from the HTTP task is shown as the dialog message.
				showErrorDialog(MESSAGE_ERROR, sResponse);
			}
		};

		VLLogUtil.logD("getUrlStart : " ,VLCgi.CONFIRM_RECEIPT_START.getUrl());

		HttpPostTask postTask = new HttpPostTask(this, VLCgi.CONFIRM_RECEIPT_START.getUrl(), postHandler, true);

		// パラメーター設定
		postTask.addPostParam("dlap_uid", VLUserPref.getDlapUid());

		postTask.execute();

		VLLogUtil.logMethodEnd();
	}

	/**
	 * 購入（FINISH API）.
	 */
	private void postFinishApi(){

		VLLogUtil.logMethodStart();

		HttpPostHandler postHandler = new HttpPostHandler() {

			@Override
			public void onPostSuccess(String sResponse) {

				//レスポンスの解析
				VLLogUtil.logD("PostFinishResuponse : " ,sResponse);

				//Adjust
				VLKoiApp.adjust().trackRevenuePurchaseItem(VLBillingPref.getItemId());
				//Remarketting
				VLKoiApp.remarketing().reportBilling();

				String returnJson = VLSecurityUtil.decode(sResponse);

				VLJSONObject jsonObj = VLJSONObject.create(returnJson);
				//レスポンスの解析
				boolean result = jsonObj.getStringToBoolean("result");

				// The 203 dialog is shown without returning, so "give_status" is still read and
				// handled below.
				if(result == false){
					//ERROR
					showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR + " ERROR:203");
				}


				//give_statusが1以上の場合
				int giveStatus = jsonObj.getInt("give_status");

				// A positive give_status counts as success and returns at once without the success
				// dialog: for example, 1 calls billingBack(true), while 0 shows error 207.
				if(giveStatus > 0){

					VLLogUtil.logD("startConsumeFlow : ", giveStatus);

					//Success
					//Dialogを出さない
					billingBack(true);
				}else{
					//ERROR
					showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR + " ERROR:207");
				}
			}

			@Override
			public void onPostFailed(String sResponse) {

				showErrorDialog(MESSAGE_ERROR, sResponse);
			}
		};

		VLLogUtil.logD("getUrl : " ,VLCgi.CONFIRM_RECEIPT_FINISH.getUrl());
		VLLogUtil.logD("purchase_data : " ,VLBillingPref.getPurchaseData());
		VLLogUtil.logD("signature_data : " ,VLBillingPref.getSignatureData());
		VLLogUtil.logD("buy_temp_data : " ,VLBillingPref.getBuyTempData());

		HttpPostTask postTask = new HttpPostTask(this, VLCgi.CONFIRM_RECEIPT_FINISH.getUrl(), postHandler, true);

		// パラメーター設定
		postTask.addPostParam("dlap_uid", VLUserPref.getDlapUid());
		// Purchase data, signature and buy type come from onActivityResult or the restore branch,
		// buy_temp_data from the START response and buy_route from create.
		postTask.addPostParam("purchase_data", VLBillingPref.getPurchaseData());
		postTask.addPostParam("signature_data", VLBillingPref.getSignatureData());
		postTask.addPostParam("buy_temp_data", VLBillingPref.getBuyTempData());
		postTask.addPostParam("buy_route", VLBillingPref.getBuyRoute());
		postTask.addPostParam("buy_type", VLBillingPref.getBuyType());

		postTask.execute();

		VLLogUtil.logMethodEnd();

	}

	/**
	 * 購入失敗時にAlertDialogを表示し、activityを破棄する.
	 * @param title タイトル
	 * @param message エラーメッセージ
	 */
	public void showErrorDialog(String title, String message) {
		// The dialog cannot be cancelled, so OK is the only way out, and it always ends through
		// billingBack(false).
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);

		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				billingBack(false);
			}
		});

		alertDialogBuilder.setCancelable(false);

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	/**
	 * 購入成功時にAlertDialogを表示し、activityを破棄する.
	 */
	public void showSuccessDialog() {
		// Same non-cancelable pattern as the error dialog, but OK leaves through
		// billingBack(true), which clears the buy route and sets the buy-after flags.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(MESSAGE_PURCHASE_SUCCESS);
		alertDialogBuilder.setMessage(MESSAGE_BOUGHT_SUCCESS);

		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				billingBack(true);
			}
		});

		alertDialogBuilder.setCancelable(false);

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}


	/**
	 * 言語設定に合わせてダイアログメッセージを切り替え.
	 * @param context
	 */
	private void switchMessage(Context context){
		//パッケージ名から言語を判定
		String pattern = ".en$";
		// The unescaped dot matches any character, so any package name ending in "en" matches:
		// "x.app.en" and also "x.token" get English, while "x.app.jp" gets Japanese.
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(context.getPackageName());
		if (m.find()) {
			//英語
			MESSAGE_CONNECTION = "Processing...";
			MESSAGE_ERROR = "Error";
			MESSAGE_PURCHASE_FAIL = "Failed to complete purchase.";
			MESSAGE_UNEXPECTED_ERROR = "An unexpected error has occurred.";
			MESSAGE_PURCHASE_CANCEL = "Purchase has been cancelled.";
			MESSAGE_PURCHASE_SUCCESS = "Purchase complete";
			MESSAGE_BOUGHT_SUCCESS = "Purchased.";
			MESSAGE_CONFIRM = "Confirming";
			MESSAGE_RESUME_PROCESS = "Restarting previously interrupted action.";

		} else {
			//日本語
			MESSAGE_CONNECTION = "処理中・・・";
			MESSAGE_ERROR = "エラー";
			MESSAGE_PURCHASE_FAIL = "購入処理が失敗しました";
			MESSAGE_UNEXPECTED_ERROR = "予期せぬエラーが発生しました。";
			MESSAGE_PURCHASE_CANCEL = "購入処理がキャンセルされました";
			MESSAGE_PURCHASE_SUCCESS = "購入成功";
			MESSAGE_BOUGHT_SUCCESS = "購入しました。";
			MESSAGE_CONFIRM = "確認";
			MESSAGE_RESUME_PROCESS = "前回中断した処理を再開します。";

		}
	}


}
