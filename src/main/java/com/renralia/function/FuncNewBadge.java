/*
 * Decides whether "new" badge icons are shown and which URL a badge tap opens, using server badge
 * data held in a static map keyed by mark type. deployNewBadgeData fills that map from JSON, and
 * it must run before the view, flag and URL methods, because a null or empty map makes every badge
 * flag false. createView loads a badge bitmap, then shows the icon only when getNewBadgeFlg finds
 * the entry flagged and its start+end date string differs from the one saved in VLNewBadgePref.
 * saveNewBadgeFlg stores that string, so the badge stays hidden until the server sends different
 * dates. View and bitmap cleanup helpers are included.
 */
package com.renralia.function;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renralia.define.VLCgi;
import com.renralia.dto.VLNewBadgeDataDto;
import com.renralia.g.koyoi.en.R;
import com.renralia.preference.VLNewBadgePref;
import com.renralia.util.VLDeviceStrageUtil;
import com.renralia.util.VLImageUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FuncNewBadge {

	
	/**
	 * Suffix for the provide flag key in FuncPreferences, which prepends "FUNC_", giving the
	 * stored key "FUNC_FUNC_NEW_BADGE".
	 */
	private static final String NAME = "FUNC_NEW_BADGE";
	
	
	public static final String JSON_KEY_NAME_NEW_BADGE = "new_badge";
	
	
	/**
	 * Keys under which VLNewBadgePref keeps the last seen date string for each mark type;
	 * getNewBadgeTypeKey picks one per type.
	 */
	private static final String KEY_NEWS_BADGE = "NEWS_BADGE";
	private static final String KEY_COMING_BADGE = "UP_COMING_BADGE";
	private static final String KEY_ERROR_INFO_BADGE = "ERROR_INFO_BADGE";
	
	private static final String KEY_NEWS_CAMPAIGN = "NEWS_CAMPAIGN"; //キャンペーン用
	
	/**
	 * Mark type numbers, matched against getAppliMarkType of the parsed entries; types 1 and 2
	 * have icon views here, while 4 and 5 are reached only through the flag and URL methods.
	 */
	public static final int NEW_BADGE_TYPE_NEWS = 1;
	public static final int NEW_BADGE_TYPE_CAMPAIGN = 2; //キャンペーン用
	public static final int NEW_BADGE_TYPE_UP_COMING = 4;
	public static final int NEW_BADGE_TYPE_ERROR_INFO = 5;
	
	
	
	public static boolean isProvide(Context context) {
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}
	
	public static void setProvide(Context context, boolean provide) {
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}
	
	
	
	/**
	 * Null until a successful deployNewBadgeData, then replaced as a whole on each later success.
	 */
	private static Map<Integer, VLNewBadgeDataDto> newBadgeDataMap;
	/**
	 * Badge image file names looked up in device storage before the bundled drawable is used.
	 */
	private static String viewFileNameNews = "icon_mark_home.png";
	private static String viewFileNameCampaign = "icon_mark_campaign.png"; //キャンペーン用
	/**
	 * Shared by all createView calls and overwritten by each one, so it holds only the last loaded
	 * bitmap.
	 */
	private static Bitmap newBadgeBitmap = null;
	
	public static void createViewNews(ImageView newBadgeIconNews) {
		createView(newBadgeIconNews,NEW_BADGE_TYPE_NEWS);
	}
	
	public static void createViewCampaign(ImageView newBadgeIcon) {
		createView(newBadgeIcon,NEW_BADGE_TYPE_CAMPAIGN);
	}
	
	/**
	 * Only NEWS and CAMPAIGN choose a file name; any other type leaves it null before the storage
	 * check.
	 */
	public static void createView(ImageView newBadgeIcon,int new_badge_type) {
		
		
		String viewFileName = null;
		switch (new_badge_type) {
		case NEW_BADGE_TYPE_NEWS:
			viewFileName = viewFileNameNews;
			break;
        case NEW_BADGE_TYPE_CAMPAIGN:
        	viewFileName = viewFileNameCampaign;
			break;
		default:
			break;
		}
		
		
		// A stored file takes priority; if it exists but yields no bytes, there is no drawable
		// fallback and the icon ends up hidden through setCannotProvide.
		if (VLDeviceStrageUtil.isFileData(viewFileName)) {
			byte[] imgData = VLDeviceStrageUtil.loadFileData(viewFileName);
			
			
			if (imgData != null) {
				newBadgeBitmap = VLImageUtil.getBitmapFromByte(imgData);
			} else {
				newBadgeBitmap = null;
			}
		} else {
			
			// Bundled fallback, used only when no stored file is found.
			newBadgeBitmap = VLImageUtil.getBitmap(R.drawable.icon_mark_top);
			
			if (newBadgeBitmap == null) {
				setCannotProvide(newBadgeIcon);
				return;
			}
		}
		if (newBadgeBitmap != null) {
			
			newBadgeIcon.setImageBitmap(newBadgeBitmap);
			
			// INVISIBLE rather than GONE keeps the icon's layout space, so surrounding views do
			// not shift when the badge toggles.
			if (getNewBadgeFlg(new_badge_type)) {
				
				newBadgeIcon.setVisibility(View.VISIBLE);
			} else {
				
				newBadgeIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			setCannotProvide(newBadgeIcon);
		}
	}
	
	
	/**
	 * Hides the icon and clears its drawable through cleanupView's ImageView branch.
	 */
	private static void setCannotProvide(ImageView newBadgeIcon) {
		newBadgeIcon.setVisibility(View.INVISIBLE);
		cleanupView(newBadgeIcon);
	}
	
	
	/**
	 * Returns false, leaving the previous map untouched, when the feature is off, the input is
	 * null, a get fails, or any entry reports a parse error. JSON keys are ignored, and entries
	 * are stored by their mark type, so two entries with the same type keep whichever is iterated
	 * last.
	 */
	@SuppressLint("UseSparseArrays")
	public static boolean deployNewBadgeData(Context context, JSONObject jsonNewBadgeData) {
		boolean ret = false;
		if ((isProvide(context) == false) || (jsonNewBadgeData == null)) {
			return ret;
		}
		
		Map<Integer, VLNewBadgeDataDto> tmpBadgeDataMap = new HashMap<Integer, VLNewBadgeDataDto>();
		Iterator<String> newBadgeIte = jsonNewBadgeData.keys();
		while (newBadgeIte.hasNext()) {
			String key = newBadgeIte.next();
			JSONObject data;
			try {
				data = (JSONObject) jsonNewBadgeData.get(key);
			} catch (JSONException e) {
				// Aborts the whole deploy on one bad entry, so the shared map is never left half
				// updated.
				return ret;
			}
			VLNewBadgeDataDto newBadgeData = new VLNewBadgeDataDto(data);
			if (newBadgeData.isParseError()) {
				return ret;
			}
			tmpBadgeDataMap.put(newBadgeData.getAppliMarkType(),newBadgeData);
		}
		// The freshly built map replaces the old one; an empty JSON object yields an empty map,
		// which turns every badge flag off.
		if (tmpBadgeDataMap != null || !tmpBadgeDataMap.isEmpty()) {
			newBadgeDataMap = new HashMap<Integer, VLNewBadgeDataDto>();
			newBadgeDataMap = tmpBadgeDataMap;
		}
		
		tmpBadgeDataMap = new HashMap<Integer, VLNewBadgeDataDto>();
		ret = true;
		
		return ret;
	}
	
	/**
	 * Returns null for any type without a mapping, such as 3.
	 */
	private static String getNewBadgeTypeKey(int new_badge_type) {
		String ret = null;
		switch (new_badge_type) {
		case NEW_BADGE_TYPE_NEWS:
			ret = KEY_NEWS_BADGE;
			break;
		case NEW_BADGE_TYPE_CAMPAIGN:
			ret = KEY_NEWS_CAMPAIGN;
			break;
		case  NEW_BADGE_TYPE_UP_COMING:
			ret = KEY_COMING_BADGE;
			break;
		case NEW_BADGE_TYPE_ERROR_INFO:
			ret = KEY_ERROR_INFO_BADGE;
			break;
		default:
			
			break;
		}
		return ret;
	}
	
	
	/**
	 * Marks a badge as seen by saving its start+end string, and returns true only when an entry
	 * for the type exists with its flag set. Example: start "X" and end "Y" save "XY" under the
	 * type's key.
	 */
	public static boolean saveNewBadgeFlg(int new_badge_type) {
		boolean ret = false;
		if (newBadgeDataMap != null && !newBadgeDataMap.isEmpty()) {
			VLNewBadgeDataDto newBadgeData = newBadgeDataMap.get(new_badge_type);
			if (newBadgeData != null) {
				boolean markFlg = newBadgeData.getNewMarkFlag();
				String markStartDate = newBadgeData.getMarkDisplayStartDate();
				String markEndDate = newBadgeData.getMarkDisplayEndDate();
				// Joining both dates means a change to either one makes the string differ, so the
				// badge shows again.
				String markDate = markStartDate + markEndDate;
				
				if (markFlg) {
					String key = getNewBadgeTypeKey(new_badge_type);
					VLNewBadgePref.setNewBadgeDate(markDate, key);
					ret = true;
				}
			}
		}
		return ret;
	}
	
	
	/**
	 * Returns true when the entry exists, its flag is set, and the saved string differs from
	 * start+end. A null saved value also counts as different, since equals(null) is false.
	 */
	private static boolean getNewBadgeFlg(int new_badge_type) {
		boolean ret = false;
		if (newBadgeDataMap != null && !newBadgeDataMap.isEmpty()) {
			VLNewBadgeDataDto newBadgeData = newBadgeDataMap.get(new_badge_type);
			if (newBadgeData != null) {
				boolean markFlg = newBadgeData.getNewMarkFlag();
				String markStartDate = newBadgeData.getMarkDisplayStartDate();
				String markEndDate = newBadgeData.getMarkDisplayEndDate();
				String markDate = markStartDate + markEndDate;
				
				if (markFlg) {
					String key = getNewBadgeTypeKey(new_badge_type);
					String date = VLNewBadgePref.getNewBadgeDate(key);
					if (!markDate.equals(date)) {
						ret = true;
					}
				}
			}
		}
		return ret;
	}
	
	
	/**
	 * Ignores all three arguments and returns the fixed news view URL.
	 */
	public static String getNewBadgeNewsUrl(Context context, String topNewsDisplayFileName, ImageView newBadgeIcon) {
		return VLCgi.VIEW_NEWS.getUrlWithParam();
	}
	 
	
	public static final String NEW_BADGE_SCHEME_PATH = "badge_path";
	
	
	/**
	 * Matched against both badgeAction and badgeUrl in getNewBadgeTypeUrl.
	 */
	public static final String NEW_BADGE_PARAMS_ERROR_INFO = "news_error";
	
	
	public static final String NEW_BADGE_PARAMS_UP_COMING = "news_notice";
	
	
	/**
	 * First marks the tapped badge type as seen, then picks the page: badgeUrl "news_error" gives
	 * the error template and "news_notice" the info template. Null, empty, any "/cgi-bin" path or
	 * any other string gives the no-inst template. Example: "/cgi-bin/x" returns the no-inst
	 * template URL.
	 */
	public static String getNewBadgeTypeUrl(String badgeAction, String badgeUrl) {
		
		/*----- マップのキー： マークタイプと対応するキーを指定 -----*/
		String upComingFlg = getNewBadgeUpComingFlg();
		String errorInfoFlg = getNewBadgeErrorInfoFlg();
		// The flags are read before saving, so a save happens only while that badge is still
		// unseen.
		if (badgeAction.equals(NEW_BADGE_PARAMS_UP_COMING) && upComingFlg.equals(NEW_BADGE_FLAG_ON)) {
			saveNewBadgeFlg(NEW_BADGE_TYPE_UP_COMING);
		} else if (badgeAction.equals(NEW_BADGE_PARAMS_ERROR_INFO) && errorInfoFlg.equals(NEW_BADGE_FLAG_ON)) {
			saveNewBadgeFlg(NEW_BADGE_TYPE_ERROR_INFO);
		}
		
		/*----- URI補正 -----*/
		if ((badgeUrl != null) && (!badgeUrl.equals(""))) {
			if (!badgeUrl.startsWith("/cgi-bin")) {
				
				//固定の表示用のURLを返す
				if (badgeUrl.equals(NEW_BADGE_PARAMS_ERROR_INFO)) {
					return VLCgi.VIEW_NEWS_ERROR_TMPL.getUrlWithParam();
				} else if (badgeUrl.equals(NEW_BADGE_PARAMS_UP_COMING))
				
				return VLCgi.VIEW_NEWS_INFO_TMPL.getUrlWithParam();
			}
		}
		return VLCgi.VIEW_NO_INST_TMPL.getUrlWithParam();
	}
	
	
	/**
	 * String forms of the badge flags returned by getNewBadgeUpComingFlg and
	 * getNewBadgeErrorInfoFlg.
	 */
	private static final String NEW_BADGE_FLAG_ON = "1";
	
	
	private static final String NEW_BADGE_FLAG_OFF = "0";
	
	
	public static String getNewBadgeUpComingFlg() {
		return (getNewBadgeFlg(NEW_BADGE_TYPE_UP_COMING)) ? NEW_BADGE_FLAG_ON : NEW_BADGE_FLAG_OFF;
	}
	
	
	public static String getNewBadgeErrorInfoFlg() {
		return (getNewBadgeFlg(NEW_BADGE_TYPE_ERROR_INFO)) ? NEW_BADGE_FLAG_ON : NEW_BADGE_FLAG_OFF;
	}
	
	
	/**
	 * Releases images, listeners or content according to the view's type. The order of the checks
	 * matters: ImageButton extends ImageView and WebView extends ViewGroup, so each must be tested
	 * before its parent type. Otherwise it would get only the parent's handling. A ViewGroup
	 * itself is not cleared, only its children, recursively.
	 */
	public static void cleanupView(View view) {
		if (view != null) {
			if (view instanceof ImageButton) {
				ImageButton ib = (ImageButton)view;
				ib.clearAnimation();
				ib.setImageDrawable(null);
				ib.setOnClickListener(null);
				ib.setOnTouchListener(null);
			} else if (view instanceof ImageView) {
				ImageView iv = (ImageView) view;
				iv.setImageDrawable(null);
			} else if (view instanceof SeekBar) {
				SeekBar sb = (SeekBar) view;
				sb.setProgressDrawable(null);
			} else if (view instanceof VideoView) {
				VideoView vv = (VideoView) view;
				vv.clearFocus();
				vv.setVideoURI(null);
				vv.setOnCompletionListener(null);
				vv.setOnTouchListener(null);
				vv.setOnClickListener(null);
			} else if (view instanceof WebView) {
				WebView wv = (WebView) view;
				wv.stopLoading();
				wv.setWebChromeClient(null);
				wv.setWebViewClient(null);
				// After destroy the WebView cannot be used again, so this is for views being
				// discarded.
				wv.destroy();
			} else if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;
				for (int i = 0; i < vg.getChildCount(); i++) {
					cleanupView(vg.getChildAt(i));
				}
			} else if (view instanceof TextView) {
				TextView tv = (TextView) view;
				tv.setText(null);
			}
		}
	}
	
	
	/**
	 * Null elements are skipped by the single-view overload.
	 */
	public static void cleanupView(View[] views) {
		if (views != null) {
			for (View view : views) {
				cleanupView(view);
			}
		}
	}
	
	
	/**
	 * Recycled bitmaps cannot be drawn, so callers must remove them from any view first.
	 */
	public static void cleanupBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
	
}
