package com.renralia.dto;

import com.renralia.define.VLCgiParam;
import com.renralia.define.VLUnityParam;
import com.renralia.util.VLStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONオブジェクト<br>
 *
 */
public class VLJSONObject extends JSONObject {

    /**
     * コンストラクタ
     */
    private VLJSONObject() {
        // Constructors are private, so instances come only from the create factories or from
        // getJSONObject.
        super();
    }

    /**
     * コンストラクタ
     *
     * @param json
     *            json文字列
     */
    private VLJSONObject(String json) throws JSONException {
        super(json);

    }

    /**
     * 生成
     *
     * @return VLJSONObject
     */
    public static VLJSONObject create() {
        return new VLJSONObject();
    }

    /**
     * 生成
     *
     * @param json
     *            json形式のObject
     * @return VLJSONObject JSON文字列からの生成に失敗した場合はnullを返す。
     */
    public static VLJSONObject create(String json) {

        // A parse failure is swallowed and null is returned, so callers must null-check the result
        // before use.
        VLJSONObject jsonObject = null;
        try {
            jsonObject = new VLJSONObject(json);
        } catch (JSONException e) {
            // 処理なし
        }
        return jsonObject;
    }

    /**
     * JSONオブジェクト追加処理
     *
     * @param cgiParam
     * @param object
     *            JSONに追加したいオブジェクト
     */
    public void put(VLCgiParam cgiParam, Object object) {
        put(cgiParam.getParam(), object);
    }

    /**
     * JSONオブジェクト追加処理
     *
     * @param unityParam
     * @param object
     *            JSONに追加したいオブジェクト
     */
    public void put(VLUnityParam unityParam, Object object) {
        put(unityParam.getParam(), object);
    }

    /**
     * JSONオブジェクト追加処理
     *
     * @param key
     *            キー名
     * @param object
     *            JSONに追加したいオブジェクト
     */
    @Override
    public JSONObject put(String key, Object object) {

        try {
            // A JSONException, such as one for a null key or a non-finite number, is dropped
            // silently, and nothing is stored.
            super.put(key, object);
        } catch (JSONException e) {
            // 処理なし
        }
        return this;
    }

    /**
     * JSONオブジェクト取得
     *
     * @param cgiParam
     * @return VLJSONObject 取り出しに失敗した場合はnull
     */
    public VLJSONObject getJSONObject(VLCgiParam cgiParam) {
        return getJSONObject(cgiParam.getParam());
    }

    /**
     * JSONオブジェクト取得
     *
     * @param unityParam
     * @return VLJSONObject 取り出しに失敗した場合はnull
     */
    public VLJSONObject getJSONObject(VLUnityParam unityParam) {
        return getJSONObject(unityParam.getParam());
    }

    /**
     * JSONオブジェクト取得
     *
     * @param key
     *            キー名
     * @return VLJSONObject 取り出しに失敗した場合はnull
     */
    @Override
    public VLJSONObject getJSONObject(String key) {

        try {
            if (this.has(key)) {
                // The child is re-parsed from its text into a new VLJSONObject. It therefore gets
                // these lenient getters, and edits to it do not reach this object. A value that is
                // not an object yields null.
                return new VLJSONObject(super.getJSONObject(key).toString());
            }
        } catch (JSONException e) {
            // 処理なし
        }
        return null;
    }

    /**
     * Stringオブジェクト取得
     *
     * @param cgiParam
     * @return String 取り出しに失敗した場合はnull
     */
    public String getString(VLCgiParam cgiParam) {
        return getString(cgiParam.getParam());
    }

    /**
     * Stringオブジェクト取得
     *
     * @param unityParam
     * @return String 取り出しに失敗した場合はnull
     */
    public String getString(VLUnityParam unityParam) {
        return getString(unityParam.getParam());
    }

    /**
     * Stringオブジェクト取得
     *
     * @param key
     * @return String 取り出しに失敗した場合はnull
     */
    @Override
    public String getString(String key) {

        try {
            // A missing key returns null instead of throwing, so the result does not distinguish
            // an absent key from an unreadable value.
            if (this.has(key)) {
                return super.getString(key);
            }
        } catch (JSONException e) {
            // 処理なし
        }
        return null;
    }

    /**
     * String型に格納されたbooleanオブジェクト取得処理
     *
     * @param cgiParam
     *            パラメータ項目
     * @return boolean 取り出しに失敗した場合はfalse
     */
    public boolean getStringToBoolean(VLCgiParam cgiParam) {
        return getStringToBoolean(cgiParam.getParam());
    }

    /**
     * String型に格納されたbooleanオブジェクト取得処理
     * 
     * @param unityParam
     *            パラメータ項目
     * @return boolean 取り出しに失敗した場合はfalse
     */
    public boolean getStringToBoolean(VLUnityParam unityParam) {
        return getStringToBoolean(unityParam.getParam());
    }

    /**
     * boolean型(String型)取得処理
     *
     * @param key
     *            キー
     * @return true or false 取り出しに失敗した場合はfalse
     */
    public boolean getStringToBoolean(String key) {

        try {
            if (this.has(key)) {
                // A missing key or an unreadable value yields false, the same as a stored false.
                return VLStringUtil.convertStringToBoolean(super.getString(key));
            }
        } catch (JSONException e) {
            // 処理なし
        }
        return false;
    }

    /**
     * intオブジェクト取得処理
     *
     * @param cgiParam
     * @return int 取り出しに失敗した場合は0
     */
    public int getInt(VLCgiParam cgiParam) {
        return getInt(cgiParam.getParam());
    }

    /**
     * intオブジェクト取得処理
     *
     * @param unityParam
     * @return int 取り出しに失敗した場合は0
     */
    public int getInt(VLUnityParam unityParam) {
        return getInt(unityParam.getParam());
    }

    /**
     * intオブジェクト取得処理
     *
     * @param key
     * @return int 取り出しに失敗した場合は0
     */
    @Override
    public int getInt(String key) {

        try {
            if (this.has(key)) {
                // A missing key, or a value the library cannot convert to int, yields 0, which
                // cannot be told apart from a stored 0.
                return super.getInt(key);
            }
        } catch (JSONException e) {
            // 処理なし
        }
        return 0;
    }

    /**
     * JSON内に保持しているKeyの一覧を取得
     * 
     * @return Key一覧 ソートされる。
     */
    public List<String> getKeyList() {

        // Keys come back sorted in natural String order, so the result is stable whatever the
        // JSON's internal order is. Numeric keys sort as text, so "10" comes before "9".
        List<String> keyList = new ArrayList<String>();

        @SuppressWarnings("unchecked")
        Iterator<String> ite = super.keys();

        while (ite.hasNext()) {
            keyList.add(ite.next());
        }

        // Keyをソート
        Collections.sort(keyList);

        return keyList;
    }

}
