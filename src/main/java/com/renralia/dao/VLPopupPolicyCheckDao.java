package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Asks whether the user agreed to the policy. Answers the agreement flag.
 */
public class VLPopupPolicyCheckDao extends AbstractVLCgiDao<Boolean> {

	public VLPopupPolicyCheckDao() {
		super(VLCgi.APPLI_CHECK_AGREEMENT);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.AGREEMENT_PARAM);
	}
}
