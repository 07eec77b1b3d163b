/*
 * Turns the story-select answer into one VLStorySelectDto. It makes three passes, over the chara,
 * genre and story objects, then reads the optional banner. Each pass walks its object's keys in
 * getKeyList order, skips values that are not objects, and hands each built DTO to the matching
 * add or put method in that order. A missing chara, genre, story or banner object leaves that part
 * as the DTO's constructor set it.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLBannerDto;
import com.renralia.dto.VLJSONObject;
import com.renralia.dto.VLStorySelectCharaDto;
import com.renralia.dto.VLStorySelectDto;
import com.renralia.dto.VLStorySelectGenreDto;
import com.renralia.dto.VLStorySelectStoryDto;

/**
 * Gets the story select data of the stored season: characters, genres, stories and the movie
 * banner.<br>
 * chara, genre and story are objects keyed by zero-padded index, read in key order.
 */
public class VLGetStorySelectDao extends AbstractVLCgiDao<VLStorySelectDto> {

	/**
	 * Binds the DAO to the story-select CGI, whose parameters are POSTed as the request form.
	 */
	public VLGetStorySelectDao() {
		super(VLCgi.APPLI_GET_STORY_SELECT);
	}

	@Override
	protected VLStorySelectDto parse(VLJSONObject json) {
		// parse always returns this DTO and never null, so an answer whose objects are all empty
		// still counts as success rather than going to the retry path.
		VLStorySelectDto dto = new VLStorySelectDto();

		VLJSONObject charas = json.getJSONObject(VLCgiParam.CHARA);
		if (charas != null) {
			for (String key : charas.getKeyList()) {
				VLJSONObject chara = charas.getJSONObject(key);
				if (chara == null) {
					continue;
				}
				VLStorySelectCharaDto charaDto = new VLStorySelectCharaDto();
				charaDto.setCharaId(chara.getString(VLCgiParam.SEASON_CHARA_ID));
				charaDto.setButtonImageName(chara.getString(VLCgiParam.ROADMAP_CHARA_IMAGE_FILE_NAME));
				charaDto.setCharaImageName(chara.getString(VLCgiParam.CHARA_IMAGE_FILE_NAME));
				charaDto.setDisplayFlag(chara.getStringToBoolean(VLCgiParam.DISPLAY_FLAG));
				dto.addCharaList(charaDto);
			}
		}

		VLJSONObject genres = json.getJSONObject(VLCgiParam.GENRE);
		if (genres != null) {
			for (String key : genres.getKeyList()) {
				VLJSONObject genre = genres.getJSONObject(key);
				if (genre == null) {
					continue;
				}
				VLStorySelectGenreDto genreDto = new VLStorySelectGenreDto();
				genreDto.setGenreId(genre.getString(VLCgiParam.GENRE_ID));
				genreDto.setImageFileName(genre.getString(VLCgiParam.GENRE_IMAGE_FILE_NAME));
				// The prologue scenario id is copied even when the prologue flag is false; the two
				// are read independently.
				genreDto.setPrologueFlag(genre.getStringToBoolean(VLCgiParam.PROLOGUE_FLAG));
				genreDto.setPrologueScenarioId(genre.getString(VLCgiParam.PROLOGUE_SCENARIO_ID));
				dto.addGenreList(genreDto);
			}
		}

		VLJSONObject stories = json.getJSONObject(VLCgiParam.STORY);
		if (stories != null) {
			for (String key : stories.getKeyList()) {
				VLJSONObject story = stories.getJSONObject(key);
				if (story == null) {
					continue;
				}
				// putStoryMap gets the whole DTO, so any key it stores the story under comes from
				// the DTO's fields, not from the zero-padded index key.
				dto.putStoryMap(createStoryDto(story));
			}
		}

		// Without a movie banner image the banner stays null, which the screen reads as "no banner".
		VLJSONObject banner = json.getJSONObject(VLCgiParam.BANNER);
		if (banner != null) {
			String path = banner.getString(VLCgiParam.LEAD_MOVIE_IMG_PATH);
			// An empty string is treated like a missing path, so a banner object whose path is ""
			// still leaves the banner unset; URL and text are read only after this check passes.
			if (path != null && path.length() != 0) {
				VLBannerDto bannerDto = new VLBannerDto();
				bannerDto.setLeadImgPath(path);
				bannerDto.setLeadUrl(banner.getString(VLCgiParam.LEAD_MOVIE_URL));
				bannerDto.setLeadTxt(banner.getString(VLCgiParam.LEAD_MOVIE_TEXT));
				dto.setBannerDto(bannerDto);
			}
		}

		return dto;
	}

	/**
	 * Copies one story, with the end-part fields (product number, display, payment, item id, buy
	 * flag and image) held apart from the main purchase fields. Flags go through
	 * getStringToBoolean, and all other fields stay strings.
	 */
	private VLStorySelectStoryDto createStoryDto(VLJSONObject story) {
		VLStorySelectStoryDto storyDto = new VLStorySelectStoryDto();
		storyDto.setCharaId(story.getString(VLCgiParam.SEASON_CHARA_ID));
		storyDto.setGenreId(story.getString(VLCgiParam.GENRE_ID));
		storyDto.setGstoryTypeId(story.getString(VLCgiParam.GSTORY_TYPE_ID));
		storyDto.setCharaInfoImageFileName(story.getString(VLCgiParam.STORY_INTRODUCTION_IMAGE_FILE_NAME));
		storyDto.setDisplayFlag(story.getStringToBoolean(VLCgiParam.DISPLAY_FLAG));
		storyDto.setFreeButtonImageFileName(story.getString(VLCgiParam.STORY_FREE_IMAGE_FILE_NAME));
		storyDto.setFreeFlag(story.getStringToBoolean(VLCgiParam.FREE_DISPLAY_FLAG));
		storyDto.setBuyButtonImageFileName(story.getString(VLCgiParam.STORY_BUY_IMAGE_FILE_NAME));
		storyDto.setBuyFlag(story.getStringToBoolean(VLCgiParam.BUY_FLAG));
		storyDto.setPaymentFlag(story.getStringToBoolean(VLCgiParam.PAYMENT_FLAG));
		storyDto.setItemId(story.getString(VLCgiParam.ITEM_ID));
		storyDto.setProductNumber(story.getString(VLCgiParam.PRODUCT_NUMBER));
		storyDto.setEndProductNumber(story.getString(VLCgiParam.END_PRODUCT_NUMBER));
		storyDto.setEndDisplayFlag(story.getStringToBoolean(VLCgiParam.END_DISPLAY_FLAG));
		storyDto.setEndPaymentFlag(story.getStringToBoolean(VLCgiParam.END_PAYMENT_FLAG));
		storyDto.setEndItemId(story.getString(VLCgiParam.END_ITEM_ID));
		storyDto.setEndBuyFlag(story.getStringToBoolean(VLCgiParam.END_BUY_FLAG));
		storyDto.setEndBuyImageFileName(story.getString(VLCgiParam.END_BUY_IMAGE_FILE_NAME));
		storyDto.setTipsDisplayFlag(story.getStringToBoolean(VLCgiParam.TIPS_DISPLAY_FLAG));
		storyDto.setAdEventToken(story.getString(VLCgiParam.AD_EVENT_TOKEN));
		storyDto.setAdEventPrice(story.getString(VLCgiParam.AD_EVENT_PRICE));
		storyDto.setSaleFlag(story.getStringToBoolean(VLCgiParam.SALE_FLAG));
		return storyDto;
	}
}
