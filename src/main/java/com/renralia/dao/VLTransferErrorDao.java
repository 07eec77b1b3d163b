package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;

/**
 * Reports a user id that failed the transfer check. Answers the server's result.
 */
public class VLTransferErrorDao extends AbstractVLCgiDao<Boolean> {

	public VLTransferErrorDao() {
		super(VLCgi.TRANSFER_ERORR_ROG);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
