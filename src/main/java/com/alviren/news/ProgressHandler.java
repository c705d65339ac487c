package com.alviren.news;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 is the progress tick: it calls the owner's updateProgress, which posts the next one.
 */
class ProgressHandler extends Handler {
    final Tonight80ListFragment owner;
    ProgressHandler(Tonight80ListFragment owner) {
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
