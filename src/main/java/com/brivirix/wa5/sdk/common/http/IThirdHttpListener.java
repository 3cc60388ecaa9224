/*
 * Callback pair through which the HTTP helpers deliver either a result or a failure.
 */
package com.brivirix.wa5.sdk.common.http;

public interface IThirdHttpListener {

	public void onResponse(Object response);

	public void onError(Exception e);
}
