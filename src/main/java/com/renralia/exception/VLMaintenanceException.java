package com.renralia.exception;

/**
 * サーバメンテナンス中の例外<br>
 * Thrown when a server answer carries the maintenance flag.
 */
public class VLMaintenanceException extends VLRuntimeException {

	private static final long serialVersionUID = 1L;

	public VLMaintenanceException() {
		super();
	}
}
