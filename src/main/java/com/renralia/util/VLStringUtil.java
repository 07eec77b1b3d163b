/*
 * Collects static string helpers for file names, path joining, URL query building and parsing,
 * link-type detection and simple conversions. getFileNameWithSuffix splits a name with
 * cutExtention and getExtention and inserts a suffix between the two parts. The slash and
 * underscore joiners share concatenateMark, which skips null and empty parts, while splitParam
 * reads query pairs back into an EnumMap keyed by VLWebViewParam. SCHEME is computed once from an
 * app resource when the class is first initialized, so the application context must be available
 * by then.
 */
package com.renralia.util;

import com.renralia.application.VLKoiApp;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLResource;
import com.renralia.define.VLWebViewParam;
import com.renralia.exception.VLRuntimeException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * 文字列操作用のUtil
 * 
 * 
 */
public class VLStringUtil {

    private static final String UNDER_SCORE = "_";
    private static final String SLASH = "/";
    private static final String QUESTION = "?";
    private static final String AMPERSAND = "&";
    private static final String EQUAL = "=";
    private static final String FORMAT_PREFIX = "%0";
    private static final String FORMAT_SUFFIX = "d";
    private static final String PERIOD = ".";
    private static final String SCHEME = VLKoiApp.getResourceString(VLResource.CONTENTS_PACKAGE) + "://";
    private static final String SPACE = " ";
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    private static final String MAILTO = "mailto:";
    private static final String EXTERNAL_LINK_URL = "external_link_url=";
    private static final String CALLBACK = "callback://";
    
    private static final String EMPTY = "";

    /**
     * Suffixes that getFileNameWithSuffix inserts before the extension.
     */
    private enum FileNameSuffix {
        ON("_on"),
        CS("_cs");

        private String value;

        private FileNameSuffix(String value) {
            this.value = value;
        }
    }

    /**
     * Private constructor, since only static helpers are offered.
     */
    private VLStringUtil() {
    }

    /**
     * URLから拡張子を切り出す（拡張子のみ）
     * 
     * @param fileName
     *            切り出し元
     * @return 拡張子（空文字「""」の場合判定なし）
     */
    public static String getExtention(String fileName) {
        String extension = "";
        // The last period anywhere in the string is used and kept in the result: "a/b.tar.png"
        // gives ".png", and a name without a period gives an empty string.
        if (null != fileName && fileName.contains(PERIOD)) {
            extension = fileName.substring(fileName.lastIndexOf(PERIOD));
        }
        return extension;
    }

    /**
     * ファイル名から拡張子を除いたファイル名を取得する。
     * 
     * @param fileName
     * @return String 処理結果
     */
    public static String cutExtention(String fileName) {
        String returnString = fileName;
        if (null != fileName && fileName.contains(PERIOD)) {
            // Keeps everything before the last period, so "icon.png" gives "icon"; null or a name
            // without a period comes back unchanged.
            returnString = fileName.substring(0, fileName.lastIndexOf(PERIOD));
        }
        return returnString;
    }

    /**
     * URLからファイル名を切り出す
     * 
     * @param fileName
     * @return String 処理結果
     */
    public static String getFileName(String fileName) {
        String result = "";
        // Returns the text after the last slash, so "dir/img/a.png" gives "a.png"; null or input
        // without a slash gives an empty string rather than the input.
        if (null != fileName && fileName.contains(SLASH)) {
            result = fileName.substring(fileName.lastIndexOf(SLASH) + 1);
        }
        return result;
    }

    /**
     * OnイメージのFilePath取得
     * 
     * @param fileName
     *            onが含まれていないFilePath
     * @return 引数のfileNameが「null」の場合「null」を返却、「null」以外の場合「fileName_on.png」形式データ
     */
    public static String getOnImageFileName(String fileName) {
        return getFileNameWithSuffix(fileName, FileNameSuffix.ON);
    }

    /**
     * CsイメージのFilePath取得
     * 
     * @param fileName
     *            csが含まれていないFilePath
     * @return 引数のfileNameが「null」の場合「null」を返却、「null」以外の場合「fileName_cs.png」形式データ
     */
    public static String getCsImageFileName(String fileName) {
        return getFileNameWithSuffix(fileName, FileNameSuffix.CS);
    }

    /**
     * ファイル名と接尾辞から結合したファイル名を取得する。
     * 
     * @param fileName
     *            ファイル名
     * @param suffix
     *            接尾辞
     * @return ファイル名＋接尾辞＋拡張子（引数のファイル名がnullの場合、nullを返す）
     */
    private static String getFileNameWithSuffix(String fileName, FileNameSuffix suffix) {

        if (fileName == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // For "btn.png" and ON this builds "btn" + "_on" + ".png" = "btn_on.png"; a name without
        // an extension just gets the suffix appended.
        sb.append(cutExtention(fileName));
        sb.append(suffix.value);
        sb.append(getExtention(fileName));
        return sb.toString();
    }

    /**
     * 与えられた引数をデリミタなしで繋げる。
     * 
     * @param vals
     *            入力引数
     * @return 繋げた文字列
     */
    public static String concatenate(Object... vals) {
        StringBuilder sb = new StringBuilder();
        for (Object val : vals) {
            // StringBuilder.append(Object) writes null as the text "null", unlike the delimiter
            // joiners, which drop nulls.
            sb.append(val);
        }
        return sb.toString();
    }

    /**
     * 与えられた引数を「/」つなげる。
     * 
     * @param vals
     *            入力引数
     * @return 「/」で繋げた文字列
     */
    public static String concatenateSlash(Object... vals) {
        return concatenateMark(SLASH, vals);
    }

    /**
     * 与えられた引数を「_」つなげる。
     * 
     * @param vals
     *            入力引数
     * @return 「_」で繋げた文字列
     */
    public static String concatenateUnderScore(Object... vals) {
        return concatenateMark(UNDER_SCORE, vals);
    }

    /**
     * 与えられたデリミタで引数を繋げる（null, 空文字列は無視）
     * 
     * @param mark
     *            デリミタ
     * @param vals
     *            入力引数
     * @return デリミタで繋げた文字列
     */
    private static String concatenateMark(String mark, Object... vals) {
        StringBuilder sb = new StringBuilder();
        boolean firstFlg = true;
        for (Object val : vals) {
            // Null and empty values are skipped without emitting a delimiter, so ("a", null, "",
            // "b") joined with "/" gives "a/b"; the flag keeps a delimiter off the front.
            if (val != null && val.toString().length() != 0) {
                if (firstFlg) {
                    firstFlg = false;
                } else {
                    sb.append(mark);
                }
                sb.append(val);
            }
        }
        return sb.toString();
    }

    /**
     * 与えられた引数をCgiParam形式で繋げる。
     * 
     * @param url
     *            入力引数URL
     * @param paramMap
     *            API連結用パラメータ
     * @return CgiParam形式で繋げたURL
     */
    public static String concatenateCgiParam(String url, Map<VLCgiParam, Object> paramMap) {

        // A null URL or map returns the URL untouched; an empty map still appends "?".
        if (url == null || paramMap == null) {
            return url;
        }

        boolean firstFlg = true;
        StringBuilder sb = new StringBuilder(url);
        sb.append(QUESTION);
        for (Map.Entry<VLCgiParam, Object> entry : paramMap.entrySet()) {
            if (firstFlg) {
                firstFlg = false;
            } else {
                sb.append(AMPERSAND);
            }
            // Pairs follow the map's iteration order; values are appended unencoded, with null
            // written as "null".
            sb.append(entry.getKey().getParam());
            sb.append(EQUAL);
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * ゼロ埋め文字列を生成する。<br>
     * 
     * @param val
     * @param digit
     *            桁数
     * @return
     */
    public static String zeroPadding(int val, int digit) {
        // Builds a pattern such as "%03d" for digit 3, so 7 becomes "007"; the digit count is a
        // minimum width, so longer values are not truncated.
        String format = FORMAT_PREFIX + digit + FORMAT_SUFFIX;
        return String.format(format, val);
    }

    /**
     * 引数の文字列を小文字にして返却する
     * 
     * @param val
     * @return
     */
    public static String toLowerCase(String val) {
        return val != null ? val.toLowerCase(Locale.ENGLISH) : val;
    }

    /**
     * httpかhttpsを含んでいればtrue
     * 
     * @param str
     *            判定対象文字列
     * @return true=含んでいる、false=含んでいない
     */
    public static boolean isHttpLink(String str) {
        // Matches the protocol text anywhere in the string, not only at its start.
        return (str != null && (str.contains(HTTP) || str.contains(HTTPS))) ? true : false;
    }

    /**
     * URLスキームを含んでいればtrue
     * 
     * @param str
     *            判定対象文字列
     * @return true=含んでいる、false=含んでいない
     */
    public static boolean isUrlScheme(String str) {
        // SCHEME is the resource-provided scheme name followed by "://".
        return (str == null) ? false : str.contains(SCHEME);
    }

    /**
     * メール文字列を含んでいればtrue
     * 
     * @param str
     *            判定対象文字列
     * @return true=含んでいる、false=含んでいない
     */
    public static boolean isMailTo(String str) {
        return (str == null) ? false : str.contains(MAILTO);
    }

    /**
     * コールバック文字列を含んでいればtrue
     * 
     * @param str
     *            判定対象文字列
     * @return true=含んでいる、false=含んでいない
     */
    public static boolean isCallBack(String str) {
        return (str == null) ? false : str.contains(CALLBACK);
    }

    /**
     * コンテンツ内ページ遷移用文字列を含んでいればtrue
     * 
     * @param str
     *            判定対象文字列
     * @return true=含んでいる、false=含んでいない
     */
    public static boolean isExternalLinkUrl(String str) {
        return (str == null) ? false : str.contains(EXTERNAL_LINK_URL);
    }

    /**
     * コンテンツ内ページ遷移用URLを取得する<br>
     * https://external_link_url=http://www.host.example　のような場合<br>
     * http://www.host.exampleを返す。
     * 
     * @param str
     * @return
     */
    public static String getExternalLinkUrl(String str) {
        if (str == null) {
            return str;
        }
        String returnStr;

        // external_link_url=の文字が含まれているIndexを取得
        int index = str.indexOf(EXTERNAL_LINK_URL);

        // external_link_url=の文字列を除いて返却するので、indexにexternal_link_url=の数を加算する。
        int extIndex = index + EXTERNAL_LINK_URL.length();
        // Expects the marker to be present, so check with isExternalLinkUrl first; the marker is
        // 18 characters long, so the result starts 18 characters after its position.
        returnStr = str.substring(extIndex);
        return returnStr;
    }

    /**
     * 「?」以前を切り取る
     * 
     * @param src
     * @return
     */
    public static String cutParam(String src) {
        // Cuts at the last "?", so "a?b?c" gives "a?b"; null or text without "?" is returned as
        // is.
        return (src != null && src.contains(QUESTION)) ? src.substring(0, src.lastIndexOf(QUESTION)) : src;
    }

    /**
     * URLスキームからあらかじめ決められたパラメータを抜き出す。 抜き出すためのキーはVLWebViewKey参照
     * 
     * @param strUrlScheme
     *            URLスキーム
     * @return WebView用パラメータ
     */
    public static Map<VLWebViewParam, String> splitParam(String strUrlScheme) {
        Map<VLWebViewParam, String> paramMap = new EnumMap<>(VLWebViewParam.class);
        // Null or empty input returns an empty, non-null map.
        if (strUrlScheme == null || "".equals(strUrlScheme)) {
            return paramMap;
        }
        String strParam = null;
        // A "?" takes priority and parameters start after the first one; otherwise they start
        // after the app scheme, and with neither present nothing is parsed.
        if (strUrlScheme.indexOf(QUESTION) > -1) {
            strParam = strUrlScheme.substring(strUrlScheme.indexOf(QUESTION) + 1);
        } else if (strUrlScheme.contains(SCHEME)) {
            strParam = strUrlScheme.substring(strUrlScheme.indexOf(SCHEME) + SCHEME.length());
        }

        if (strParam != null && !strParam.equals(EMPTY)) {
            String[] pms = strParam.split(AMPERSAND);
            if (pms == null || pms.length == 0) {
                return paramMap;
            }
            for (String p : pms) {
                String[] ps = p.split(EQUAL);
                // A pair needs both a key and a value, and only the first two parts are used, so
                // "k=a=b" gives the value "a", while a bare "k" or "k=" is ignored.
                if (ps != null && ps.length >= 2) {
                    VLLogUtil.logD("key : " + ps[0]);
                    VLLogUtil.logD("value : " + ps[1]);
                    VLWebViewParam key = VLWebViewParam.getKeyByString(ps[0]);
                    // Keys unknown to VLWebViewParam are logged and dropped; a repeated known key
                    // keeps its last value, and values are stored without URL decoding.
                    if(key == null){
                        VLLogUtil.logD("VLWebViewKeyに登録されていないkey : ", ps[0]);
                    }else{
                        paramMap.put(VLWebViewParam.getKeyByString(ps[0]), ps[1]);
                    }
                }
            }

        }
        return paramMap;
    }

    /**
     * 文字列に含まれる文字列中のスペースをすべて除去します。<br>
     * 
     * @param value 変換元文字列
     * @return 変換後文字列
     */
    public static String trimSpace(String value){
        // Only the ASCII space character is removed; tabs and other whitespace stay, and null or
        // empty strings pass through.
        return (value != null && value.length() > 0) ? value.replaceAll(SPACE, EMPTY) : value;
    }

    /**
     * 文字列をboolean型に変換します。<br>
     * "0"または"false"以外は「true」
     * 
     * @param value 変換元文字列
     * @return　変換後ブール
     */
    public static boolean convertStringToBoolean(String value){
        // The comparison is exact and case-sensitive, so "FALSE" and the empty string convert to
        // true, while null converts to false.
        if(value != null && !value.equals("0") && !value.equals("false")){
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * ブール値を文字列に変換します。
     * 「true」の場合は"1"、「false」の場合は"0"
     * 
     * @param value 変換元ブール
     * @return  変換後の文字列
     */
    public static String convertBooleanToString(boolean value){
     
        // Pairs with isTrue: true maps to "1", which isTrue reads back as true.
        return (value == true) ? "1" : "0";

    }
    

    /**
     * 文字列をエンコードする
     */
    public static String encode(String source){
        String returnStr;
        try {
            // URLEncoder applies form encoding in UTF-8, so a space becomes "+"; null input gives
            // null.
            returnStr = (source != null) ? URLEncoder.encode(source, "utf-8") : null;
        } catch (UnsupportedEncodingException e) {
           // UTF-8 is a charset every Java platform must support, so this branch is not expected
           // to run.
           throw new VLRuntimeException(e);
        }
        return returnStr;
    }

    /**
     * メール用のアドレスとサブタイトル、本分を結合するメソッド<br>
     * @param url
     * @param subject　　
     * @return
     */
    public static String createMailTo(String url, String subject, String body){
        // String.valueOf turns a null url into "null"; subject and body are encoded, and a null
        // one appears as "null" because encode returns null.
        StringBuilder sb = new StringBuilder(String.valueOf(url));
        sb.append(QUESTION);
                
        sb.append(VLWebViewParam.SUBJECT.getParam()).append(EQUAL).append(encode(subject));
        sb.append(AMPERSAND);
        sb.append(VLWebViewParam.BODY.getParam()).append(EQUAL).append(encode(body));

        return sb.toString();
    }

    public static boolean isTrue(String value){
        
        // Only the exact string "1" is true; null, "true" and "01" are false.
        return "1".equals(value);
    }
    
    public static int toInt(String value){
        int returnInt = 0;
        // Null and empty input give 0; any other non-numeric text, including surrounding spaces,
        // throws NumberFormatException.
        if (value != null && !"".equals(value)) {
            returnInt = Integer.parseInt(value);
        }
        return returnInt;
    }
   

}
