package com.renralia.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * ホーム画面要求CGIのパラメータ格納用DTO<br>
 *
 */
public class VLHomeDto {

    /** ストーリーID NOT_STARTED or START or ストーリーID */
    private String gstoryTypeId;

    /** シナリオID 000000 or ストーリーID */
    private String scenarioId;

    /** シナリオ名 */
    private String scenarioName;

    /** シーズンID ストーリーID */
    private String seasonId;

    /** ストーリー進捗PT */
    private String score;

    /** 分岐進捗PT */
    private String branchScore;

    /** スタート・進捗ボタン切替固定フラグ */
    private boolean startStoryFlag;

    /** first name 名前 **/
    private String firstName;

    /** lastName 苗字 **/
    private String lastName;

    /** e-mail **/
    private String mailAddress;

    /** マスタデータの最終更新日時 **/
    private String downloadFileLastUpdate;

    /** キャンペーン表示フラグ **/
    private boolean campaignDisplayFlag;

    /** 新着ドラマリードDTO */
    private VLHomeLeadDto leadNewDto;

    /** 過去ドラマリードDTO */
    private VLHomeLeadDto leadOldDto;

    /** ポップアップドラマリードDTO */
    private VLHomeLeadDto leadPopDto;

    /** ポップアップドラマ リードヘッダメール間隔（時間） */
    private int popDisplaySpan;

    /** おまけ取得済みフラグ */
    private boolean extraDisplayFlag;

    /** シーズンID文字列 */
    private String seasonData;

    /** シーズンID文字列を要素として持つリスト */
    private List<String> seasonList = new ArrayList<String>();

    /**
     * @return gstoryTypeId
     */
    public String getGstoryTypeId() {
        // Values from the home screen CGI are kept as given: IDs and scores stay strings, unset
        // fields are null, flags are false and popDisplaySpan is 0.
        return gstoryTypeId;
    }

    /**
     * @param gstoryTypeId
     *            セットする gstoryTypeId
     */
    public void setGstoryTypeId(String gstoryTypeId) {
        this.gstoryTypeId = gstoryTypeId;
    }

    /**
     * @return scenarioId
     */
    public String getScenarioId() {
        // Kept as a string, so an ID such as 000000 keeps its leading zeros.
        return scenarioId;
    }

    /**
     * 
     * @param scenarioId
     *            セットする scenarioId
     */
    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    /**
     * @return scenarioName
     */
    public String getScenarioName() {
        return scenarioName;
    }

    /**
     * @param scenarioName
     *            セットする scenarioName
     */
    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }

    /**
     * @return seasonId
     */
    public String getSeasonId() {
        return seasonId;
    }

    /**
     * @param seasonId
     *            セットする seasonId
     */
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * @return score
     */
    public String getScore() {
        return score;
    }

    /**
     * @param score
     *            セットする score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * @return branchScore
     */
    public String getBranchScore() {
        return branchScore;
    }

    /**
     * @param branchScore
     *            セットする branchScore
     */
    public void setBranchScore(String branchScore) {
        this.branchScore = branchScore;
    }

    /**
     * @return startStoryFlag
     */
    public boolean isStartStoryFlag() {
        // Defaults to false until set. Nothing in this class derives it from gstoryTypeId.
        return startStoryFlag;
    }

    /**
     * @param startStoryFlag
     *            セットする startStoryFlag
     */
    public void setStartStoryFlag(boolean startStoryFlag) {
        this.startStoryFlag = startStoryFlag;
    }

    /**
     * @return firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName
     *            セットする firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName
     *            セットする lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return mailAddress
     */
    public String getMailAddress() {
        return mailAddress;
    }

    /**
     * @param mailAddress
     *            セットする mailAddress
     */
    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    /**
     * @return downloadFileLastUpdate
     */
    public String getDownloadFileLastUpdate() {
        // Stored as the raw string, with no date parsing or format check here.
        return downloadFileLastUpdate;
    }

    /**
     * @param downloadFileLastUpdate
     *            セットする downloadFileLastUpdate
     */
    public void setDownloadFileLastUpdate(String downloadFileLastUpdate) {
        this.downloadFileLastUpdate = downloadFileLastUpdate;
    }

    /**
     * @return campaignDisplayFlag
     */
    public boolean isCampaignDisplayFlag() {
        return campaignDisplayFlag;
    }

    /**
     * @param campaignDisplayFlag
     *            セットする campaignDisplayFlag
     */
    public void setCampaignDisplayFlag(boolean campaignDisplayFlag) {
        this.campaignDisplayFlag = campaignDisplayFlag;
    }

    /**
     * @return 新着ドラマリードDTO
     */
    public VLHomeLeadDto getLeadNewDto() {
        // The three lead DTOs are independent references, and each is null until set.
        return leadNewDto;
    }

    /**
     * @param leadNewDto
     *            セットする 新着ドラマリードDTO
     */
    public void setLeadNewDto(VLHomeLeadDto leadNewDto) {
        this.leadNewDto = leadNewDto;
    }

    /**
     * @return 過去ドラマリードDTO
     */
    public VLHomeLeadDto getLeadOldDto() {
        return leadOldDto;
    }

    /**
     * @param leadOldDto
     *            セットする 過去ドラマリードDTO
     */
    public void setLeadOldDto(VLHomeLeadDto leadOldDto) {
        this.leadOldDto = leadOldDto;
    }

    /**
     * @return ポップアップドラマリードDTO
     */
    public VLHomeLeadDto getLeadPopDto() {
        return leadPopDto;
    }

    /**
     * @param leadPopDto
     *            セットする ポップアップドラマリードDTO
     */
    public void setLeadPopDto(VLHomeLeadDto leadPopDto) {
        this.leadPopDto = leadPopDto;
    }

    /**
     * @return ポップアップドラマ リードヘッダメール間隔（時間）
     */
    public int getPopDisplaySpan() {
        // The interval is in hours, per the field comment. It is 0 until set, which callers cannot
        // tell apart from a span of zero.
        return popDisplaySpan;
    }

    /**
     * @param popDisplaySpan
     *            セットする ポップアップドラマ リードヘッダメール間隔（時間）
     */
    public void setPopDisplaySpan(int popDisplaySpan) {
        this.popDisplaySpan = popDisplaySpan;
    }

    /**
     * @return おまけ取得済みフラグ
     */
    public boolean isExtraDisplayFlag() {
        return extraDisplayFlag;
    }

    /**
     * @param extraDisplayFlag
     *            セットする おまけ取得済みフラグ
     */
    public void setExtraDisplayFlag(boolean extraDisplayFlag) {
        this.extraDisplayFlag = extraDisplayFlag;
    }

    /**
     * @return seasonData
     */
    public String getSeasonData() {
        return seasonData;
    }

    /**
     * @param seasonData
     *            セットする seasonData
     */
    public void setSeasonData(String seasonData) {
        // seasonData and the season list are stored independently; setting one does not update the
        // other.
        this.seasonData = seasonData;
    }

    /**
     * @return シーズンIDのリスト
     */
    public List<String> getSeasonList() {
        // Returns the live list, which is never null, so a caller that modifies it modifies this
        // DTO.
        return seasonList;
    }

    /**
     * @param seasonKeyList
     *            追加するシーズンIDのリスト
     */
    public void addSeasonList(List<String> seasonKeyList) {
        // Appends instead of replacing, so calling twice accumulates entries and can repeat IDs. A
        // null argument throws NullPointerException from addAll. Nothing in this class clears the
        // list.
        this.seasonList.addAll(seasonKeyList);
    }

}
