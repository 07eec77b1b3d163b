/*
 * Collects story-select data: characters and genres in insertion-ordered lists, and stories
 * indexed twice, once by character-and-genre pair and once by story ID, with the same DTO objects
 * in both maps. The lists and maps are created empty with the object and filled one item at a time
 * through the add and put methods. The list getters hand out the live lists.
 */
package com.renralia.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ストーリーセレクトDTO<br>
 *
 */
public class VLStorySelectDto {

    /** キャラリスト */
    private List<VLStorySelectCharaDto> charaList = new ArrayList<VLStorySelectCharaDto>();

    /** ジャンルリスト */
    private List<VLStorySelectGenreDto> genreList = new ArrayList<VLStorySelectGenreDto>();

    /** ストーリーマップ */
    private Map<List<String>, VLStorySelectStoryDto> storyMap =
            new LinkedHashMap<List<String>, VLStorySelectStoryDto>();

    /** 新ストーリーマップ*/
    private Map<String, VLStorySelectStoryDto> gstoryMap =
            new LinkedHashMap<String, VLStorySelectStoryDto>();

    /** リードヘッダ用Dto */
    VLBannerDto bannerDto;

    /**
     * コンストラクタ
     */
    public VLStorySelectDto() {
    }

    /* --- キャラクターセレクトDTO --- */

    /**
     * キャラクタ取得<br>
     * インデックス番目の値を取得する。
     *
     * @param index
     * @return charaList
     */
    public VLStorySelectCharaDto getCharaDto(int index) {
        // Positional access: an index outside 0 to size minus one throws IndexOutOfBoundsException
        // rather than returning null.
        return charaList.get(index);
    }

    /**
     * キャラクタ取得<br>
     * charaIDが一致するインデックスを取得する。
     *
     * @param charaId
     *            キャラID
     * @return charaId が一致するキャラ
     */
    public VLStorySelectCharaDto getCharaDto(String charaId) {

        if ((charaId == null) || (charaList == null)) {
            return null;
        }

        Iterator<VLStorySelectCharaDto> iterator = charaList.iterator();
        while (iterator.hasNext()) {
            VLStorySelectCharaDto charaDto = iterator.next();

            // Linear scan that returns the first character whose ID equals the argument; a null
            // argument returns null before the loop.
            if (charaDto.getCharaId().equals(charaId)) {
                return charaDto;
            }
        }

        return null;
    }

    /**
     * キャラリスト取得<br>
     *
     * @return charaList
     */
    public List<VLStorySelectCharaDto> getCharaList() {
        return charaList;
    }

    /**
     * キャラリスト格納<br>
     *
     * @param charaDto
     *            キャラ
     */
    public void addCharaList(VLStorySelectCharaDto charaDto) {
        this.charaList.add(charaDto);
    }

    /* --- ジャンルセレクトDTO --- */

    /**
     * ジャンル取得<br>
     * インデックス番目の値を取得する。
     *
     * @param index
     * @return genreList
     */
    public VLStorySelectGenreDto getGenreDto(int index) {
        return genreList.get(index);
    }

    /**
     * ジャンル取得<br>
     * genreIDが一致するインデックスを取得する。
     *
     * @param genreId
     *            ジャンルID
     * @return genreId が一致するジャンル
     */
    public VLStorySelectGenreDto getGenreDto(String genreId) {

        if ((genreId == null) || (genreList == null)) {
            return null;
        }

        Iterator<VLStorySelectGenreDto> iterator = genreList.iterator();
        while (iterator.hasNext()) {
            VLStorySelectGenreDto genreDto = iterator.next();

            // Same first-match scan as the character lookup, comparing genre IDs instead.
            if (genreDto.getGenreId().equals(genreId)) {
                return genreDto;
            }
        }

        return null;
    }

    /**
     * ジャンルリスト取得<br>
     *
     * @return genreList
     */
    public List<VLStorySelectGenreDto> getGenreList() {
        return genreList;
    }

    /**
     * ジャンルリスト格納<br>
     *
     * @param genreDto
     *            ジャンル
     */
    public void addGenreList(VLStorySelectGenreDto genreDto) {
        this.genreList.add(genreDto);
    }

    /* --- ストーリーセレクトDTO --- */

    /**
     * ストーリー取得<br>
     * キャラIDとジャンルIDが一致するストーリーを取得する。
     *
     * @param charaId
     * @param genreId
     * @return ストーリー
     */
    public VLStorySelectStoryDto getStoryDto(String charaId, String genreId) {
        // Keys are two-element lists, which compare by element equality, so a fresh list built
        // from the same IDs finds the entry. For example, charaId "01" with genreId "02" builds
        // the key [01, 02], matching the key stored by putStoryMap.
        return storyMap.get(Arrays.asList(charaId, genreId));
    }

    public VLStorySelectStoryDto getStoryDto(String gstoryId) {
        return gstoryMap.get(gstoryId);
    }

    /**
     * ストーリーマップ格納<br>
     *
     * @param storyDto
     */
    public void putStoryMap(VLStorySelectStoryDto storyDto) {
        // Each story goes into both maps. A second story with the same character-and-genre pair,
        // or the same story ID, replaces the earlier one in that map only, so the two maps can
        // then hold different entries.
        this.storyMap.put(
                Arrays.asList(storyDto.getCharaId(), storyDto.getGenreId()),
                storyDto);
        this.gstoryMap.put(storyDto.getGstoryTypeId(), storyDto);
    }

    public VLBannerDto getBannerDto() {
        return bannerDto;
    }

    public void setBannerDto(VLBannerDto bannerDto) {
        // The banner is stored by reference and stays null until set.
        this.bannerDto = bannerDto;
    }

}
