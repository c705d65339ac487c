/*
 * Base activity for the app's screens. It logs creation and reports each pause and resume to
 * MobclickAgent analytics. It can bind a shared title bar with one text view and two icons. It
 * also offers a two-step back press, where a second press within 5 seconds of the first is handled
 * at once.
 */
package com.alviren.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alviren.utils.ChyLog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ChyLog.error2("YixiaBaseActivity oncreate ...");
		
		super.onCreate(savedInstanceState);
	}
	
	protected TextView titleView;
	protected ImageView leftIcon;
	protected ImageView rightIcon;
	
	/**
	 * Call this only after setContentView; before a layout is set, each lookup returns null.
	 */
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_txt);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
	}
	
	protected void onContextReady(Context context) {}
	
	@Override
	protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
	@Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
	protected boolean exitPending;

	// 第一次调用时延时等待，5秒内再次调用则立即处理
	protected void handleBackPress() {
		// A press is already waiting, so cancel the delayed message 0 to keep it from firing as
		// well, then handle the exit right away.
		if (exitPending) {
			exitHandler.removeMessages(0);
			onExitTimeout();
		} else {
			// First press: mark it pending and post message 0 to fire 5000 ms later.
			exitPending = true;
			exitHandler.sendEmptyMessageDelayed(0, 5000);
		}
	}

	private Handler exitHandler = new BaseActivityHandler(this);

	private void onExitTimeout() {

	}
}
