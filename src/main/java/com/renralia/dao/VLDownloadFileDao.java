package com.renralia.dao;

import com.renralia.define.IVLDirectory;

/**
 * Downloads one file of a server directory as raw bytes.
 */
public class VLDownloadFileDao implements IVLDao<byte[]> {

	private final IVLDirectory directory;
	private final String fileName;

	public VLDownloadFileDao(IVLDirectory directory, String fileName) {
		this.directory = directory;
		this.fileName = fileName;
	}

	/**
	 * @return the file's bytes
	 * @throws Exception an IOException when the request fails or the status is not 200
	 */
	@Override
	public byte[] execute() throws Exception {
		return AbstractVLCgiDao.request(directory.getPath(fileName), null, directory.getServer().getTimeout());
	}

	@Override
	public int getRetryLimit() {
		return directory.getServer().getRetryLimit();
	}
}
