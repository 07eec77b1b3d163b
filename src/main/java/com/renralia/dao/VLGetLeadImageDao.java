package com.renralia.dao;

import com.renralia.define.VLDirectory;
import com.renralia.define.VLServer;

/**
 * Downloads a lead banner image as raw bytes.<br>
 * The path comes from the answer as it is: an absolute http URL is fetched directly, anything
 * else is taken as relative to the image directory.
 */
public class VLGetLeadImageDao implements IVLDao<byte[]> {

	private static final String SCHEME_HTTP = "http";

	private final String leadImgPath;

	public VLGetLeadImageDao(String leadImgPath) {
		this.leadImgPath = leadImgPath;
	}

	/**
	 * @return the image's bytes
	 * @throws Exception an IOException when the request fails or the status is not 200
	 */
	@Override
	public byte[] execute() throws Exception {
		String url = leadImgPath.startsWith(SCHEME_HTTP) ? leadImgPath : VLDirectory.IMG.getPath(leadImgPath);
		return AbstractVLCgiDao.request(url, null, VLServer.AP.getTimeout());
	}

	@Override
	public int getRetryLimit() {
		return VLServer.AP.getRetryLimit();
	}
}
