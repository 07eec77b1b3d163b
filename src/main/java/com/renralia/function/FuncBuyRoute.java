/*
 * Tracks where a purchase started and adds that route to request parameters. The route number, the
 * buy type flag and the selected genre id live in static fields shared by the whole process, and
 * they are not persisted. Only whether the feature is provided is stored, in preferences under the
 * key buy_route. Callers set the route through addBuyRouteInfo, read it back for checkChangeRoute
 * or addValue, and reset it with clearBuyRouteInfo.
 */
package com.renralia.function;

import android.content.Context;

import com.renralia.define.VLCgiParam;
import com.renralia.define.VLWebViewParam;

import java.util.Map;

/**
 * 購入ルート情報を保持し、CGIパラメータへ付加する。
 */
public class FuncBuyRoute{

	public static final String NAME = "buy_route";

	public static final int STORY_SELECT_ROUTE = 0;
	public static final int NEWS_BANNER_ROUTE = 1;
	public static final int NEWS_TOPIX_ROUTE = 2;
	public static final int NEWS_LP_ROUTE = 3;
	public static final int SPECIAL_STORY_LIST_ROUTE = 5;
	public static final int SPECIAL_STORY_DETAILS_ROUTE = 6;
	public static final int FREE_STORY_ROUTE = 7;

	/**
	 * Starts at STORY_SELECT_ROUTE and keeps its value until changed or reset, across every screen
	 * in the process.
	 */
	private static int nowRouteNumber = STORY_SELECT_ROUTE;
	private static boolean sendValue = false;
	private static String genreId = "1";

	/**
	 * 機能提供有無を返す
	 * @return true : 機能提供する
	 */
	public static boolean isProvide(Context context){
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}

	/**
	 * 機能提供有無を記録
	 * @param provide [true=機能提供する] [false=機能提供しない]
	 */
	public static void setProvide(Context context, boolean provide){
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}

	/**
	 * 現在の購入ルート番号を返す
	 */
	public static int loadBuyRouteNumber(){
		return nowRouteNumber;
	}

	/**
	 * 画面遷移を行う必要があるかどうかのチェックを行う。
	 */
	public static boolean checkChangeRoute() {

		boolean changeRouteFlag = true;
		// Only the three news routes and the free story route give false. Story select, the
		// special story routes and any other number give true.
		switch(loadBuyRouteNumber()){
		case NEWS_BANNER_ROUTE:
		case NEWS_TOPIX_ROUTE:
		case NEWS_LP_ROUTE:
		case FREE_STORY_ROUTE:
			changeRouteFlag = false;
			break;
		}
		return changeRouteFlag;
	}

	/**
	 * 購入ルート情報を消す
	 */
	public static void clearBuyRouteInfo(){
		nowRouteNumber = STORY_SELECT_ROUTE;
		sendValue = false;
	}

	/**
	 * 購入ルート番号を設定する
	 */
	public static void addBuyRouteInfo(int newRouteNumber) {

		// The comparison only skips a redundant write. Any int is accepted, including numbers that
		// match none of the constants.
		if(nowRouteNumber != newRouteNumber){
			nowRouteNumber = newRouteNumber;
		}
	}

	/**
	 * パラメータ中の購入ルートがニュース系の場合のみ設定する
	 */
	public static void addBuyRouteInfo(Map<VLWebViewParam, String> param) {

		// A missing key or a value that cannot be parsed falls back to STORY_SELECT_ROUTE, which
		// fails the news check and so leaves the current route unchanged. For example, "2" sets
		// NEWS_TOPIX_ROUTE, but "5" leaves the route as it was.
		int routeNumber = getParamValue(param,VLWebViewParam.BUY_ROUTE,STORY_SELECT_ROUTE);
		if(routeNumber == NEWS_BANNER_ROUTE || routeNumber == NEWS_TOPIX_ROUTE
				|| routeNumber == NEWS_LP_ROUTE){
			nowRouteNumber = routeNumber;
		}
	}

	/**
	 * 購入ルートと購入タイプをパラメータに追加する
	 */
	public static Map<VLCgiParam, Object> addValue(Map<VLCgiParam, Object> param) {

		// The caller's map is changed in place and also returned, and existing entries for these
		// two keys are overwritten. For example, route NEWS_LP_ROUTE with sendValue false puts
		// BUY_ROUTE "3" and BUY_TYPE "0".
		int BuyType = sendValue ? 1 : 0;
    	param.put(VLCgiParam.BUY_ROUTE, String.valueOf(loadBuyRouteNumber()));
    	param.put(VLCgiParam.BUY_TYPE, String.valueOf(BuyType));

		return param;
	}

	/**
	 * 送る値をセットする。
	 * @param flag
	 */
	public static void setSendValue(Context context , boolean flag) {
		// If the feature is not provided, the call is ignored and sendValue keeps its previous
		// value. clearBuyRouteInfo resets it to false.
		if(isProvide(context))
			sendValue = flag;
	}

	/**
	 * ジャンルIDを保存するセッター。
	 * @param nowgenreId
	 */
	public static void setSelectGenreId(String nowgenreId) {
		// The value is not validated, starts as "1", and is not reset by clearBuyRouteInfo.
		genreId = nowgenreId;
	}
	/**
	 * ジャンルIDを取得するゲッター。
	 * @return
	 */
	public static String getSelectGenreId() {
		return genreId;
	}

	/**
	 * パラメータ表値取得.
	 * @return 表値
	 */
	private static int getParamValue(
			Map<VLWebViewParam, String> param,
			VLWebViewParam key,
			int defaltVal){
		// Integer.parseInt throws on a null value or non-numeric text, and the empty catch turns
		// that into the default. For example, "abc" returns defaltVal.
		if(param.containsKey(key)){
			try {
				return Integer.parseInt(param.get(key));
			} catch (Exception e) {
			}
		}
		return defaltVal;
	}
}
