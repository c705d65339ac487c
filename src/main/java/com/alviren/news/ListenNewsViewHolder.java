/*
 * Holds the four child views of one list row, each looked up once at inflation, so that
 * ListenNewsAdapter.getView can take them from the view tag.
 */
package com.alviren.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ListenNewsViewHolder {
	final ListenNewsAdapter l;
	public TextView titleView;
	public ImageView playingIcon;
	public ProgressBar loadingBar;
	public ImageView coverImage;

	ListenNewsViewHolder(ListenNewsAdapter listenadapter, View view) {
		l = listenadapter;
		titleView = (TextView) view.findViewById(R.id.title);
		playingIcon = (ImageView) view.findViewById(R.id.play_button);
		loadingBar = (ProgressBar) view.findViewById(R.id.progress);
		coverImage = (ImageView) view.findViewById(R.id.imageview);
	}
}
