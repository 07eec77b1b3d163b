package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Registers the mail address on the ad server. Answers the server's result.
 */
public class VLMailEnRegisterDao extends AbstractVLCgiDao<Boolean> {

	public VLMailEnRegisterDao() {
		super(VLCgi.APPLI_REG_MAIL);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
