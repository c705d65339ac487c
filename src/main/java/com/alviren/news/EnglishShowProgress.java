/*
 * Runnable that makes the fragment's progresslayout view visible again; the counterpart of
 * EnglishHideProgress.
 */
package com.alviren.news;

import android.view.View;

class EnglishShowProgress implements Runnable{
	final EnglishListFragment fragment;
	EnglishShowProgress(EnglishListFragment f){
		fragment = f;
	}
	@Override
	public void run() {
		fragment.rootView.findViewById(R.id.progresslayout).setVisibility(View.VISIBLE);
	}
}
