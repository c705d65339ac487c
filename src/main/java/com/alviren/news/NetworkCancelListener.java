/*
 * Cancels NewsNetworkListFragment's pending playTask, interrupting it, when a dialog is cancelled;
 * does nothing if there is no task or it is already cancelled.
 */
package com.alviren.news;

import android.content.DialogInterface;

class NetworkCancelListener  implements DialogInterface.OnCancelListener {
	final NewsNetworkListFragment fragment;
	NetworkCancelListener(NewsNetworkListFragment f){
		this.fragment = f;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if(fragment.playTask != null && !fragment.playTask.isCancelled()){
			fragment.playTask.cancel(true);
		}
	}
}
