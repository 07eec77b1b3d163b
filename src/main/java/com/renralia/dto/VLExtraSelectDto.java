/*
 * Lets a screen look up a genre, look up a story by its ID, or get a genre's ordered story list.
 * The constructor keeps both given maps and at once derives one filtered, sorted list per genre
 * from the story map, so the lists show only the stories present at construction. Each lookup
 * returns null instead of throwing when its map is null or has no entry for the key.
 */
package com.renralia.dto;

import com.renralia.define.VLExtraGenre;
import com.renralia.util.VLLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * おまけセレクトDTO<br>
 *
 */
public class VLExtraSelectDto {

    /** おまけセレクトジャンルDTOマップ */
    Map<VLExtraGenre, VLExtraSelectGenreDto> genreMap;

    /** おまけセレクトストーリーマップ */
    Map<String, VLExtraSelectStoryDto> storyMap;

    /** おまけセレクトストーリーリストマップ */
    Map<VLExtraGenre, List<VLExtraSelectStoryDto>> listMap;

    /**
     * コンストラクタ<br>
     *
     * @param genreMap
     *            おまけセレクトジャンルDTOマップ
     * @param storyMap
     *            おまけセレクトストーリーマップ
     */
    public VLExtraSelectDto(Map<VLExtraGenre, VLExtraSelectGenreDto> genreMap,
            Map<String, VLExtraSelectStoryDto> storyMap) {
        // Both maps must be assigned before createListMap runs, because createList reads storyMap
        // and would otherwise see null and build only empty lists.
        this.genreMap = genreMap;
        this.storyMap = storyMap;

        // おまけセレクトストーリーリストマップ作成
        this.listMap = createListMap();
    }

    /**
     * おまけセレクトジャンルDTO取得<br>
     *
     * @param ジャンル
     * @return ジャンルの取り出しに成功したらジャンルDTOを返す。失敗時はnullを返す。
     */
    public VLExtraSelectGenreDto getGenreDto(VLExtraGenre genre) {
        return genreMap == null ? null : genreMap.get(genre);
    }

    /**
     * おまけセレクトストーリーDTO取得<br>
     *
     * @param ストーリーID
     * @return ストーリーIDが一致するストーリーIDがあればストーリーDTOを返す。無ければnullを返す。
     */
    public VLExtraSelectStoryDto getStoryDto(String gstoryTypeId) {
        return storyMap == null ? null : storyMap.get(gstoryTypeId);
    }

    /**
     * おまけセレクトストーリーリスト取得<br>
     *
     * @param ジャンル
     * @return ジャンルが一致するストーリーリストがあればストーリーリストを返す。無ければnullを返す。
     */
    public List<VLExtraSelectStoryDto> getList(VLExtraGenre genre) {
        return listMap == null ? null : listMap.get(genre);
    }

    /**
     * おまけセレクトストーリーリストマップ作成<br>
     *
     * @return おまけセレクトストーリーリストマップ
     */
    private Map<VLExtraGenre, List<VLExtraSelectStoryDto>> createListMap() {

        Map<VLExtraGenre, List<VLExtraSelectStoryDto>> genreListMap = new EnumMap<VLExtraGenre, List<VLExtraSelectStoryDto>>(
                VLExtraGenre.class);

        // Seven genres get a list, and getList returns null for any genre not put here. A story
        // that passes several genres' isExtract checks appears in each of those lists.
        genreListMap.put(VLExtraGenre.POPULAR, createList(VLExtraGenre.POPULAR));
        genreListMap.put(VLExtraGenre.ALL, createList(VLExtraGenre.ALL));
        genreListMap.put(VLExtraGenre.SUB_GENRE_1, createList(VLExtraGenre.SUB_GENRE_1));
        genreListMap.put(VLExtraGenre.SUB_GENRE_2, createList(VLExtraGenre.SUB_GENRE_2));
        genreListMap.put(VLExtraGenre.SUB_GENRE_3, createList(VLExtraGenre.SUB_GENRE_3));
        genreListMap.put(VLExtraGenre.SUB_GENRE_4, createList(VLExtraGenre.SUB_GENRE_4));
        genreListMap.put(VLExtraGenre.PAYMENT, createList(VLExtraGenre.PAYMENT));

        return genreListMap;
    }

    /**
     * おまけセレクトストーリーリスト作成<br>
     *
     * @param ジャンル
     * @return ジャンルに一致するストーリーを抽出したストーリーリスト
     */
    private List<VLExtraSelectStoryDto> createList(VLExtraGenre genre) {

        VLLogUtil.logMethodStart();

        List<VLExtraSelectStoryDto> extraList = new ArrayList<VLExtraSelectStoryDto>();

        // A null story map yields an empty, non-null list, so each of the seven genres still maps
        // to a list.
        if (storyMap == null) {
            return extraList;
        }

        for (Map.Entry<String, VLExtraSelectStoryDto> entry : storyMap.entrySet()) {

            VLExtraSelectStoryDto extraDto = entry.getValue();

            // Null entry values are skipped, as is any story the genre's isExtract rejects; the
            // map key itself is not used.
            if ((extraDto == null) || (genre.isExtract(extraDto) == false)) {
                continue;
            }

            VLLogUtil.logD("add extraDto");
            VLLogUtil.logD("genreId : ", extraDto.getGenreId());
            VLLogUtil.logD("gstoryTypeId : ", extraDto.getGstoryTypeId());

            // Stories are collected in the story map's iteration order and then reordered with the
            // genre itself as the comparator, so each genre can sort its list differently.
            extraList.add(extraDto);
        }

        // ソート
        Collections.sort(extraList, genre);

        VLLogUtil.logMethodEnd();

        return extraList;
    }
}
