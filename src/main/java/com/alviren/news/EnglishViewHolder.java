/*
 * Caches the child views of one inflated row, so EnglishAdapter can rebind a recycled row without
 * calling findViewById again. The constructor looks up all five views once. EnglishAdapter never
 * sets subtitle.
 */
package com.alviren.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class EnglishViewHolder {
	 final EnglishAdapter adapter;
	 public TextView subtitle;
	 public TextView title;
     public ImageView playingIcon;
     public ProgressBar progress;
     public ImageView cover;
     
     EnglishViewHolder(EnglishAdapter a, View convertView){
    	 this.adapter = a;
    	 title = (TextView) convertView.findViewById(R.id.item_title);
         playingIcon = (ImageView) convertView.findViewById(R.id.item_play);
         progress = (ProgressBar) convertView.findViewById(R.id.item_progress);
         cover = (ImageView) convertView.findViewById(R.id.cover_image);
         subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
     }
}
