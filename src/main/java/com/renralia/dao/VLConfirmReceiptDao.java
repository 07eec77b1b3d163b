package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;
import com.renralia.util.VLSecurityUtil;

/**
 * Confirms the purchase of the stored product number without store data (charge-skip path).<br>
 * Like the other billing answers, the body comes encoded with VLSecurityUtil.pass.
 */
public class VLConfirmReceiptDao extends AbstractVLCgiDao<Boolean> {

	public VLConfirmReceiptDao() {
		super(VLCgi.CONFIRM_RECEIPT_PAY_SKIP);
	}

	@Override
	protected String decodeAnswer(String body) {
		return VLSecurityUtil.decode(body);
	}

	@Override
	protected Boolean parse(VLJSONObject json) {
		return json.getStringToBoolean(VLCgiParam.RESULT);
	}
}
