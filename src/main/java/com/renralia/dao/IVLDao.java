package com.renralia.dao;

/**
 * One server request whose answer the tasks turn into screen data.
 *
 * @param <T> the answer's type; null means "failed, retry"
 */
public interface IVLDao<T> {

	/**
	 * Sends the request and returns its answer.
	 *
	 * @return the answer, or null when the answer gives none
	 * @throws Exception an IOException when the request fails, VLMaintenanceException /
	 *         VLForceUpdateException when the server says so
	 */
	T execute() throws Exception;

	/**
	 * @return how many retries the task may make
	 */
	int getRetryLimit();
}
