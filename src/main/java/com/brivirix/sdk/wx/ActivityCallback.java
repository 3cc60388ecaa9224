/*
 * Contract through which the payment managers report query addresses, error codes and outcomes to
 * the hosting screen.
 */
package com.brivirix.sdk.wx;

import com.brivirix.wa5.sdk.IThirdCallback;

public interface ActivityCallback {
	
	
	public void Succ();
	public void Result(String link, boolean result,String orderId);
	public void setPaCallback(IThirdCallback _pacallback);
}
