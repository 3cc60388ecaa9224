/*
 * Singleton that holds three server URL lists (init, create order and query) and returns one of
 * them by key. getStringArr stores its choice in a field, so an unknown key returns the list
 * chosen by the previous call, or null on the first call.
 */
package com.brivirix.wa5.sdk.common.constants;

/**
 * 服务器地址
 * 
 */
public class Model {
	// 初始化路径
	public String[] init = {
			"http://map.host-one.example:8000/sp/getNewUserFROmDisanfang.e?",
			"http://map.host-two.example:8000/sp/getNewUserFROmDisanfang.e?",
			"http://map.host-three.example:8000/sp/getNewUserFROmDisanfang.e?",
			"2017081619" };

	// 下单路径
	private String[] createOrderUrls = {
			"http://map.host-one.example:8000/createOrder.e?",
			"http://map.host-two.example:8000/createOrder.e?",
			"http://map.host-three.example:8000/createOrder.e?" };

	// 查询路径
	private String[] queryOrderUrls = {
			"http://map.host-one.example:8000/queryOrder.e?",
			"http://map.host-two.example:8000/queryOrder.e?",
			"http://map.host-three.example:8000/queryOrder.e?" };

	private static Model instance;
	private String[] selectedUrls;

	private Model() {
		// 私有的构造方法
	}

	public static Model getInstance() {
		if (instance == null) {
			instance = new Model();
		}
		return instance;
	}

	/**
	 * Keys are compared case-sensitively; callers pass "reqeust" with this exact spelling.
	 */
	public String[] getStringArr(String urlFlag) {
		if (urlFlag.equals("init")) {
			selectedUrls = init;
		} else if (urlFlag.equals("reqeust")) {
			selectedUrls = createOrderUrls;
		} else if (urlFlag.equals("query")) {
			selectedUrls = queryOrderUrls;
		}
		return selectedUrls;
	}
}
