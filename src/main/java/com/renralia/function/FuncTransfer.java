package com.renralia.function;

import android.content.Context;
import android.os.Environment;

import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * ユーザID移行機能<br>
 * The user id and both transfer ids are kept in a text file on external storage, one a line, so
 * they outlive a reinstall. A stored user id that differs from the file's is recorded as an error
 * user id (the start screen reports it).
 */
public class FuncTransfer {

	private static final String NAME = "TRANSFER_DATA";

	/** 保存ファイル名 */
	private static final String FILE_NAME = "userid.txt";

	/** 文字コード */
	private static final String ENCODING = "UTF-8";

	/**
	 * 機能提供有無を返す
	 * @return true : 機能提供する
	 */
	public static boolean isProvide(Context context) {
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}

	/**
	 * 機能提供有無を記録
	 * @param provide [true=機能提供する] [false=機能提供しない]
	 */
	public static void setProvide(Context context, boolean provide) {
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}

	/**
	 * 保存ファイルのユーザIDと比較し、異なる場合はそのIDをエラーユーザIDとして記録する
	 */
	public static void userIdCompare(Context context, String uid, String mainId, String subId) {
		if (!isProvide(context)) {
			return;
		}
		File file = getFile(context);
		if (!file.exists()) {
			return;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING));
			String txtUid = reader.readLine();
			VLLogUtil.logD("txt user id : ", txtUid);
			if (txtUid != null && txtUid.length() > 0 && !txtUid.equals(uid)) {
				VLUserPref.setErrorUserid(txtUid);
			}
		} catch (IOException e) {
			VLLogUtil.logMethodError();
		} finally {
			close(reader);
		}
	}

	/**
	 * ユーザIDと引継ぎIDを外部ストレージに保存する
	 */
	public static void saveTxtUserId(Context context, String uid, String mainId, String subId) {
		if (!isProvide(context)) {
			return;
		}
		File file = getFile(context);
		Writer writer = null;
		try {
			File dir = file.getParentFile();
			if (!dir.exists() && !dir.mkdirs()) {
				throw new IOException("cannot create " + dir);
			}
			writer = new OutputStreamWriter(new FileOutputStream(file), ENCODING);
			writer.write(uid + "\n" + mainId + "\n" + subId + "\n");
		} catch (IOException e) {
			VLLogUtil.logMethodError();
		} finally {
			close(writer);
		}
	}

	private static File getFile(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		return new File(dir, FILE_NAME);
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 処理なし
			}
		}
	}
}
