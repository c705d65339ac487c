/*
 * Checks two SystemUtils helpers under Robolectric. computeScaledSize is expected to give the same
 * sizes as AppUtils.fitWithinBox. launchApp is checked through the activities the shadow
 * application records as started.
 */
package com.alviren.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
	@Test
	public void computeScaledSizeFitsTargetKeepingAspect() {
		// 400x300 scales by 0.5 to 200x150, and the portrait case mirrors it. A smaller 50x50
		// image is scaled up to fill the 200 box.
		assertArrayEquals(new int[] {200, 150}, SystemUtils.computeScaledSize(400, 300, 200, 200));
		assertArrayEquals(new int[] {150, 200}, SystemUtils.computeScaledSize(300, 400, 200, 200));
		assertArrayEquals(new int[] {200, 200}, SystemUtils.computeScaledSize(50, 50, 200, 200));
	}

	/** An installed package starts at its launcher activity; one without a launcher starts nothing. */
	@Test
	public void launchAppStartsThePackagesLauncherActivity() {
		Application app = RuntimeEnvironment.getApplication();
		// Both packages are installed, but only the first gets a launcher that can be resolved, so
		// the second shows what happens when no launcher exists.
		for (String name : new String[] {"com.example.player", "com.example.service"}) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.example.player";
		launcher.activityInfo.name = "com.example.player.Main";
		// The shadow resolves only an intent equal to this one, so launchApp is expected to query
		// with the main action, the launcher category and the package set.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.player");
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);

		SystemUtils.launchApp(app, "com.example.player");
		assertEquals("com.example.player.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		SystemUtils.launchApp(app, "com.example.service");
		// getNextStartedActivity also removes the intent it returns, so null here means the second
		// call started nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
