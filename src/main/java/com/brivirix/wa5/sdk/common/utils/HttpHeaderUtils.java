/*
 * Builds a new mutable header map holding one entry, the device's default WebView User-Agent.
 */
package com.brivirix.wa5.sdk.common.utils;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头
 *
 */
public class HttpHeaderUtils {

	public static Map<String, String> getHeadersByDefault(Context context) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", WebSettings.getDefaultUserAgent(context));
		return headers;
	}
}
