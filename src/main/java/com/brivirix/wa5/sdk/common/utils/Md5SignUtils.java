/*
 * Signs a parameter string by appending "&key=" and the key, then returning the lowercase hex MD5
 * of its UTF-8 bytes.
 */
package com.brivirix.wa5.sdk.common.utils;

import java.security.MessageDigest;

/**
 * 签名工具
 *
 */
public class Md5SignUtils {

	/**
	 * params + "&key=" + key 的MD5（小写十六进制）
	 */
	public static String Third_MD5_Sign(String params, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((params + "&key=" + key).getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking gives the unsigned 0–255 value, so byte -1 prints as "ff"; the 16 bytes
				// always give 32 hex characters.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are required on every Java platform, so this is not expected to be
			// reached.
			throw new IllegalStateException(e);
		}
	}
}
