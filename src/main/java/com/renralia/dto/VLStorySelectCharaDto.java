package com.renralia.dto;

/**
 * ストーリーセレクトキャラクタDTO<br>
 * 
 */
public class VLStorySelectCharaDto {

    /** キャラクタID */
    private String charaId;

    /** ボタンイメージファイル名 */
    private String buttonImageName;

    /** キャラクタ表示フラグ */
    private boolean displayFlag;

    /** キャラクター画像ファイル名 */
    private String charaImageName;

    /**
     * @return charaId
     */
    public String getCharaId() {
        // charaId must be non-null before the DTO is added to VLStorySelectDto. Its lookup by ID
        // calls getCharaId().equals and would otherwise throw.
        return charaId;
    }

    /**
     * @param charaId
     *            セットする charaId
     */
    public void setCharaId(String charaId) {
        this.charaId = charaId;
    }

    /**
     * @return buttonImageName
     */
    public String getButtonImageName() {
        return buttonImageName;
    }

    /**
     * @param buttonImageName
     *            セットする buttonImageName
     */
    public void setButtonImageName(String buttonImageName) {
        this.buttonImageName = buttonImageName;
    }

    /**
     * @return charaImageName
     */
    public String getCharaImageName() {
        return charaImageName;
    }

    /**
     * @param charaImageName
     *            セットする charaImageName
     */
    public void setCharaImageName(String charaImageName) {
        this.charaImageName = charaImageName;
    }

    /**
     * @return displayFlag
     */
    public boolean isDisplayFlag() {
        // displayFlag defaults to false until set.
        return displayFlag;
    }

    /**
     * @param displayFlag
     *            セットする displayFlag
     */
    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

}
