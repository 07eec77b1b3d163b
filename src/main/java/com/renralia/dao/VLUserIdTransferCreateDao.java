package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;
import com.renralia.dto.VLUserTransferinfoDto;

/**
 * Issues the ids for a user whose stored id was transferred (sends the current id).
 */
public class VLUserIdTransferCreateDao extends AbstractVLCgiDao<VLUserTransferinfoDto> {

	public VLUserIdTransferCreateDao() {
		super(VLCgi.APPLI_TRANSFER_CREATE_USER_ID);
	}

	@Override
	protected VLUserTransferinfoDto parse(VLJSONObject json) {
		VLUserTransferinfoDto dto = new VLUserTransferinfoDto();
		dto.setUserId(json.getString(VLCgiParam.DLAP_UID));
		dto.setTransferMainId(json.getString(VLCgiParam.MAIN_ID));
		dto.setTransferSubId(json.getString(VLCgiParam.SUB_ID));
		return dto;
	}
}
