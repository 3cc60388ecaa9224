/*
 * Picks an order-server address from Model by request kind and 1-based server number, and resets
 * the stored server number to 1 in the preferences that SharedPerferUtil also reads.
 */
package com.brivirix.wa5.sdk.common.utils;

import android.content.Context;

import com.brivirix.wa5.sdk.common.constants.Model;

/**
 * 服务器地址选择
 *
 */
public class NetUtil {

	private static NetUtil instance;

	private NetUtil() {
	}

	public static NetUtil getInstance() {
		synchronized (NetUtil.class) {
			if (instance == null) {
				instance = new NetUtil();
			}
		}
		return instance;
	}

	/**
	 * flag为init、reqeust或query，tag为服务器编号（从1开始）
	 */
	public String getURL(Context context, String flag, int tag) {
		// Tag 1 gives index 0; a tag of 0 or one past the array's length throws
		// ArrayIndexOutOfBoundsException.
		return Model.getInstance().getStringArr(flag)[tag - 1];
	}

	/**
	 * 三个服务器都失败后，下次请求从第一个服务器重新开始
	 */
	public void setIndextInit(Context context, String value) {
		// Both values go in one edit, and commit writes them before returning.
		SharedPerferUtil.getPreferences(context).edit().putInt("tag", 1)
				.putString("init", value).commit();
	}
}
