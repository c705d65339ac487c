/*
 * Fills a list with plain centred TextViews, one per string item of the ArrayAdapter, for dialogs
 * built by UiHelper.
 */
package com.alviren.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// 适配器
class TextItemAdapter extends ArrayAdapter<String> {

	final UiHelper owner;

	private Context context;

	private String currentItem;
	private TextView currentView;

	public TextItemAdapter(UiHelper uiHelper, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		owner = uiHelper;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new TextView on every call, sized to the parent's width and wrapping its
		// height. The item and its view are stored in fields that the next call overwrites.
		currentItem = getItem(position);
		currentView = new TextView(context);
		currentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		currentView.setGravity(Gravity.CENTER_HORIZONTAL);
		currentView.setText(currentItem);
		return currentView;
	}
}
