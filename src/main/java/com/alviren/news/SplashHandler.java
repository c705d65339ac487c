/*
 * On any message handled on its looper, starts HomeActivity and finishes the splash activity, so
 * Back does not return to it; the message's contents are ignored.
 */
package com.alviren.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;
	SplashHandler(SplashActivity activity, Looper loop){
		super(loop);
		this.activity = activity;
	}
	 @Override
     public void handleMessage(Message msg) {
		 super.handleMessage(msg);
         Intent intent = new Intent(activity, HomeActivity.class);
         activity.startActivity(intent);
         activity.finish();
    }
}
