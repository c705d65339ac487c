/*
 * Shows a list of news items that plays each item's audio URL when tapped and opens a feed page
 * for it on a long press. onViewCreated wires the list and starts a NationalListLoader task;
 * playItem hands the URL to FragmentBase.playUrl and records currentIndex and the shared
 * currentUrl. The MediaPlayer callbacks then hide the loading dialog, size the row's progress bar
 * and advance to the next row when a track ends, while updateProgress keeps that row's bar in step
 * with the player.
 */
package com.alviren.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.alviren.model.NewsItem;
import com.alviren.utils.ChyLog;
import com.alviren.utils.NetworkUtils;
import com.alviren.utils.UiHelper;

public class NewsNationalListFragment extends FragmentBase implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Shown by startPlayTask; dismissed by the first positive buffering update or by onError.
	 */
	private ProgressDialog loadingDialog;

	AsyncTask<String, Void, Integer> playTask;

	View rootView;

	ListView listView;

	NationalAdapter adapter;

	/**
	 * An AsyncTask can execute only once, so loadNews makes a new one for each view.
	 */
	private AsyncTask<Void, Void, List<NewsItem>> loadTask;

	ProgressBar currentProgressBar;

	/**
	 * Last buffering percentage, 0 to 100, used for the secondary progress.
	 */
	private int bufferPercent;

	/**
	 * Stopped and released separately in onDestroy, apart from the base player.
	 */
	private MediaPlayer mediaPlayer;

	private String cacheDir;

	private boolean fromCache;

	private String cacheFileName = "temp.xml";

	@Override
	public void onViewCreated(View parent, Bundle savedInstanceState) {
		rootView = parent;
		// Cache folder under the app cache directory, computed before loadNews starts.
		cacheDir = getActivity().getCacheDir() + File.separator + "temp";
		loadingDialog = new ProgressDialog(getActivity(), 0);
		loadingDialog.setMessage("加载中...");
		loadingDialog
				.setOnCancelListener(new NationalCancelListener(this));

		// Set up our ListView
		listView = (ListView) parent.findViewById(R.id.the_list);
		listView.setOnScrollListener(this);
		List<NewsItem> itemList = new ArrayList<NewsItem>();
		adapter = new NationalAdapter(this, getActivity(), 0, itemList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Called last, once the list, adapter and listeners are all in place.
		loadNews();
		super.onViewCreated(parent, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	private void loadNews() {
		loadTask = new NationalListLoader(this);
		loadTask.execute();
	}

	final String getNetworkHint() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			return "休息一会再试试！";
		} else {
			return "亲，网路不给力哇！";
		}
	}

	private void refreshOnUiThread() {
		getActivity().runOnUiThread(new NationalShowProgress(this));
	}

	final void notifyLoadFailed() {
		getActivity().runOnUiThread(new NationalHideProgress(this));
	}

	private void playItem(String url, int position) {
		final boolean networkAvailable = NetworkUtils
				.isNetworkAvailable(getActivity());
		// Without a network only a toast appears; currentIndex, currentUrl and the adapter keep
		// their old state.
		if (!networkAvailable) {
			UiHelper.showToast(getActivity(), "亲，好像没有网络哇！");
			return;
		}
		playUrl(url, position);
		// Recorded after playUrl starts, then notifyDataSetChanged redraws the rows.
		currentIndex = position;
		FragmentBase.currentUrl = url;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		super.onPrepared(arg0);
		// The bar range is the track length in milliseconds; the first progress message is sent
		// one second later.
		currentProgressBar.setMax(player.getDuration());
		progressHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	private void playNext() {
		int nextIndex = currentIndex + 1;
		// Wraps after the last row: with 3 rows, currentIndex 2 gives 3, which becomes 0.
		if (nextIndex == adapter.getCount()) {
			nextIndex = 0;
		}
		// The bar returned by rowProgressBar becomes the one onPrepared and updateProgress draw
		// on.
		currentProgressBar = rowProgressBar(listView, nextIndex, currentProgressBar);
		playItem(adapter.getItem(nextIndex).getAudioUrl(), nextIndex);
	}

	private void playPrevious() {
		int prevIndex = currentIndex - 1;
		// Clamps at row 0 instead of wrapping and keeps the current progress bar.
		if (prevIndex < 0) {
			prevIndex = 0;
		}
		playItem(adapter.getItem(prevIndex).getAudioUrl(), prevIndex);
	}

	@Override
	public void onCompletion(MediaPlayer paramMediaPlayer) {
		// The base completion handling runs before the next row starts.
		super.onCompletion(paramMediaPlayer);
		playNext();
	}

	@Override
	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		ChyLog.error2("onError " + paramInt1 + " , " + paramInt2);
		loadingDialog.dismiss();
		// The dialog is dismissed here; the return value comes from the base handler.
		return super.onError(paramMediaPlayer, paramInt1, paramInt2);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
		// Zero-percent updates are ignored, and updates are skipped while the fragment is being
		// removed.
		if (paramInt > 0 && !NewsNationalListFragment.this.isRemoving()) {
			bufferPercent = paramInt;
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onInfo(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		ChyLog.error2("onInfo paramInt1 " + paramInt1 + " , paramInt2 "
				+ paramInt2);
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Takes the fourth child (index 3) of the row's RelativeLayout as its ProgressBar, so the
		// row layout must keep that order.
		currentProgressBar = (ProgressBar) ((RelativeLayout) view)
				.getChildAt(3);
		currentProgressBar.setVisibility(View.VISIBLE);
		playItem(adapter.getItem(position).getAudioUrl(), position);
	}

	final void updateProgress() {
		if (currentProgressBar != null && player != null) {
			currentProgressBar.setProgress(player.getCurrentPosition());
			// Scales percent to milliseconds: 25 percent of a 200000 ms track gives 50000, in int
			// arithmetic.
			currentProgressBar.setSecondaryProgress(bufferPercent
					* player.getDuration() / 100);
			// Message 1 is sent again in 100 ms while a bar and a player exist; otherwise any
			// pending one is removed.
			progressHandler.sendEmptyMessageDelayed(1, 100L);
		} else {
			progressHandler.removeMessages(1);
		}
	}

	private Handler progressHandler = new ProgressHandler(this);

	final String buildMusicUrl(String news_id) {
		// Keeps the id from its first dot on: "a.mp3" gives the prefix plus ".mp3"; a null, empty
		// or dotless id gives null.
		if (news_id != null && news_id.length() > 0) {
			int first = news_id.indexOf(".");
			if (first != -1) {
				return "http://music-play-for-android-10"
						+ news_id.substring(first, news_id.length());
			}
		}
		return null;
	}

	private void startPlayTask(String url) {
		// The current player is released before the new task is made.
		releasePlayer();
		if (loadingDialog != null && !isRemoving()) {
			loadingDialog.show();
		}
		playTask = new NationalPlayTask(this, url);
		playTask.execute(url);
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		// The own player is stopped, released and cleared only when it is set.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		NewsItem item = adapter.getItem(position);
		// Builds the feed URL from the item id as guid, a fixed zh-hans language and the item's
		// channel.
		String url = "http://cn.learn-abc.com/rsstuner/feeds.php?guid="
				+ item.getId() + "&language=zh-hans" + "&channel="
				+ item.getChannel();
		Intent intent = new Intent(getActivity(), NewsDetailWebView.class);
		intent.putExtra("pay_url_key", url);
		intent.putExtra("news_titile", item.getTitle());
		startActivity(intent);
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
