/*
 * Holds the string fields of one payment request as a plain mutable bean with no validation or
 * defaults, so every field stays null until its setter runs. Getters and setters are simple
 * pass-throughs to the fields.
 */
package com.brivirix.wa5.sdk.ali;

public class AliInfo {
	private String pType;
	private String invoice;

	private String appId;
	private String method;
	private String charset;
	private String signType;
	private String sign;
	private String timestamp;
	private String version;
	private String notifyUrl;

	private String tokenId;
	private String bizContent;

	/**
	 * Accessors use underscored names such as getApp_id and getNotify_url while the fields are
	 * camelCase, so callers must use the underscored names.
	 */
	public String getApp_id() {
		return appId;
	}

	public String getBiz_content() {
		return bizContent;
	}

	public String getCharset() {
		return charset;
	}

	public String getInvoice() {
		return invoice;
	}

	public String getMethod() {
		return method;
	}

	public String getNotify_url() {
		return notifyUrl;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return signType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * The token accessors spell Token_Id with a capital I, unlike the other underscored names.
	 */
	public String getToken_Id() {
		return tokenId;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The pType accessors keep a lowercase p right after get and set.
	 */
	public String getpType() {
		return pType;
	}

	public void setApp_id(String app_id) {
		this.appId = app_id;
	}

	public void setBiz_content(String biz_content) {
		this.bizContent = biz_content;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setNotify_url(String notify_url) {
		this.notifyUrl = notify_url;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_type(String sign_type) {
		this.signType = sign_type;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setToken_Id(String token_Id) {
		this.tokenId = token_Id;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setpType(String pType) {
		this.pType = pType;
	}
}
