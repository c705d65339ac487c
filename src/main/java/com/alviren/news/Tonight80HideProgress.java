/*
 * Runnable that hides Tonight80ListFragment's progresslayout view with GONE, so it takes up no
 * layout space.
 */
package com.alviren.news;

import android.view.View;

class Tonight80HideProgress implements Runnable{
	final Tonight80ListFragment fragment;
	Tonight80HideProgress(Tonight80ListFragment f){
		fragment = f;
	}
	@Override
	public void run() {
		fragment.rootView.findViewById(R.id.progresslayout).setVisibility(View.GONE);
	}
}
