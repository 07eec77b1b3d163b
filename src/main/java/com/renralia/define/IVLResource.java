package com.renralia.define;

/**
 * リソース参照キーのインターフェース<br>
 * The key is a resource entry name, resolved by VLKoiApp through getIdentifier.
 */
public interface IVLResource {

	/**
	 * @return リソース名
	 */
	String getKey();
}
