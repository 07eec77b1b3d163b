package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Reports how a push notification was opened. Answers the server's result.
 */
public class VLPushOpenResultDao extends AbstractVLCgiDao<Boolean> {

	public VLPushOpenResultDao() {
		super(VLCgi.PUSH_OPEN_RESULT);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
