/*
 * Reports free space in bytes for the data partition and for shared external storage (-1 when that
 * is not mounted), and decides low storage by comparing the data partition's free bytes with a
 * megabyte threshold from a resource. All three public methods get their sizes from
 * getAvailableSize.
 */
package com.renralia.util;

import android.os.Environment;
import android.os.StatFs;

import com.renralia.application.VLKoiApp;
import com.renralia.define.VLResource;

/**
 * 端末の空き容量用のUtil
 */
public final class VLMemoryUtil {

	/** 1MB */
	private static final long MEGA_BYTE = 1024L * 1024L;

	private VLMemoryUtil() {
	}

	/**
	 * @return 内部ストレージ（データ領域）の空き容量（バイト）
	 */
	public static long getInternalMemoryAvailableSize() {
		return getAvailableSize(Environment.getDataDirectory().getPath());
	}

	/**
	 * @return 外部ストレージの空き容量（バイト）、マウントされていない場合は-1
	 */
	public static long getExteranlMemoryAvailableSize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return -1;
		}
		return getAvailableSize(Environment.getExternalStorageDirectory().getPath());
	}

	/**
	 * The free internal storage is compared with the resource border_memory, a size in megabytes.
	 *
	 * @return 空き容量が境界値より少ないか否か
	 */
	public static boolean checkLowMemory() {
		// The resource text is trimmed, then parsed and scaled to bytes: "50" gives 50 * 1048576 =
		// 52428800. Non-numeric text throws NumberFormatException.
		long border = Long.parseLong(VLKoiApp.getResourceString(VLResource.BORDER_MEMORY).trim()) * MEGA_BYTE;
		long available = getInternalMemoryAvailableSize();
		VLLogUtil.logD("available memory : ", Long.valueOf(available));
		return available < border;
	}

	private static long getAvailableSize(String path) {
		StatFs statFs = new StatFs(path);
		// Free bytes are the blocks available to the app times the block size, both as long: 100
		// blocks of 4096 bytes give 409600.
		return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
	}
}
