/*
 * Maps the answer of the user id creation CGI, which is passed to the base DAO at construction, to
 * a new VLUserinfoDto holding the user id and the main and sub transfer ids.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;
import com.renralia.dto.VLUserinfoDto;

/**
 * Issues a new user id with its two transfer ids.
 */
public class VLUserIdCreateDao extends AbstractVLCgiDao<VLUserinfoDto> {

	public VLUserIdCreateDao() {
		super(VLCgi.APPLI_CREATE_USER_ID);
	}

	@Override
	protected VLUserinfoDto parse(VLJSONObject json) {
		VLUserinfoDto dto = new VLUserinfoDto();
		dto.setUserId(json.getString(VLCgiParam.DLAP_UID));
		dto.setTransferMainId(json.getString(VLCgiParam.MAIN_ID));
		dto.setTransferSubId(json.getString(VLCgiParam.SUB_ID));
		return dto;
	}
}
