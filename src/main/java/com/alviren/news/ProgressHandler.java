package com.alviren.news;

import android.os.Handler;
import android.os.Message;

/**
 * The lists' progress ticks: message 1 calls the owner's updateProgress, which posts the next one.
 */
class ProgressHandler extends Handler {
    final FragmentBase owner;
    ProgressHandler(FragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.updateProgress();
        }
    }
}
