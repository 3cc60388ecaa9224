/*
 * Fetches a URL's body as text on the calling thread through a lazily created singleton. Callers
 * go through getInstance and then initdate, which hands the URL to the private reader. The reader
 * opens an HttpURLConnection, reads the body line by line on a 200 status, and disconnects on
 * every path it reaches.
 */
package com.brivirix.wa5.sdk.common.http;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 初始化handle
 *
 */
public class InitHttpManager {
	
	/**
	 * Created on first use by getInstance. The check there is not synchronized.
	 */
	private static InitHttpManager instance;
	
	private InitHttpManager(){
		
	}
	  /**
     * 读取指定的URL的内容
     */
    private static String readContent(String path) {
        URL url = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            System.out.println("url地址错误");
            e.printStackTrace();
        }

        // 2. 得到连接后读取内容：
        BufferedReader br = null;
        StringBuffer buf = null;
        String input = null;
        String content = null;
        // 2.1 得到连接
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 2.2 得到内容
        try {
            // 200 表示文件连接成功标记
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 服务器存储的文件 以流形式过来
                InputStream in = connection.getInputStream();
                // 把数据转换成字符流
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                // 加入缓冲流 每次一行的读取
                br = new BufferedReader(inputStreamReader);
                buf = new StringBuffer();
                
                while ((input = br.readLine()) != null) {
                    // Each append returns the whole buffer so far, so content ends as all lines
                    // joined with their line breaks dropped. For example, lines "a" and "b" give
                    // "ab". A body with no lines leaves content null.
                    content = buf.append(input).toString();
                }
                // 释放资源
                br.close();
                inputStreamReader.close();
                in.close();
                // 释放资源
                connection.disconnect();
            } else {
                // Non-200 responses return null.
                System.err.println("异常码" + connection.getResponseCode());
                connection.disconnect();
            }
        } catch (IOException e) {
            // A read failure also leaves content as whatever was accumulated before it, or null.
            e.printStackTrace();
            connection.disconnect();
        }
        
        return content;
    }
	
	public static InitHttpManager getInstance(){
		if (instance == null) {
			instance = new InitHttpManager();
		}
		return instance;
	}
	
	/**
	 * Reads the URL synchronously. The returned text is not kept, and context is not read.
	 */
	public void initdate(String url,Context context){
		
		readContent(url);
	}
	
}
