/*
 * Logger that writes through android.util.Log under a fixed tag. Each method checks the shared
 * LoggerFactory.logLevel against Android's priority constants before logging. A level is enabled
 * when logLevel is at or below its constant. With the default of 1, below Log.VERBOSE (2), every
 * level logs.
 */
package com.brivirix.wa5.sdk.common.log;

import android.util.Log;

/**
 * 日志管理
 *
 */
public class AndroidLogger implements Logger {

	private final String tag;

	/**
	 * The tag is the class's simple name, e.g. "ThirdHttpManager".
	 */
	public AndroidLogger(Class cls) {
		this(cls.getSimpleName());
	}

	public AndroidLogger(String tag) {

		this.tag = tag;
	}

	@Override
	public void debug(String msg) {

		if (isDebugEnabled()) {

			Log.d(tag, msg);
		}
	}

	@Override
	public void error(String msg) {

		if (isErrorEnabled()) {

			Log.e(tag, msg);
		}
	}

	@Override
	public void error(String msg, Throwable t) {

		if (isErrorEnabled()) {

			Log.e(tag, msg, t);
		}
	}

	/**
	 * Fatal messages go out at ERROR priority, since fatal delegates to error.
	 */
	@Override
	public void fatal(String msg) {

		if (isFatalEnabled()) {

			error(msg);
		}
	}

	@Override
	public void fatal(String msg, Throwable t) {

		if (isFatalEnabled()) {

			error(msg, t);
		}

	}

	@Override
	public void info(String msg) {

		if (isInfoEnabled()) {

			Log.i(tag, msg);
		}
	}

	@Override
	public boolean isDebugEnabled() {
		return LoggerFactory.logLevel <= Log.DEBUG;
	}

	@Override
	public boolean isErrorEnabled() {
		return LoggerFactory.logLevel <= Log.ERROR;
	}

	/**
	 * Shares the ERROR threshold, so fatal is enabled exactly when error is.
	 */
	@Override
	public boolean isFatalEnabled() {
		return LoggerFactory.logLevel <= Log.ERROR;
	}

	@Override
	public boolean isInfoEnabled() {
		return LoggerFactory.logLevel <= Log.INFO;
	}

	@Override
	public boolean isVerboseEnabled() {
		return LoggerFactory.logLevel <= Log.VERBOSE;
	}

	@Override
	public boolean isWarnEnabled() {
		return LoggerFactory.logLevel <= Log.WARN;
	}

	@Override
	public void verbose(String msg) {
		if (isVerboseEnabled()) {

			Log.v(tag, msg);
		}
	}

	@Override
	public void warn(String msg) {

		if (isWarnEnabled()) {

			Log.w(tag, msg);
		}
	}

	@Override
	public void warn(String msg, Throwable t) {

		if (isWarnEnabled()) {

			Log.w(tag, msg, t);
		}
	}

	/**
	 * Converts the buffer and delegates. The delegate repeats the same level check.
	 */
	@Override
	public void error(StringBuffer msg, Throwable t) {
		if (isErrorEnabled()) {

			this.error(msg.toString(), t);
		}

	}

	@Override
	public void warn(StringBuffer msg, Throwable t) {
		if (isWarnEnabled()) {

			this.warn(msg.toString(), t);
		}
	}

}
