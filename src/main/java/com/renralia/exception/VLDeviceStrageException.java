/*
 * Holds no state of its own; its cause goes straight to VLRuntimeException.
 */
package com.renralia.exception;

/**
 * 端末の保存容量不足の例外
 */
public class VLDeviceStrageException extends VLRuntimeException {

	private static final long serialVersionUID = 1L;

	public VLDeviceStrageException(Throwable cause) {
		super(cause);
	}
}
