package com.renralia.exception;

/**
 * アプリ共通の実行時例外<br>
 * Unchecked, so it can leave methods that declare no exceptions; the error dialog maps it to a
 * message.
 */
public class VLRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public VLRuntimeException() {
		super();
	}

	public VLRuntimeException(String message) {
		super(message);
	}

	public VLRuntimeException(Throwable cause) {
		super(cause);
	}

	public VLRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
