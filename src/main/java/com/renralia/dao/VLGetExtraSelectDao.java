/*
 * Reads the extra-story answer into a VLExtraSelectDto. Genre entries go into an EnumMap keyed by
 * sub-genre, and stories into a map keyed by gstory type id; both maps go to the DTO's constructor
 * at the end. While parsing, each genre id is also written to VLExtraSelectPref, which is shared
 * state that constructor reads. Values that are not objects are skipped, and so are genre keys
 * with no matching sub-genre.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLExtraGenre;
import com.renralia.dto.VLExtraSelectDto;
import com.renralia.dto.VLExtraSelectGenreDto;
import com.renralia.dto.VLExtraSelectStoryDto;
import com.renralia.dto.VLJSONObject;
import com.renralia.preference.VLExtraSelectPref;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gets the extra story data: the four sub-genres and the stories.<br>
 * genre is keyed by sub-genre number (1 to 4), story by zero-padded index.
 */
public class VLGetExtraSelectDao extends AbstractVLCgiDao<VLExtraSelectDto> {

	/**
	 * Binds the DAO to the extra-story CGI, which supplies the URL, timeout, retry limit and form
	 * parameters.
	 */
	public VLGetExtraSelectDao() {
		super(VLCgi.APPLI_GET_EXTRA_STORY);
	}

	@Override
	protected VLExtraSelectDto parse(VLJSONObject json) {
		// The EnumMap holds at most one DTO per sub-genre and iterates in enum declaration order,
		// not key order; a later key for the same sub-genre replaces the earlier DTO.
		Map<VLExtraGenre, VLExtraSelectGenreDto> genreMap = new EnumMap<VLExtraGenre, VLExtraSelectGenreDto>(VLExtraGenre.class);
		VLJSONObject genres = json.getJSONObject(VLCgiParam.GENRE);
		if (genres != null) {
			for (String key : genres.getKeyList()) {
				VLJSONObject genre = genres.getJSONObject(key);
				// A key such as "2" is passed to getSubGenre as 2; a key that is not a number
				// makes parseInt throw NumberFormatException out of parse.
				VLExtraGenre subGenre = VLExtraGenre.getSubGenre(Integer.parseInt(key));
				// For a skipped entry nothing is written to VLExtraSelectPref, so that sub-genre
				// keeps whatever id was stored before.
				if (genre == null || subGenre == null) {
					continue;
				}
				VLExtraSelectGenreDto genreDto = new VLExtraSelectGenreDto();
				genreDto.setGenreId(genre.getString(VLCgiParam.GENRE_ID));
				genreDto.setImageFileName(genre.getString(VLCgiParam.GENRE_IMAGE_FILE_NAME));
				// The sub-genre lists filter on the stored id, and VLExtraSelectDto builds them in its
				// constructor, so the id is stored first.
				VLExtraSelectPref.setExtraGenreId(subGenre, genreDto.getGenreId());
				genreMap.put(subGenre, genreDto);
			}
		}

		// In this LinkedHashMap a repeated gstory type id replaces the earlier story's DTO but
		// keeps that story's first position.
		Map<String, VLExtraSelectStoryDto> storyMap = new LinkedHashMap<String, VLExtraSelectStoryDto>();
		VLJSONObject stories = json.getJSONObject(VLCgiParam.STORY);
		if (stories != null) {
			for (String key : stories.getKeyList()) {
				VLJSONObject story = stories.getJSONObject(key);
				if (story == null) {
					continue;
				}
				VLExtraSelectStoryDto storyDto = createStoryDto(story);
				storyMap.put(storyDto.getGstoryTypeId(), storyDto);
			}
		}

		return new VLExtraSelectDto(genreMap, storyMap);
	}

	/**
	 * Flags go through getStringToBoolean; rank, sort and every other field stay as the answer's
	 * strings.
	 */
	private VLExtraSelectStoryDto createStoryDto(VLJSONObject story) {
		VLExtraSelectStoryDto storyDto = new VLExtraSelectStoryDto();
		storyDto.setGstoryTypeId(story.getString(VLCgiParam.GSTORY_TYPE_ID));
		storyDto.setItemId(story.getString(VLCgiParam.ITEM_ID));
		storyDto.setGenreId(story.getString(VLCgiParam.GENRE_ID));
		storyDto.setRank(story.getString(VLCgiParam.RANKING_SORT));
		storyDto.setRankingFlag(story.getStringToBoolean(VLCgiParam.RANKING_FLAG));
		storyDto.setRankingImageFileName(story.getString(VLCgiParam.DISPLAY_MARK_FILE_NAME));
		storyDto.setSort(story.getString(VLCgiParam.SORT_NUMBER));
		storyDto.setBuyFlag(story.getStringToBoolean(VLCgiParam.BUY_FLAG));
		storyDto.setBuyButtonImageFileName(story.getString(VLCgiParam.STORY_BUY_IMAGE_FILE_NAME));
		storyDto.setSaleFlag(story.getStringToBoolean(VLCgiParam.SALE_FLAG));
		storyDto.setPaymentFlag(story.getStringToBoolean(VLCgiParam.PAYMENT_FLAG));
		storyDto.setStoryImageFileName(story.getString(VLCgiParam.STORY_IMAGE_FILE_NAME));
		storyDto.setStoryDigestImageFileName(story.getString(VLCgiParam.STORY_INTRODUCTION_IMAGE_FILE_NAME));
		storyDto.setProductNumber(story.getString(VLCgiParam.PRODUCT_NUMBER));
		storyDto.setFreeDisplayFlag(story.getStringToBoolean(VLCgiParam.FREE_DISPLAY_FLAG));
		storyDto.setFreeButtonImageFileName(story.getString(VLCgiParam.STORY_FREE_IMAGE_FILE_NAME));
		storyDto.setAdEventToken(story.getString(VLCgiParam.AD_EVENT_TOKEN));
		storyDto.setAdEventPrice(story.getString(VLCgiParam.AD_EVENT_PRICE));
		return storyDto;
	}
}
