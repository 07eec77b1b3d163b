package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Sends the stored stack traces. Answers the server's result.
 */
public class VLErrorReportDao extends AbstractVLCgiDao<Boolean> {

	public VLErrorReportDao() {
		super(VLCgi.APPLI_ERRORREPORT);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
