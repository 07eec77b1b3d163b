/*
 * Posts the APPLI_REG_NAME CGI's parameters and answers its RESULT flag as a Boolean, once the
 * base execute has checked the maintenance and update flags.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Registers the player's name. Answers the server's result.
 */
public class VLNameRegisterDao extends AbstractVLCgiDao<Boolean> {

	public VLNameRegisterDao() {
		super(VLCgi.APPLI_REG_NAME);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
