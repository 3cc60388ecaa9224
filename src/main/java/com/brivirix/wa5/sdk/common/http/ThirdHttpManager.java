/*
 * Static HTTP helpers for GET, body-sending requests and file downloads, all built on
 * HttpURLConnection. Despite their names, each runs synchronously on the caller's thread. A 200
 * response reaches onResponse with the body text or downloaded File. A 301 or 302 reaches
 * onResponse with the header map, or with the Location value in getAsync. Any other status or
 * exception goes to onError. Only downloadAsync routes its success through the singleton's
 * Handler, via ResponseDispatcher.
 */
package com.brivirix.wa5.sdk.common.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivirix.wa5.sdk.common.log.Logger;
import com.brivirix.wa5.sdk.common.log.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ThirdHttpManager {

	/**
	 * Connect timeout in milliseconds. Only getAsync applies it.
	 */
	private static int connectTimeout = 5000;
	private static ThirdHttpManager instance;

	/**
	 * Bound to the Looper of the thread that first creates the singleton. It stays null if that
	 * thread has no Looper.
	 */
	private Handler mHandler;

	private Logger logger = LoggerFactory.getInstance(ThirdHttpManager.class.getSimpleName());

	private ThirdHttpManager() {

		// 当前线程有Looper时才创建Handler
		if (Looper.myLooper() != null) {

			mHandler = new Handler(Looper.myLooper());
		}
	}

	/**
	 * Walks header indexes from 0 until getHeaderField returns null. A repeated key keeps its
	 * first position but takes the later value. The index-0 entry may have a null key, which
	 * LinkedHashMap accepts.
	 */
	private static Map getHeaders(HttpURLConnection connection) {
		Map hashMap = new LinkedHashMap();
		int i = 0;
		for (;;) {
			String headerValue = connection.getHeaderField(i);
			if (headerValue == null) {
				break;
			}
			String headerKey = connection.getHeaderFieldKey(i);
			hashMap.put(headerKey, headerValue);
			i++;
		}
		return hashMap;
	}

	/**
	 * 下载文件
	 * 
	 * @param urlString
	 * @param path
	 * @param listener
	 */
	public static void downloadAsync(String urlString, String path, IThirdHttpListener listener) {

		// Ensures the singleton exists so its Handler, if any, can be used below.
		ThirdHttpManager httpManager = getInstance();

		try {

			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Reading the status code sends the request. The same cached code is reused by the
			// checks below.
			System.err.println("返回状态码==========" + connection.getResponseCode());
			if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {

				InputStream is = connection.getInputStream();
				byte[] buf = new byte[2048];
				int len = 0;
				int index = urlString.lastIndexOf("/");
				if (index >= 0) {

					urlString = urlString.substring(index + 1);
				}

				File file = new File(path, urlString);
				// An existing file with the same name is overwritten.
				FileOutputStream fos = new FileOutputStream(file);

				while ((len = is.read(buf)) != -1) {

					fos.write(buf, 0, len);
				}

				fos.flush();
				fos.close();
				is.close();
				// With a Handler, the listener runs later on the Handler's thread. Without one, it
				// runs here on the calling thread.
				if (httpManager.mHandler != null) {

					ResponseDispatcher rd = new ResponseDispatcher(httpManager, listener, file);
					httpManager.mHandler.post(rd);
				} else {

					listener.onResponse(file);
				}

			} else if (HttpURLConnection.HTTP_MOVED_PERM == connection.getResponseCode() || HttpURLConnection.HTTP_MOVED_TEMP == connection.getResponseCode()) {

				Map map = getHeaders(connection);

				// On a 301 or 302 the listener gets the whole header map rather than just
				// Location; other status codes reach onError.
				listener.onResponse(map);

			} else {

				listener.onError(new IOException("HTTP " + connection.getResponseCode()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(e);
		}
	}

	/**
	 * 异步获取返回值
	 * @param urlString
	 * @param listener
	 */
	public static void getAsync(String urlString, IThirdHttpListener listener) {
		
		// A null header map sends only the default Content-Type.
		getAsync(urlString, null, listener);
	}
	
	/**
	 * 获取http get异步操作信息
	 */
	public static void getAsync(String urlString ,Map requestHeaders ,IThirdHttpListener listener) {
		
		getInstance();
		 
		 try {
				URL url = new URL(urlString);
				HttpURLConnection hc = (HttpURLConnection) url.openConnection();
				hc.setRequestMethod("GET");// 提交模式
				hc.setDoOutput(false);
				// Redirects are not followed, so 301 and 302 reach their own branch below.
				hc.setInstanceFollowRedirects(false);
				hc.setRequestProperty("Content-Type", "application/x-javascript; charset=UTF-8");

				if (requestHeaders != null) {

					Set<String> keys = requestHeaders.keySet();
					for (String key : keys) {

						String value = (String) requestHeaders.get(key);
						// Null or empty values are skipped. A non-String value throws
						// ClassCastException, which reaches onError.
						if (!TextUtils.isEmpty(value)) {

							hc.setRequestProperty(key, value);
						}
					}
				}

				hc.setConnectTimeout(connectTimeout);

				try {

					// This call triggers the request. Any exception from it is ignored, so the
					// status check below is the one that reports failure.
					hc.getResponseCode();
				} catch (Exception e) {
				}

				if (HttpURLConnection.HTTP_OK == hc.getResponseCode()) {
					InputStream in = hc.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					StringBuilder builder = new StringBuilder();

					for (;;) {

						String line = reader.readLine();
						if (line == null) {

							break;
						}

						// readLine strips line breaks, so the body reaches the listener as one
						// joined line.
						builder.append(line);
					}

					reader.close();
					hc.disconnect();
					listener.onResponse(builder.toString());
				} else if (HttpURLConnection.HTTP_MOVED_PERM == hc.getResponseCode() || HttpURLConnection.HTTP_MOVED_TEMP == hc.getResponseCode()) {

					// The result stays "" when no header key equals "Location" exactly, case
					// included.
					String location = "";
					Map<String, String> maps = getHeaders(hc);
					for (Map.Entry<String, String> entry : maps.entrySet()) {

						if ("Location".equals(entry.getKey())) {

							location = maps.get("Location");
						}
					}

					listener.onResponse(location);
				} else {

					listener.onError(new IOException("HTTP " + hc.getResponseCode()));
				}

			} catch (Exception e) {
				listener.onError(e);
			}
	}
	
	/**
	 * Locking on the class makes concurrent first calls create a single instance. The first
	 * caller's thread decides whether mHandler exists.
	 */
	public static ThirdHttpManager getInstance() {

		synchronized (ThirdHttpManager.class) {
			if (instance == null) {
				instance = new ThirdHttpManager();
			}
		}
		return instance;
	}

	/**
	 * 异步上报配置信息
	 * @param urlString
	 * @param content 表单内容
	 * @param requestHeaders
	 * @param listener
	 */
    public static void postAsync(String urlString,String content,Map requestHeaders,IThirdHttpListener listener){
    	
    	getInstance();
    	
    	HttpURLConnection hc = null;
    	PrintWriter writer = null;
        try{
        	
        	URL url = new URL(urlString);
			hc = (HttpURLConnection) url.openConnection();
			
			// Uses the GET method even though a body may be written; setDoOutput(true) makes
			// HttpURLConnection send it as POST.
			hc.setRequestMethod("GET");// 提交模式
			hc.setDoOutput(true);
			hc.setInstanceFollowRedirects(false);
			hc.setRequestProperty("Content-Type", "application/x-javascript; charset=UTF-8");
			
			// Unlike getAsync, values here are set without an empty check.
			if (requestHeaders != null) {

				Set<String> keys = requestHeaders.keySet();
				for (String key : keys) {

					hc.setRequestProperty(key, (String) requestHeaders.get(key));
				}
			}
			
			// A body is written only when content is non-empty. Null or "" sends no body.
			if (!TextUtils.isEmpty(content)) {

				writer = new PrintWriter(hc.getOutputStream());
				writer.print(content);			
				writer.flush();
			}

            try {

				hc.getResponseCode();
			} catch (Exception e) {
			}
			
			if (HttpURLConnection.HTTP_OK == hc.getResponseCode()) {

				InputStream in = hc.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder builder = new StringBuilder();

				for (;;) {

					String line = reader.readLine();
					if (line == null) {

						break;
					}

					builder.append(line);
				}

				// The listener runs before the finally block closes the writer and disconnects.
				listener.onResponse(builder.toString());
			} else if (HttpURLConnection.HTTP_MOVED_PERM == hc.getResponseCode() || HttpURLConnection.HTTP_MOVED_TEMP == hc.getResponseCode()) {

				// As in downloadAsync, a redirect delivers the full header map.
				Map map = getHeaders(hc);

				listener.onResponse(map);
			} else {

				listener.onError(new IOException("HTTP " + hc.getResponseCode()));
			}

        }catch(Exception e){
        	
        	e.printStackTrace();
        	listener.onError(e);
        	
        }finally{
        	
        	// Runs on every outcome, including after onError, so the connection is always released
        	// here.
        	if(writer != null){
        		writer.close();
        	}
        	if(hc != null){
        		hc.disconnect();
        	}
        }
    }
}
