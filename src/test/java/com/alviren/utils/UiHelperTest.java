/*
 * Robolectric runs UiHelper.showToast against the test application, and ShadowToast exposes the
 * latest toast, so the test can check its text, its short duration and its centered gravity.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {
	@Test
	public void showToastShowsShortCenteredText() {
		UiHelper.showToast(RuntimeEnvironment.getApplication(), "亲，好像没有网络哇！");
		assertEquals("亲，好像没有网络哇！", ShadowToast.getTextOfLatestToast());
		// The toast read here is the one whose text was just checked, so the duration and gravity
		// belong to the same showToast call.
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
		assertEquals(Gravity.CENTER, toast.getGravity());
	}
}
