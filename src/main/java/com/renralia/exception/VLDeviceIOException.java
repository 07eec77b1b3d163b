/*
 * Carries only a cause, which it passes to VLRuntimeException's cause constructor.
 */
package com.renralia.exception;

/**
 * 端末への入出力の例外
 */
public class VLDeviceIOException extends VLRuntimeException {

	private static final long serialVersionUID = 1L;

	public VLDeviceIOException(Throwable cause) {
		super(cause);
	}
}
