/*
 * Callback that receives each string relayed by NotifyMessageManager.
 */
package com.brivirix.wa5.sdk.wx;

public interface INotifyMessage {
	public void sendMessage(String EXTDATA);
}
