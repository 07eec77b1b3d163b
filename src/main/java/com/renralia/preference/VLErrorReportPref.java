/*
 * Keeps a log of thrown errors as numbered preference slots 0, 1, 2 and so on, one text line per
 * slot. addStackTrace appends after the last filled slot, and getStackTraceJson, hasStackTrace and
 * removeStackTrace all work from slot 0 up to the first empty slot. The slots must stay contiguous
 * from 0, because every reader stops at the first gap.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

import com.renralia.dto.VLJSONObject;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>VLErrorReportPref</b><br>
 * エラー情報
 *
 */
public class VLErrorReportPref {
	
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLErrorReportPref() {}

	/** StackTraceの追加 */
	public static void addStackTrace(Throwable throwable) {
		// Only the exception's class name and its own frames are kept; the message and any cause
		// are not recorded.
		List<String> stackTraces = new ArrayList<String>();
		
		// エラー内容
		stackTraces.add(throwable.getClass().getName());
		
		// StackTrace
		for (StackTraceElement e : throwable.getStackTrace()) {
			stackTraces.add(e.toString().trim());
		}
		
		// Appends to the log: with slots 0 to 4 filled and a throwable that has two frames, the
		// three lines go to slots 5, 6 and 7.
		int firstIndex = VLErrorReportPref.getFirstIndex();
		for (String stackTrance : stackTraces) {
			VLLogUtil.logE(stackTrance);
			// Each line is a separate committed write.
			ERROR_REPORT_STACK_TRACE.save(firstIndex, stackTrance);
			firstIndex++;
		}
	}
	
	/** StackTraceのjson取得 */
	public static VLJSONObject getStackTraceJson() {
		VLJSONObject json = VLJSONObject.create();
		int index = 0;
		String stackTrace = ERROR_REPORT_STACK_TRACE.loadString(index);
		while (stackTrace != null) {
			// The keys come from VLStringUtil.zeroPadding(index, 3). An empty log returns an empty
			// object.
			json.put(VLStringUtil.zeroPadding(index, 3), stackTrace);
			index++;
			stackTrace = ERROR_REPORT_STACK_TRACE.loadString(index);
		}
		return json;
	}
	
	/** StackTraceを保持しているか */
	public static boolean hasStackTrace() {
		// Checking slot 0 is enough, because slots fill from 0 upward and are removed together.
		String stackTrace = ERROR_REPORT_STACK_TRACE.loadString(0);
		return (stackTrace != null);
	}
	
	/** StackTraceの削除 */
	public static void removeStackTrace() {
		int index = 0;
		String stackTrace = ERROR_REPORT_STACK_TRACE.loadString(index);
		while (stackTrace != null) {
			// Writing null removes the slot, so getFirstIndex starts at 0 again afterwards.
			ERROR_REPORT_STACK_TRACE.save(index, null);
			index++;
			stackTrace = ERROR_REPORT_STACK_TRACE.loadString(index);
		}
	}

	/** 未保持の位置を取得 */
	private static int getFirstIndex() {
		// Counts the filled slots from 0. This count is also the index of the first free slot.
		int i = 0;
		String value = ERROR_REPORT_STACK_TRACE.loadString(i);
		while (value != null) {
			i++;
			value = ERROR_REPORT_STACK_TRACE.loadString(i);
		}
		return i;
	}

}
