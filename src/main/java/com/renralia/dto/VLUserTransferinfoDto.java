package com.renralia.dto;

/**
 * Transfer user info DTO.<br>
 * Answer of the user id creation for a transferred user: the same fields as VLUserinfoDto.
 */
public class VLUserTransferinfoDto extends VLUserinfoDto {
}
