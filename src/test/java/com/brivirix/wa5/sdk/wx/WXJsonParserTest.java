/*
 * Checks that WXJsonParser returns the call_id as the prepay id only when result_code is "0", and
 * returns null for any other code or for input that is not JSON.
 */
package com.brivirix.wa5.sdk.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXJsonParserTest {

	@Test
	public void resultCodeZeroGivesThePrepayIdAndOtherwiseNull() {
		assertEquals("wx2017", WXJsonParser.parse("{\"result_code\":\"0\",\"call_id\":\"wx2017\"}")
				.getPrepay_id());
		assertNull(WXJsonParser.parse("{\"result_code\":\"1003\",\"call_id\":\"wx2017\"}"));
		// Input that is not JSON gives null rather than an exception.
		assertNull(WXJsonParser.parse("not json"));
	}
}
