/*
 * Checks ChyLog through Robolectric's ShadowLog, which collects messages by tag. error obeys the
 * enabled flag, while error2 logs at ERROR level even when logging is disabled and drops null
 * messages. tearDown disables logging again so the static flag cannot carry over into other tests.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChyLogTest {
	@After
	public void tearDown() {
		ChyLog.setEnabled(false);
	}

	@Test
	public void error2LogsRegardlessOfFlagAndSkipsNull() {
		ChyLog.setEnabled(false);
		ChyLog.error("hidden");
		ChyLog.error2("use cache data!");
		ChyLog.error2(null);
		ChyLog.setEnabled(true);
		ChyLog.error("shown");

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("chy");
		assertEquals(2, logs.size());
		assertEquals("use cache data!", logs.get(0).msg);
		assertEquals(Log.ERROR, logs.get(0).type);
		assertEquals("shown", logs.get(1).msg);
	}
}
