/*
 * Runnable that hides the fragment's progresslayout view with GONE, so it takes up no layout
 * space.
 */
package com.alviren.news;

import android.view.View;

class EnglishHideProgress implements Runnable{
	final EnglishListFragment fragment;
	EnglishHideProgress(EnglishListFragment f){
		fragment = f;
	}
	@Override
	public void run() {
		fragment.rootView.findViewById(R.id.progresslayout).setVisibility(View.GONE);
	}
}
