/*
 * When the dialog is cancelled, the fragment's loadTask is cancelled with interruption, unless
 * there is no task or it is already cancelled.
 */
package com.alviren.news;

import android.content.DialogInterface;

// 取消获取新闻列表
class MorningNewsCancelListener implements DialogInterface.OnCancelListener {

	final MorningNewsListFragment f;

	MorningNewsCancelListener(MorningNewsListFragment newslistfragment) {
		f = newslistfragment;
	}

	public void onCancel(DialogInterface dialoginterface) {
		if (f.loadTask != null && !f.loadTask.isCancelled()) {
			f.loadTask.cancel(true);
		}
	}
}
