package com.renralia.dao;

import com.renralia.application.VLKoiApp;
import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLHomeDto;
import com.renralia.dto.VLHomeLeadDto;
import com.renralia.dto.VLJSONObject;
import com.renralia.function.FuncNewBadge;

/**
 * Gets the home screen data: next story, user data, data revision, lead banners and seasons.<br>
 * The new_badge object of the answer is handed to FuncNewBadge, which the home screen reads for
 * its badges.
 */
public class VLGetHomeDao extends AbstractVLCgiDao<VLHomeDto> {

	public VLGetHomeDao() {
		super(VLCgi.APPLI_GET_HOME_ECO);
	}

	@Override
	protected VLHomeDto parse(VLJSONObject json) {
		VLHomeDto dto = new VLHomeDto();

		// Next story
		dto.setGstoryTypeId(json.getString(VLCgiParam.NEXT_GSTORY_TYPE_ID));
		dto.setScenarioId(json.getString(VLCgiParam.NEXT_SCENARIO_ID));
		dto.setScenarioName(json.getString(VLCgiParam.NEXT_SCENARIO_NAME));
		dto.setStartStoryFlag(json.getStringToBoolean(VLCgiParam.NEXT_START_STORY_FLAG));
		dto.setSeasonId(json.getString(VLCgiParam.NEXT_SCENARIO_SEASON_ID));
		dto.setScore(json.getString(VLCgiParam.NEXT_SCENARIO_SCORE));
		dto.setBranchScore(json.getString(VLCgiParam.NEXT_SCENARIO_BRANCH_SCORE));

		// User data kept by the server
		dto.setFirstName(json.getString(VLCgiParam.FIRST_NAME));
		dto.setLastName(json.getString(VLCgiParam.LAST_NAME));
		dto.setMailAddress(json.getString(VLCgiParam.MAIL_ADDRESS));

		dto.setDownloadFileLastUpdate(json.getString(VLCgiParam.DOWNLOAD_FILE_LAST_UPDATE));
		dto.setCampaignDisplayFlag(json.getStringToBoolean(VLCgiParam.CAMPAIGN_DISPLAY_FLAG));
		dto.setExtraDisplayFlag(json.getStringToBoolean(VLCgiParam.EXTRA_FLAG));
		dto.setPopDisplaySpan(json.getInt(VLCgiParam.POP_DISP_SPAN));

		// The create task reads all three leads without a null check, so all three are always set.
		dto.setLeadNewDto(createLeadDto(json, VLCgiParam.LEAD_NEW_IMG_PATH, VLCgiParam.LEAD_NEW_URL, VLCgiParam.LEAD_NEW_TEXT));
		dto.setLeadOldDto(createLeadDto(json, VLCgiParam.LEAD_OLD_IMG_PATH, VLCgiParam.LEAD_OLD_URL, VLCgiParam.LEAD_OLD_TEXT));
		dto.setLeadPopDto(createLeadDto(json, VLCgiParam.LEAD_POP_IMG_PATH, VLCgiParam.LEAD_POP_URL, VLCgiParam.LEAD_POP_TEXT));

		// Seasons: the object is kept as JSON text; its keys are the season list.
		VLJSONObject season = json.getJSONObject(VLCgiParam.SEASON);
		if (season != null) {
			dto.setSeasonData(season.toString());
			dto.addSeasonList(season.getKeyList());
		}

		FuncNewBadge.deployNewBadgeData(VLKoiApp.getContext(), json.getJSONObject(VLCgiParam.NEW_BADGE));

		return dto;
	}

	/**
	 * Builds one lead. An empty image path is stored as null, which the home screen reads as
	 * "no banner".
	 */
	private VLHomeLeadDto createLeadDto(VLJSONObject json, VLCgiParam imgPath, VLCgiParam url, VLCgiParam text) {
		VLHomeLeadDto leadDto = new VLHomeLeadDto();
		String path = json.getString(imgPath);
		leadDto.setLeadImgPath((path == null || path.length() == 0) ? null : path);
		leadDto.setLeadUrl(json.getString(url));
		leadDto.setLeadTxt(json.getString(text));
		return leadDto;
	}
}
