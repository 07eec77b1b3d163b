package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.dto.VLJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the list of data files with their versions.<br>
 * The answer holds one object per file, keyed by zero-padded index beside the envelope flags.
 */
public class VLGetDownloadListDao extends AbstractVLCgiDao<List<VLDownloadFileDto>> {

	public VLGetDownloadListDao() {
		super(VLCgi.APPLI_GET_DOWNLOAD_LIST);
	}

	@Override
	protected List<VLDownloadFileDto> parse(VLJSONObject json) {
		List<VLDownloadFileDto> list = new ArrayList<VLDownloadFileDto>();
		for (String key : json.getKeyList()) {
			// Only object values are entries; the flags beside them are plain values.
			VLJSONObject file = json.getJSONObject(key);
			if (file == null) {
				continue;
			}
			VLDownloadFileDto dto = new VLDownloadFileDto();
			dto.setFileName(file.getString(VLCgiParam.FIRST_DL_FILE_NAME));
			dto.setVersion(file.getInt(VLCgiParam.FIRST_DL_DATA_VERSION));
			dto.setProductId(file.getString(VLCgiParam.FIRST_DL_PRODUCT_ID_PARAM));
			dto.setItemId(file.getString(VLCgiParam.FIRST_DL_ITEM_ID_PARAM));
			list.add(dto);
		}
		return list;
	}
}
