/*
 * Cancels Tonight80ListFragment's pending playTask, interrupting it, when a dialog is cancelled;
 * does nothing if there is no task or it is already cancelled.
 */
package com.alviren.news;

import android.content.DialogInterface;

class Tonight80CancelListener implements DialogInterface.OnCancelListener {
	final Tonight80ListFragment fragment;
	Tonight80CancelListener(Tonight80ListFragment f){
		this.fragment = f;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if(fragment.playTask != null && !fragment.playTask.isCancelled()){
			fragment.playTask.cancel(true);
		}
	}
}
