/*
 * Main-thread handler that drives one owner's progress updates, re-checking every 100 ms while the
 * static player sits between states.
 */
package com.alviren.news;

import android.os.Handler;
import android.os.Message;

/**
 * The lists' progress ticks: message 1 calls the owner's updateProgress, which posts the next one.
 * While the shared player neither plays nor is paused, as while it prepares the next source and
 * answers getDuration with an error, a tick only waits for the next.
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
            // A null player lets updateProgress run at once, and so does a playing or a paused
            // player; only a present player that is neither playing nor paused defers the tick.
            if (FragmentBase.player != null && !FragmentBase.player.isPlaying() && !FragmentBase.paused) {
                sendEmptyMessageDelayed(1, 100);
            } else {
                owner.updateProgress();
            }
        }
    }
}
