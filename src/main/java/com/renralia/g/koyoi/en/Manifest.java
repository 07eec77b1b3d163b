package com.renralia.g.koyoi.en;

/**
 * Manifest リソース
 */
public final class Manifest {
    
    /**
     * パーミッション定義クラス
     * このクラス単体ではこれ以上継承できません。
     */
    public static final class permission {
    	/**
    	 * パーミッション定義子: C2D_MESSAGE
    	 */
        public static final String C2D_MESSAGE = "com.renralia.g.koyoi.en.permission.C2D_MESSAGE";
    }
}
