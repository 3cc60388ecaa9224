/*
 * Bean for the prepay id that WXJsonParser copies from call_id.
 */
package com.brivirix.wa5.sdk.wx;

public class WXInfo {
	private String prepayId;

	public String getPrepay_id() {
		return prepayId;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepayId = prepay_id;
	}
}
