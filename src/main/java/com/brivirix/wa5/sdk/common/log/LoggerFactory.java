/*
 * Hands out AndroidLogger instances tagged by a class or a string and holds the global level they
 * all check.
 */
package com.brivirix.wa5.sdk.common.log;

/**
 * 日志工厂
 *
 */
public class LoggerFactory {

	/**
	 * Raising this to Log.WARN (5), for example, silences verbose, debug and info but keeps warn
	 * and error.
	 */
	public static int logLevel = 1;

	private static Logger createLogger(String tag, Class cls) {

		Logger logger = null;

		if (cls != null) {

			logger = new AndroidLogger(cls);
		} else {

			logger = new AndroidLogger(tag);
		}

		return logger;
	}

	public static Logger getInstance(Class cls) {

		return createLogger(null, cls);
	}

	public static Logger getInstance(String tag) {

		return createLogger(tag, null);
	}
}
