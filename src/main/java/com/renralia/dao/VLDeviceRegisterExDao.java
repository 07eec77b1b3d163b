package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Registers the device's language, country and clock. Answers the server's result.
 */
public class VLDeviceRegisterExDao extends AbstractVLCgiDao<Boolean> {

	public VLDeviceRegisterExDao() {
		super(VLCgi.APPLI_REG_DEVICE_EX);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
