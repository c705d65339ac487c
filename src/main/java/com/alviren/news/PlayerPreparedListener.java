/*
 * Forwards MediaPlayer's prepared callback to the owning FragmentBase's onPrepared, passing along
 * the same player.
 */
package com.alviren.news;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final FragmentBase owner;
	PlayerPreparedListener(FragmentBase o){
		this.owner = o;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		owner.onPrepared(mp);
	}
}
