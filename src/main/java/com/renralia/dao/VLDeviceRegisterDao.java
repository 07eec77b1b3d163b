package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Registers the device (push token, versions, model). Answers the server's result.
 */
public class VLDeviceRegisterDao extends AbstractVLCgiDao<Boolean> {

	public VLDeviceRegisterDao() {
		super(VLCgi.APPLI_REG_DEVICE);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
