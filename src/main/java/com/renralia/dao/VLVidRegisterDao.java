package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Registers both device ids of the user. Answers the server's result.
 */
public class VLVidRegisterDao extends AbstractVLCgiDao<Boolean> {

	public VLVidRegisterDao() {
		super(VLCgi.IDENTIFY_DEVICE);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
