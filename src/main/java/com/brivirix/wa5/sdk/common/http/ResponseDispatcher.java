/*
 * Runnable that hands one stored payload to a listener's onResponse when run. ThirdHttpManager
 * posts it to its Handler so the result arrives on that Handler's thread.
 */
package com.brivirix.wa5.sdk.common.http;

/**
 * 传递数据
 *
 */
final class ResponseDispatcher implements Runnable {
	
	/**
	 * 所属管理器
	 */
	final ThirdHttpManager manager;
	
	/**
	 * 参数
	 */
	private final Object payload;
	
	/**
	 * 回调
	 */
	private final IThirdHttpListener listener;

	ResponseDispatcher(ThirdHttpManager manager, IThirdHttpListener listener,
			Object payload) {

		this.manager = manager;
		this.listener = listener;
		this.payload = payload;		
	}

	@Override
	public final void run() {
		
		// A null listener makes run a no-op.
		if(listener != null){
		
			this.listener.onResponse(payload);
		}
	}
}
