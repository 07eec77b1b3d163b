package com.renralia.g.koyoi.en;

public final class BuildConfig {
	public final static boolean DEBUG = true; // DEBUG_MODEの設定
}
