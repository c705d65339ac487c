/*
 * Shows the splash layout, then sends message 0 to a SplashHandler bound to the main looper after
 * one second.
 */
package com.alviren.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

	private Handler splashHandler;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		scheduleMainScreen();
	}

	private void scheduleMainScreen() {
		splashHandler = new SplashHandler(this, getMainLooper());
		// The 1000 ms delay sets how long the splash stays before message 0 arrives.
		splashHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
