package com.renralia.exception;

/**
 * 強制アップデートの例外<br>
 * Thrown when a server answer carries the update flag.
 */
public class VLForceUpdateException extends VLRuntimeException {

	private static final long serialVersionUID = 1L;

	public VLForceUpdateException() {
		super();
	}
}
