package com.renralia.util;

import android.util.Log;

import com.renralia.application.VLKoiApp;

/**
 * ログ出力用のUtil<br>
 * Debug and warning lines are written only in a debuggable build; error lines always. It never
 * throws and reads no resource, because it also runs inside the initialisers of the resource
 * enums and preferences.
 */
public final class VLLogUtil {

	/** ログのタグ（リソースは参照しない） */
	private static final String TAG = "VLLog";

	private VLLogUtil() {
	}

	/** デバッグログ */
	public static void logD(String msg) {
		if (isDebug()) {
			write(Log.DEBUG, msg);
		}
	}

	/** デバッグログ（値付き） */
	public static void logD(String msg, Object value) {
		if (isDebug()) {
			write(Log.DEBUG, msg + String.valueOf(value));
		}
	}

	/** 警告ログ */
	public static void logW(String msg) {
		if (isDebug()) {
			write(Log.WARN, msg);
		}
	}

	/** 警告ログ（値付き） */
	public static void logW(String msg, Object value) {
		if (isDebug()) {
			write(Log.WARN, msg + String.valueOf(value));
		}
	}

	/** エラーログ */
	public static void logE(String msg) {
		write(Log.ERROR, msg);
	}

	/** メソッド開始ログ */
	public static void logMethodStart() {
		if (isDebug()) {
			write(Log.DEBUG, methodName(null) + " start");
		}
	}

	/** メソッド開始ログ（呼び出し元オブジェクト付き） */
	public static void logMethodStart(Object obj) {
		if (isDebug()) {
			write(Log.DEBUG, methodName(obj) + " start");
		}
	}

	/** メソッド終了ログ */
	public static void logMethodEnd() {
		if (isDebug()) {
			write(Log.DEBUG, methodName(null) + " end");
		}
	}

	/** メソッド終了ログ（呼び出し元オブジェクト付き） */
	public static void logMethodEnd(Object obj) {
		if (isDebug()) {
			write(Log.DEBUG, methodName(obj) + " end");
		}
	}

	/** メソッド異常終了ログ */
	public static void logMethodError() {
		write(Log.ERROR, methodName(null) + " error");
	}

	/** メソッド異常終了ログ（呼び出し元オブジェクト付き） */
	public static void logMethodError(Object obj) {
		write(Log.ERROR, methodName(obj) + " error");
	}

	/**
	 * The application's debuggable flag; false while the application object is not there yet.
	 */
	private static boolean isDebug() {
		try {
			return VLKoiApp.isDebuggable();
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static void write(int priority, String msg) {
		try {
			Log.println(priority, TAG, String.valueOf(msg));
		} catch (RuntimeException e) {
			// ログ出力の失敗は無視する
		}
	}

	/**
	 * "Class#method" of the first caller outside this class; the class is taken from the object
	 * when one is given.
	 */
	private static String methodName(Object obj) {
		try {
			String className = null;
			String method = "";
			for (StackTraceElement element : new Throwable().getStackTrace()) {
				if (!element.getClassName().equals(VLLogUtil.class.getName())) {
					className = element.getClassName();
					method = element.getMethodName();
					break;
				}
			}
			if (obj != null) {
				className = obj.getClass().getName();
			}
			if (className != null) {
				className = className.substring(className.lastIndexOf('.') + 1);
			}
			return className + "#" + method;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
