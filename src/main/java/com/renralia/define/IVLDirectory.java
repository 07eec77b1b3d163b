package com.renralia.define;

/**
 * サーバ上のディレクトリ定義のインターフェース
 */
public interface IVLDirectory {

	/**
	 * @return ディレクトリのURL
	 */
	String getPath();

	/**
	 * @param fileName ファイル名
	 * @return ディレクトリ内のファイルのURL
	 */
	String getPath(String fileName);

	/**
	 * @return ディレクトリのあるサーバ
	 */
	IVLServer getServer();
}
