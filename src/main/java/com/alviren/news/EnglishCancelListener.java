/*
 * Cancels the fragment's pending playTask, interrupting it, when a dialog is cancelled; does
 * nothing if there is no task or it is already cancelled.
 */
package com.alviren.news;

import android.content.DialogInterface;

class EnglishCancelListener  implements DialogInterface.OnCancelListener {
	final EnglishListFragment fragment;
	EnglishCancelListener(EnglishListFragment f){
		this.fragment = f;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if(fragment.playTask != null && !fragment.playTask.isCancelled()){
			fragment.playTask.cancel(true);
		}
	}
}
