/*
 * Checks that loggers from LoggerFactory write under their tag only at or above the static
 * logLevel, that fatal goes out at the ERROR priority, and that a class-based logger uses the
 * simple class name as its tag.
 */
package com.brivirix.wa5.sdk.common.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerFactoryTest {

	@After
	public void resetLevel() {
		// logLevel is static and outlives this test, so it is put back to 1 afterwards.
		LoggerFactory.logLevel = 1;
	}

	@Test
	public void logsUnderTheTagAtOrAboveTheLevel() {
		// At WARN, debug and info are dropped and only two entries remain.
		LoggerFactory.logLevel = Log.WARN;
		Logger logger = LoggerFactory.getInstance("PayTag");
		logger.debug("dropped");
		logger.info("dropped");
		logger.warn("kept warn");
		logger.fatal("kept fatal");

		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("PayTag");
		assertEquals(2, items.size());
		assertEquals(Log.WARN, items.get(0).type);
		assertEquals("kept warn", items.get(0).msg);
		assertEquals(Log.ERROR, items.get(1).type);
		// fatal has no Android priority of its own and is logged as ERROR.
		assertEquals("kept fatal", items.get(1).msg);

		LoggerFactory.getInstance(LoggerFactoryTest.class).error("by class");
		// Here the tag is the simple class name, without its package.
		assertEquals("by class", ShadowLog.getLogsForTag("LoggerFactoryTest").get(0).msg);
	}
}
