package com.renralia.preference;

import android.content.SharedPreferences;

import com.renralia.application.VLKoiApp;
import com.renralia.util.VLSecurityUtil;
import com.renralia.util.VLStringUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ユーザ情報のパラメータを保存するクラス<br>
 * 
 */
public class VLUserPref {

	private VLUserPref() {}

	/**
	 * DLAPUIDを取得<br>
	 * 
	 * @return DLAPUID
	 */
	public static String getDlapUid() {
		// The stored value is either plain digits or an encoded form, and the non-digit test below
		// tells them apart.
		String dlap = VLPreferenceKey.DLAP_UID.loadString("");
		if (dlap != null && dlap.length() > 0) {
			// \D matches any non-digit, so find() is true for a value such as "12a4". An all-digit
			// value such as "12345" is returned exactly as stored.
			Pattern p = Pattern.compile("\\D");
			Matcher m = p.matcher(dlap);

			// 数字以外を含む場合は暗号化された値として復号する
			if (m.find()) {
				try {
					// Decoded bytes are read as Shift_JIS. If decoding or the charset fails, the
					// exception is only printed and the stored, still-encoded text is returned.
					byte[] bdlap = VLSecurityUtil.decode(dlap.getBytes());
					dlap = new String(bdlap, "SJIS");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			// A missing or empty value is returned as "".
			dlap = "";
		}

		return dlap;
	}

	/**
	 * DLAPUIDを設定<br>
	 * 
	 * @param dlapUid
	 */
	public static void setDlapUid(String dlapUid) {
		// Saves the value exactly as given, with no encoding here. getDlapUid returns all-digit
		// input unchanged and decodes anything else.
		VLPreferenceKey.DLAP_UID.save(dlapUid);
	}

	/**
	 * 引継ぎメインIDを取得<br>
	 * 
	 * @return USERID_ACTUAL2
	 */
	public static String getTransferMainid() {
		// The main ID is stored under USERID_ACTUAL2, and the sub ID below under USERID_ACTUAL3.
		return VLPreferenceKey.USERID_ACTUAL2.loadString("");
	}

	/**
	 * 引継ぎメインIDを設定<br>
	 * 
	 * @param transferMainId
	 */
	public static void setTransferMainid(String transferMainId) {
		VLPreferenceKey.USERID_ACTUAL2.save(transferMainId);
	}

	/**
	 * 引継ぎサブIDを取得<br>
	 * 
	 * @return USERID_ACTUAL3
	 */
	public static String getTransferSubid() {
		return VLPreferenceKey.USERID_ACTUAL3.loadString("");
	}

	/**
	 * 引継ぎサブIDを設定<br>
	 * 
	 * @param transferSubid
	 */
	public static void setTransferSubid(String transferSubid) {
		VLPreferenceKey.USERID_ACTUAL3.save(transferSubid);
	}

	/**
	 * VIDを取得<br>
	 * 
	 * @return VID
	 */
	public static String getVid() {
		return VLPreferenceKey.VID.loadString("");
	}

	/**
	 * VIDを設定<br>
	 * 
	 * @param vid
	 */
	public static void setVid(String vid) {
		VLPreferenceKey.VID.save(vid);
	}

	/**
	 * 引継ぎテキストユーザIDを取得<br>
	 * 
	 * @return USER_ERROR_TXT
	 */
	public static String getErrorUserid() {
		return VLPreferenceKey.USER_ERROR_TXT.loadString("");
	}

	/**
	 * 引継ぎテキストユーザIDを設定<br>
	 * 
	 * @param txtuserid
	 */
	public static void setErrorUserid(String txtuserid) {
		VLPreferenceKey.USER_ERROR_TXT.save(txtuserid);
	}

	/**
	 * プッシュトークン取得<br>
	 * 
	 * @return PUSH_TOKEN
	 */
	public static String getPushToken() {
		return VLPreferenceKey.PUSH_TOKEN.loadString("");
	}

	/**
	 * プッシュトークン保存<br>
	 * 
	 * @param pushToken
	 */
	public static void setPushToken(String pushToken) {
		VLPreferenceKey.PUSH_TOKEN.save(pushToken);
	}

	// -------------------------------------------------------------------------------------
	// for Name Mail Prefix

	/**
	 * 苗字取得.<br>
	 * 
	 * @return 苗字
	 */
	public static String getFirstName() {
		return VLPreferenceKey.FIRST_NAME.loadString("");
	}

	/**
	 * 苗字保存.<br>
	 * 
	 * @param firstName
	 *            苗字<br>
	 */
	public static void setFirstName(String firstName) {
		// 未登録の状態から初めて登録される場合
		if (getFirstName().length() == 0 && (firstName != null && firstName.length() > 0)) {
			// Reports only on the first registration, when the stored name is empty and the new
			// name is non-empty. Re-saving or changing an existing name does not report.
			VLKoiApp.remarketing().reportNameRegister();
		}

		// Must stay after the check above. Saving first would make the stored name non-empty, and
		// the report would never fire.
		VLPreferenceKey.FIRST_NAME.save(firstName);
	}

	/**
	 * 名前取得.<br>
	 * 
	 * @return 名前
	 */
	public static String getLastName() {
		return VLPreferenceKey.LAST_NAME.loadString("");
	}

	/**
	 * 名前保存.<br>
	 * 
	 * @param lastName
	 *            名前<br>
	 */
	public static void setLastName(String lastName) {
		VLPreferenceKey.LAST_NAME.save(lastName);
	}

	/**
	 * メールアドレス取得.<br>
	 * 
	 * @return メールアドレス
	 */
	public static String getMailAddress() {
		return VLPreferenceKey.MAIL_ADDRESS.loadString("");
	}

	/**
	 * メールアドレス保存.<br>
	 * 
	 * @param mailAddress
	 *            メールアドレス<br>
	 */
	public static void setMailAddress(String mailAddress) {
		VLPreferenceKey.MAIL_ADDRESS.save(mailAddress);
	}

	/**
	 * メールアドレス登録フラグ取得.<br>
	 * 
	 * @return メールアドレス登録フラグ<br>
	 */
	public static boolean isMailRegisterFlag() {
		return VLPreferenceKey.MAIL_REGISTER_FLAG.loadBoolean(false);
	}

	/**
	 * メールアドレス登録フラグを設定する.<br>
	 * 
	 * @param mailRegisterFlag
	 *            メールアドレス登録フラグ
	 */
	public static void setMailRegisterFlag(boolean mailRegisterFlag) {
		VLPreferenceKey.MAIL_REGISTER_FLAG.save(mailRegisterFlag);
	}

	/**
	 * メールアドレス登録スキップフラグを取得.<br>
	 * 
	 * @return メールアドレス登録スキップフラグ<br>
	 */
	public static boolean isMailRegisterSkipFlag() {
		return VLPreferenceKey.MAIL_REGISTER_SKIP_FLAG.loadBoolean(false);
	}

	/**
	 * メールアドレス登録スキップフラグを設定する.<br>
	 * 
	 * @param mailRegisterSkipFlag
	 *            メールアドレス登録スキップフラグ
	 */
	public static void setMailRegisterSkipFlag(boolean mailRegisterSkipFlag) {
		VLPreferenceKey.MAIL_REGISTER_SKIP_FLAG.save(mailRegisterSkipFlag);
	}

	/**
	 * メールアドレス再登録フラグを取得.<br>
	 * 
	 * @return メールアドレス再登録フラグ<br>
	 */
	public static boolean isMailReregisterFlag() {
		return VLPreferenceKey.MAIL_REREGISTER_FLAG.loadBoolean(false);
	}

	/**
	 * メールアドレス再登録フラグを設定する.<br>
	 * 
	 * @param mailReregisterFlag
	 *            メールアドレス再登録フラグ
	 */
	public static void setMailReregisterFlag(boolean mailReregisterFlag) {
		VLPreferenceKey.MAIL_REREGISTER_FLAG.save(mailReregisterFlag);
	}
	
	//---------------------------------------------------------------------------------

	/**
	 * キャラメールを受信／拒否（boolean）.
	 * @return true:「受け取る」 false:「受け取らない」
	 */
	public static boolean isCharaMailFlag() {
		// Boolean view of the "1"/"0" string flag. With nothing saved, the string reads "1".
		return VLStringUtil.convertStringToBoolean( getCharaMailFlag() );
	}
	
	/**
	 * キャラメール受信／拒否フラグを取得（String）.<br>
	 * 
	 * @return "1":「受け取る」 "0":「受け取らない」
	 */
	public static String getCharaMailFlag() {
		// Defaults to "1", so character mail counts as accepted until it is turned off. The
		// mail-magazine and BGM flags below use the same "1" default.
		return VLPreferenceKey.CHARA_MAIL_FLAG.loadString("1");
	}
	
	/**
	 * キャラメール受信／拒否フラグ.<br>
	 * 
	 * @param charaMailFlag true:「受け取る」 false:「受け取らない」
	 */
	public static void setCharaMailFlag(boolean charaMailFlag) {
		// The boolean setter converts the value and delegates, so both overloads write the same
		// string key.
		setCharaMailFlag( VLStringUtil.convertBooleanToString(charaMailFlag) );
	}
	
	/**
	 * キャラメール受信／拒否フラグ.<br>
	 * 
	 * @param charaMailFlag "1":「受け取る」 "0":「受け取らない」
	 */
	public static void setCharaMailFlag(String charaMailFlag) {
		VLPreferenceKey.CHARA_MAIL_FLAG.save(charaMailFlag);
	}
	
	/**
	 * メルマガ受信／拒否（boolean）.
	 * @return true:「受け取る」 false:「受け取らない」
	 */
	public static boolean isMailMagazineFlag() {
		return VLStringUtil.convertStringToBoolean( getMailMagazeneFlag() );
	}
	
	/**
	 * メルマガ受信／拒否フラグを取得.<br>
	 * 
	 * @return "1":「受け取る」 "0":「受け取らない」
	 */
	public static String getMailMagazeneFlag() {
		return VLPreferenceKey.MAIL_MAGAZINE_FLAG.loadString("1");
	}
	
	/**
	 * メルマガ受信／拒否フラグを設定する.<br>
	 * 
	 * @param mailMagazineFlag true:「受け取る」 false:「受け取らない」
	 */
	public static void setMailMagazineFlag(boolean mailMagazineFlag) {
		setMailMagazineFlag( VLStringUtil.convertBooleanToString(mailMagazineFlag) );
	}
	
	/**
	 * メルマガ受信／拒否フラグを設定する.<br>
	 * 
	 * @param mailMagazineFlag "1":「受け取る」 "0":「受け取らない」
	 */
	public static void setMailMagazineFlag(String mailMagazineFlag) {
		VLPreferenceKey.MAIL_MAGAZINE_FLAG.save(mailMagazineFlag);
	}
	
	/**
	 * BGMの使用／未使用（boolean）.
	 * @return true:「BGM使う」 false:「BGM使わない」
	 */
	public static boolean isBgmFlag() {
		return VLStringUtil.convertStringToBoolean( getBgmFlag() );
	}
	
	/**
	 * BGMの使用／未使用を取得.<br>
	 * 
	 * @return "1":「BGM使う」 "0":「BGM使わない」
	 */
	public static String getBgmFlag() {
		return VLPreferenceKey.BGM_FLAG.loadString("1");
	}
	
	/**
	 * BGMの使用／未使用を設定する.<br>
	 * 
	 * @param bgmFlag true:「BGM使う」 false:「BGM使わない」
	 */
	public static void setBgmFlag(boolean bgmFlag) {
		setBgmFlag( VLStringUtil.convertBooleanToString(bgmFlag) );
	}
	
	/**
	 * BGMの使用／未使用を設定する.<br>
	 * 
	 * @param bgmFlag "1":「BGM使う」 "0":「BGM使わない」
	 */
	public static void setBgmFlag(String bgmFlag) {
		VLPreferenceKey.BGM_FLAG.save(bgmFlag);
	}
	
	
	/**
	 * プリファレンス属性を全削除<br>
	 * 
	 */
	public static void removePreferencesData() {
		// Clears every key in the shared preferences returned by VLPreferenceKey, not only user
		// values. The other Pref classes lose their data too and read their defaults afterwards.
		SharedPreferences settings = VLPreferenceKey.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		// commit() writes synchronously, so the values are gone when this method returns.
		editor.clear().commit();
	}

	// -------------------------------------------------------------------------------------
	// for Season

	/**
	 * シーズンリスト取得.<br>
	 * 
	 * @return シーズンリスト
	 */
	public static int getSeasonCount() {
		// Reads 0 when never saved.
		return VLPreferenceKey.SEASON_LIST.loadInt(0);
	}

	/**
	 * シーズンリスト保存.<br>
	 * 
	 * @param size
	 *            シーズンリスト数<br>
	 */
	public static void setSeasonCount(int size) {
		VLPreferenceKey.SEASON_LIST.save(size);
	}

	/**
	 * 内部データからシーズンJsonデータを取得する.<br>
	 * 
	 * @return シーズンJsonデータ
	 */
	public static String getSeasonJsonData() {
		return VLPreferenceKey.SEASON_JSON_DATA.loadString("");
	}

	/**
	 * シーズン情報を保存.<br>
	 * 
	 * @param seasonJsonData
	 *            シーズン情報<br>
	 */
	public static void setSeasonJsonData(String seasonJsonData) {
		VLPreferenceKey.SEASON_JSON_DATA.save(seasonJsonData);
	}

	/**
	 * シーズン毎にデータに差分があるかをチェック.<br>
	 * 
	 * @return true:変化あり<br>
	 */
	public static boolean isSeasonFlag() {
		return VLPreferenceKey.SEASON_FLAG.loadBoolean(false);
	}

	/**
	 * シーズンデータに差分があるかをセット.<br>
	 * 
	 * @param seasonFlag
	 *            true:変化あり<br>
	 */
	public static void setSeasonFlag(boolean seasonFlag) {
		VLPreferenceKey.SEASON_FLAG.save(seasonFlag);
	}

	/**
	 * VIDを復元する(引き継ぎ時に使う).<br>
	 * @return VID 
	 */
	public static String getNewVid() {
		// NEW_VID is a separate key from VID, so reading or writing it does not change getVid().
		return VLPreferenceKey.NEW_VID.loadString("");
	}

	/**
	 * VIDを復元する(引き継ぎ時に使う).<br>
	 * @param vid VID
	 */
	public static void setNewVid(String vid) {
		VLPreferenceKey.NEW_VID.save(vid);
	}
}
