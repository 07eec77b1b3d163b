/*
 * Parses one badge-data JSON object into typed values in its constructor and exposes them
 * read-only, since there are no setters. Conversion failures do not propagate; instead they set a
 * parse-error flag, which callers should check before trusting the other getters.
 */
package com.renralia.dto;

import com.renralia.util.VLStringUtil;

import org.json.JSONObject;

/**
 * NEWバッジ用アップデートデータ格納用DTO<br>
 *
 */
public class VLNewBadgeDataDto {

    private final String KEY_APPLI_MARK_TYPE = "appli_mark_type";
    private final String KEY_NEW_MARK_FLAG = "new_mark_flag";
    private final String KEY_MARK_DISPLAY_START_DATE = "mark_display_start_date";
    private final String KEY_MARK_DISPLAY_END_DATE = "mark_display_end_date";

    /** アップデートアプリのバッジ表示タイプ */
    private int appliMarkType;

    /**
     * アップデートアプリ更新フラグ<br>
     * マスタデータをセットする場合：true アップデートアプリをセットする場合：false
     */
    private boolean newMarkFlag;

    /** バッジ表示開始日時 xxxx-xx-xx xx:xx:xx 形式 */
    private String markDisplayStartDate;

    /** バッジ表示終了日時 xxxx-xx-xx xx:xx:xx 形式 */
    private String markDisplayEndDate;

    /** パースエラー有無 */
    private boolean parseError;

    /**
     * コンストラクタ<br>
     * 
     * @param data
     *            マスタまたはアップデートアプリの該当フィールド情報
     */
    public VLNewBadgeDataDto(JSONObject data) {

        // JSONObjectからデータを取り出す
        String appliMarkType = data.optString(KEY_APPLI_MARK_TYPE);
        // optString returns an empty string for a missing key, so absent fields reach the
        // converters as empty text rather than null. A null data argument throws
        // NullPointerException at these reads, outside the try.
        String newMarkFlag = data.optString(KEY_NEW_MARK_FLAG);
        String markDisplayStartDate = data.optString(KEY_MARK_DISPLAY_START_DATE);
        String markDisplayEndDate = data.optString(KEY_MARK_DISPLAY_END_DATE);

        try {
            // Stringのデータ型を変換
            this.appliMarkType = VLStringUtil.toInt(appliMarkType);
            // Fields are assigned in order, so if toInt throws, nothing is set. If isTrue throws,
            // appliMarkType keeps its parsed value while the rest stay at their defaults.
            this.newMarkFlag = VLStringUtil.isTrue(newMarkFlag);
            // The dates are stored as text without any check of their format.
            this.markDisplayStartDate = markDisplayStartDate;
            this.markDisplayEndDate = markDisplayEndDate;

            parseError = false;

        } catch (Exception e) {
            // データ型の変換に失敗した場合はエラーを設定する
            parseError = true;
        }
    }

    /**
     * @return アップデートアプリのバッジ表示タイプ
     */
    public int getAppliMarkType() {
        return appliMarkType;
    }

    /**
     * @return アップデートアプリ更新フラグ<br>
     *         マスタデータをセットする場合：true アップデートアプリをセットする場合：false
     */
    public boolean getNewMarkFlag() {
        return newMarkFlag;
    }

    /**
     * @return バッジ表示開始日時
     */
    public String getMarkDisplayStartDate() {
        return markDisplayStartDate;
    }

    /**
     * @return バッジ表示終了日時
     */
    public String getMarkDisplayEndDate() {
        return markDisplayEndDate;
    }

    /**
     * @return パースエラー有無
     */
    public boolean isParseError() {
        return parseError;
    }

}
