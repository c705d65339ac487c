/*
 * Checks DeviceUtils on Robolectric's simulated device. The qualifiers give a 360 by 640 dp screen
 * at mdpi, where one dp is one pixel, so the expected sizes are pixels. With a null context the
 * height falls back to 800. getPackageInfo is expected to describe the application's own package.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void screenSizeFromDisplayAnd800WithoutContext() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(360, DeviceUtils.getScreenWidth(context));
		assertEquals(640, DeviceUtils.getScreenHeight(context));
		assertEquals(800, DeviceUtils.getScreenHeight(null));
	}

	@Test
	public void packageInfoIsTheApplicationsWhateverTheContextsClass() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("com.alviren.news", DeviceUtils.getPackageInfo(context).packageName);
	}
}
