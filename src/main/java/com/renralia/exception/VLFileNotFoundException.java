package com.renralia.exception;

/**
 * ファイルが存在しない場合の例外<br>
 * Carries the name of the missing file.
 */
public class VLFileNotFoundException extends VLRuntimeException {

	private static final long serialVersionUID = 1L;

	/** ファイル名 */
	private final String fileName;

	public VLFileNotFoundException(String fileName) {
		super(fileName);
		this.fileName = fileName;
	}

	public VLFileNotFoundException(Throwable cause, String fileName) {
		super(fileName, cause);
		this.fileName = fileName;
	}

	/**
	 * @return 見つからなかったファイル名
	 */
	public String getFileName() {
		return fileName;
	}
}
