/*
 * Drives a full launch under Robolectric: the splash, then home, then each of the three tabs in
 * turn until its list fills. It then prints the titles and renders the home window to a PNG. Feeds
 * come from a FeedServer used as the proxy, which the finally block always stops.
 */
package com.alviren.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alviren.model.NewsItem;
import com.alviren.stubs.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app as its launcher does, under Robolectric, against the feed stand-in
 * serving stubs/feeds. Prints each home tab's title and rows and writes target/home.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		FeedServer server = new FeedServer(new File("stubs/feeds")).useAsProxy();
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// Runs the splash's delayed work for one second of looper time, so that it has started
			// the next activity.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			Intent next = shadowOf(splash).getNextStartedActivity();
			// Home is started from the splash's own intent, as the launch would start it.
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
			ListView[] lists = new ListView[3];
			// Tab 0 uses its own list id; tabs 1 and 2 share the_list, each inside its own
			// fragment view.
			int[] listIds = {R.id.lstNews, R.id.the_list, R.id.the_list};
			for (int tab = 0; tab < 3; tab++) {
				// false switches pages without animation, and idling then lets the fragment create
				// its view.
				home.viewPager.setCurrentItem(tab, false);
				shadowOf(Looper.getMainLooper()).idle();
				View page = home.fragments.get(tab).getView();
				lists[tab] = (ListView) page.findViewById(listIds[tab]);
				// Feeds load off the main thread, so the loop sleeps and drains the main looper
				// until rows appear or 10 seconds pass; a list still empty after that is printed
				// empty rather than failing.
				long end = System.currentTimeMillis() + 10000;
				while (lists[tab].getCount() == 0 && System.currentTimeMillis() < end) {
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			home.viewPager.setCurrentItem(0, false);
			// 40 rounds of 50 ms, about two seconds, give image downloads time to finish and post
			// their bitmaps.
			for (int i = 0; i < 40; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (int tab = 0; tab < 3; tab++) {
				System.out.println("[" + home.tabTitles[tab] + "]");
				for (int row = 0; row < lists[tab].getCount(); row++) {
					// Rows are cast to NewsItem, so the adapters must hold that type.
					System.out.println("  " + ((NewsItem) lists[tab].getItemAtPosition(row)).getTitle());
				}
			}
			View root = home.getWindow().getDecorView();
			// Drawn at the decor view's laid-out size; the NATIVE graphics mode makes the drawing
			// produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/home.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
