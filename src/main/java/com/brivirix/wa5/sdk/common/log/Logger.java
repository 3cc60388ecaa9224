/*
 * Declares levelled logging (debug, info, verbose, warn, error, fatal), with optional Throwable
 * and StringBuffer message forms, and an isEnabled check for each level that callers can test
 * before building a message.
 */
package com.brivirix.wa5.sdk.common.log;

/**
 * 日志接口
 *
 */
public interface Logger {

	public void debug(String msg);

	public void info(String msg);

	public void verbose(String msg);

	public void warn(String msg);

	public void warn(String msg, Throwable t);

	public void warn(StringBuffer msg, Throwable t);

	public void error(String msg);

	public void error(String msg, Throwable t);

	public void error(StringBuffer msg, Throwable t);

	public void fatal(String msg);

	public void fatal(String msg, Throwable t);

	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isVerboseEnabled();

	public boolean isWarnEnabled();

	public boolean isErrorEnabled();

	public boolean isFatalEnabled();
}
