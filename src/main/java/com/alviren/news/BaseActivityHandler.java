/*
 * Handler bound to a BaseActivity: every message, whatever its what code, clears the activity's
 * exitPending flag after the default handling.
 */
package com.alviren.news;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {
    final BaseActivity activity;
    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.exitPending = false;
    }
}
