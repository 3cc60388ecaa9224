/*
 * Reports whether a package is installed: a failed package-info lookup gives false.
 */
package com.brivirix.wa5.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查应用是否安装
 *
 */
public class AppCheckUtils {

	public static boolean checkApp(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
