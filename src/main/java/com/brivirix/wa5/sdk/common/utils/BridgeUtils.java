/*
 * Singleton helper that forwards a result string to the listener held by NotifyMessageManager and
 * shows a confirm dialog listing an app id and package name.
 */
package com.brivirix.wa5.sdk.common.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivirix.wa5.sdk.wx.NotifyMessageManager;

public class BridgeUtils {
	
	private BridgeUtils(){

	}
	
	private static BridgeUtils instance;
	public static BridgeUtils getInstace(){
		if(instance == null){
			instance = new BridgeUtils();
		}
		return instance;
	}
	
	public void setResult(String msg){
		
		// Relies on the manager's single listener, so setNotifyMessage must have run before this
		// call.
		NotifyMessageManager.getInstace().sendNotifyMessage(msg);
	}
	
    public void showPopWin(final Activity activity,String tittle,String msg){
    	        	
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("微信信息");
		// tittle fills the appId line and msg fills the package-name line.
		builder.setMessage("appId=" + tittle + "\n包名：" + msg);

		ConfirmClickListener listener = new ConfirmClickListener(this,activity);
		builder.setNegativeButton("确定", listener);
		builder.create();
		builder.show();
    }
}
