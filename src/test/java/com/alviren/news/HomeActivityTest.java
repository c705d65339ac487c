/*
 * Robolectric tests of the home screen shell: the splash's timed hand-off, the three-tab
 * indicator, tab and pager selection kept in step, reselection, and back versus exit. TestSupport
 * wraps each test as a JUnit rule.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Rule
	public final TestSupport support = new TestSupport();

	@Test
	public void splashOpensHomeWithThreeTabs() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// After 500 ms of looper time nothing has started, and after 1000 ms home has, so the
		// splash delay lies between those marks.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		// The indicator's first child is the LinearLayout that holds the tabs.
		ViewGroup tabs = (ViewGroup) home.tabIndicator.getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		String[] titles = {"朝闻天下", "国际新闻", "心情广播"};
		for (int i = 0; i < 3; i++) {
			TabView tab = (TabView) tabs.getChildAt(i);
			assertEquals(titles[i], tab.getText().toString());
			// Only the first tab starts selected.
			assertEquals(i == 0, tab.isSelected());
		}
	}

	private HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static TabView tab(HomeActivity home, int i) {
		return (TabView) ((ViewGroup) home.tabIndicator.getChildAt(0)).getChildAt(i);
	}

	@Test
	public void tapsAndPagerMovesSelectTheMatchingTab() {
		HomeActivity home = home();
		// A tap must move the pager; the idle lets posted work settle first.
		tab(home, 2).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, home.viewPager.getCurrentItem());
		assertTrue(tab(home, 2).isSelected());
		assertFalse(tab(home, 0).isSelected());

		// The reverse direction: a pager change alone must update the tab states.
		home.viewPager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 3; i++) {
			assertEquals(i == 1, tab(home, i).isSelected());
		}
	}

	@Test
	public void tappingTheSelectedTabReachesTheReselectListener() {
		HomeActivity home = home();
		List<Integer> reselected = new ArrayList<>();
		// A lambda that appends each reported index, set directly on the field.
		home.tabIndicator.tabReselectedListener = reselected::add;
		// The first tap only moves the selection from tab 0 to tab 1, so nothing is reported; the
		// second tap on the now selected tab reports 1 and leaves the page where it is.
		tab(home, 1).performClick();
		assertTrue(reselected.isEmpty());
		tab(home, 1).performClick();
		assertEquals(List.of(1), reselected);
		assertEquals(1, home.viewPager.getCurrentItem());
	}

	@Test
	public void exitFinishesAndBackOnlyMovesTheTaskToTheBack() {
		HomeActivity home = home();
		// Back keeps the activity alive and moves its task behind others; only the exit menu item
		// finishes it.
		home.onBackPressed();
		assertTrue(shadowOf(home).isTaskMovedToBack());
		assertFalse(home.isFinishing());
		shadowOf(home).clickMenuItem(R.id.action_exit);
		assertTrue(home.isFinishing());
	}
}
