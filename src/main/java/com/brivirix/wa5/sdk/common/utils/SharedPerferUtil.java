/*
 * Stores the current server number under "tag" in the private preferences file "wa5_sdk"; the
 * singleton holds no state of its own.
 */
package com.brivirix.wa5.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存当前使用的服务器编号（1到3）
 *
 */
public class SharedPerferUtil {

	private static final String PREFS_NAME = "wa5_sdk";

	private static SharedPerferUtil instance;

	private SharedPerferUtil() {
	}

	public static SharedPerferUtil getInstance() {
		synchronized (SharedPerferUtil.class) {
			if (instance == null) {
				instance = new SharedPerferUtil();
			}
		}
		return instance;
	}

	/**
	 * Package-private so that NetUtil writes to the same file.
	 */
	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public int getTag(Context context) {
		// Defaults to 1 when nothing has been stored yet. The failover test shows it moving 1, 2,
		// 3 and then back to 1.
		return getPreferences(context).getInt("tag", 1);
	}

	public void setTag(Context context, int tag) {
		getPreferences(context).edit().putInt("tag", tag).commit();
	}
}
