/*
 * Finds the activity in a given package that can receive a plain-text ACTION_SEND intent. It asks
 * the PackageManager for all matching default activities and returns the class name of the first
 * one whose package equals the argument, or null when none does.
 */
package com.renralia.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 
 * アプリ判別用Util
 * 
 *
 */
public class VLIsAppUtil {
    /**
     * Private constructor, since the class offers only a static method.
     */
    private VLIsAppUtil(){};

    /**
     * アプリ判定メソッド<br>
     * 引数のパッケージ名がインストールされていればそのアクティビティ名を
     * されていなければnullを返却する<br>
     * 
     * @param packageName
     *            判定対象のパッケージ名
     * @param pm
     *            パッケージマネージャ
     * @return アクティビティ名
     */
    public static String isApp(String packageName, PackageManager pm) {
        String resActivityName = null;

        // テキスト送信用のIntentを作成する
        Intent targetIntent = new Intent(Intent.ACTION_SEND);
            targetIntent.setType("text/plain");
        // 作成したIntentから候補となるアプリケーションの情報を取得する
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(targetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        
        // The search stops at the first match in the resolver's order.
        for (ResolveInfo resolveInfo : resolveInfos) {
            // パッケージ名を比較する
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                resActivityName = resolveInfo.activityInfo.name;
                break;
            }
        }

        return resActivityName;
    }
}
