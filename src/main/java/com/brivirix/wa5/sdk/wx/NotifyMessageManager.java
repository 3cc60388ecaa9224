/*
 * Singleton that holds one INotifyMessage listener and relays strings to it.
 */
package com.brivirix.wa5.sdk.wx;

public class NotifyMessageManager {

	private NotifyMessageManager(){

	}
	private static NotifyMessageManager instance;
	public static NotifyMessageManager getInstace(){
		if(instance == null){
			instance = new NotifyMessageManager();
		}
		return instance;
	}
	private INotifyMessage messageListener;
	
	public void sendNotifyMessage(String msg){
		// Calling this before setNotifyMessage throws NullPointerException, and each later
		// setNotifyMessage call replaces the previous listener.
		messageListener.sendMessage(msg);
	}
	
	public void setNotifyMessage(INotifyMessage listener){
		messageListener = listener;
	}
	
	
	
}
