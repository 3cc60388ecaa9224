/*
 * Callback contract for engine events: notifyEvent receives an integer status and close ends the
 * listener.
 */
package com.brivirix.wa5.sdk.common.event;

public interface IThirdEngineEvent {

	public static final int WX_EVENT = 2;
	public static final int ALIP_EVENT = 3;
	public static final int PAECO_EVNET = 4;
	public static final int QQ_EVNET = 5;
	
	public void notifyEvent(int aStatus);

	public void close();
}
