package com.renralia.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.renralia.exception.VLDeviceIOException;
import com.renralia.exception.VLDeviceStrageException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * SDカード（共有外部ストレージ）保存用のUtil
 */
public final class VLSdCardUtil {

	private VLSdCardUtil() {
	}

	/**
	 * Saves the image to the shared pictures folder as baseName + extension (extension with its
	 * period, e.g. ".png"); ".jpg"/".jpeg" are written as JPEG, anything else as PNG. Throws
	 * VLDeviceStrageException when the storage is not mounted and VLDeviceIOException when the
	 * write fails.
	 *
	 * @param still 画像
	 * @param baseName 拡張子を除いたファイル名
	 * @param extension 拡張子
	 */
	public static void saveSdCard(Bitmap still, String baseName, String extension) {
		VLLogUtil.logMethodStart();
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			throw new VLDeviceStrageException(new IOException("external storage not mounted"));
		}
		String name = baseName.substring(baseName.lastIndexOf('/') + 1) + extension;
		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
		if (".jpg".equalsIgnoreCase(extension) || ".jpeg".equalsIgnoreCase(extension)) {
			format = Bitmap.CompressFormat.JPEG;
		}

		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		OutputStream out = null;
		try {
			if (!dir.exists() && !dir.mkdirs()) {
				throw new IOException("cannot create " + dir);
			}
			out = new BufferedOutputStream(new FileOutputStream(new File(dir, name)));
			still.compress(format, 100, out);
			out.flush();
		} catch (IOException e) {
			VLLogUtil.logMethodError();
			throw new VLDeviceIOException(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// 処理なし
				}
			}
		}
		VLLogUtil.logMethodEnd();
	}
}
