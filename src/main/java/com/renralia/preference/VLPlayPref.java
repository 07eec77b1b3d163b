/*
 * Persists the story being played: season, story type, scenario, score and branch score. Each is
 * read back as an empty string when absent. clear removes all five entries, and setAllGstoryTypeId
 * copies one story type id into this class, into VLStorySelectPref and into the VLExtraSelectPref
 * detail story.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

/**
 * プレイ管理情報
 *
 */
public class VLPlayPref {
	
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLPlayPref () {}
    
    /**
     * 初期化
     */
    public static void clear() {
    	// The null setters remove the entries, so each getter afterwards returns "" rather than
    	// null.
    	VLPlayPref.setSeasonId(null);
    	VLPlayPref.setGstoryTypeId(null);
    	VLPlayPref.setScenarioId(null);
    	VLPlayPref.setScore(null);    
    	VLPlayPref.setBranchScore(null);	
    }
    
    /** 選択中のシーズンID */
    public static String getSeasonId() {
        return PLAY_SEASON_ID.loadString("");
    }
    
    /** 選択中のシーズンID */
    public static void setSeasonId(String seasonId) {
    	PLAY_SEASON_ID.save(seasonId);
    }
    
    /** 選択中のGSTORYタイプID */
    public static String getGstoryTypeId() {
        return PLAY_GSTORY_TYPE_ID.loadString("");
    }
    
    /** 選択中のGSTORYタイプID（一括設定）*/
    public static void setAllGstoryTypeId(String gStoryTypeId) {
    	// Makes three separate commits. A non-empty id also makes VLExtraSelectPref.isDetailFlag
    	// true, and null removes all three entries.
    	VLPlayPref.setGstoryTypeId(gStoryTypeId);
    	VLStorySelectPref.setGstoryTypeId(gStoryTypeId);
    	VLExtraSelectPref.setDetailStory(gStoryTypeId);
    }
    
    /** 選択中のGSTORYタイプID */
    public static void setGstoryTypeId(String gStoryTypeId) {
        // Writes only the play entry, leaving the story-select and extra detail copies unchanged.
        PLAY_GSTORY_TYPE_ID.save(gStoryTypeId);
    }
    
    /** 選択中のシナリオID */
    public static String getScenarioId() {
        return PLAY_SCENARIO_ID.loadString("");
    }
    
    /** 選択中のシナリオID */
    public static void setScenarioId(String scenarioId) {
        PLAY_SCENARIO_ID.save(scenarioId);
    }
    
    /** スコア */
    public static String getScore() {
        // The score is kept and returned as text, with "" when it is unset.
        return PLAY_SCORE.loadString("");
    }
    
    /** スコア */
    public static void setScore(String score) {
    	PLAY_SCORE.save(score);
    }
    
    /** 分岐点到達時スコア */
    public static String getBranchScore() {
        return PLAY_BRANCH_SCORE.loadString("");
    }
    
    /** 分岐点到達時スコア */
    public static void setBranchScore(String branch_score) {
    	// Passing null removes the entry, as clear does.
    	PLAY_BRANCH_SCORE.save(branch_score);
    }
    
}
