package com.renralia.dto;

/**
 * Tipsポップアップの設定DTO<br>
 * The same settings as an internal web view.
 */
public class VLTipsPopupDto extends VLInternalWebViewDto {
}
