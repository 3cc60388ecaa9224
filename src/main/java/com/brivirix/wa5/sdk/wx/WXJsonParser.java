/*
 * Turns a JSON response into a WXInfo, or returns null when the JSON fails to parse or result_code
 * is not zero.
 */
package com.brivirix.wa5.sdk.wx;

import org.json.JSONException;
import org.json.JSONObject;

public class WXJsonParser {
	public static WXInfo parse(String data) {
		WXInfo mWXInfo = null;
		try {
			JSONObject json = new JSONObject(data);
			// A non-numeric result_code makes parseInt throw NumberFormatException out of parse.
			if (Integer.parseInt(json.getString("result_code")) == 0) {
				mWXInfo = new WXInfo();
				mWXInfo.setPrepay_id(json.getString("call_id"));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key is only logged, and null is returned.
			e.printStackTrace();
		}

		return mWXInfo;
	}
}
