package com.alviren.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches a row's child views once per inflated row, so recycled rows skip findViewById.
 */
class ListenNewsViewHolder {
	final ListenNewsAdapter l;
	public TextView titleView;
	public ImageView playingIcon;
	public ProgressBar loadingBar;
	public ImageView coverImage;

	ListenNewsViewHolder(ListenNewsAdapter listenadapter, View view) {
		l = listenadapter;
		titleView = (TextView) view.findViewById(0x7f070044);
		playingIcon = (ImageView) view.findViewById(0x7f070032);
		loadingBar = (ProgressBar) view.findViewById(0x7f070033);
		coverImage = (ImageView) view.findViewById(0x7f070020);
	}
}
