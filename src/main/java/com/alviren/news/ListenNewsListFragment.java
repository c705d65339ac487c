/*
 * Lists news items and plays their audio through FragmentBase's shared player. Unlike the English
 * list, it plays through playUrl from the base class rather than a separate task. The view's
 * creation starts a ListenNewsListLoader. Tapping a row takes that row's progress bar, and playAt
 * toggles the current URL or releases the player and plays the new one. Once prepared,
 * ProgressHandler ticks drive updateProgress, and when a track completes play moves to the next
 * row, wrapping to the first.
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

import com.alviren.model.NewsItem;
import com.alviren.utils.ChyLog;
import com.alviren.utils.NetworkUtils;
import com.alviren.utils.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListenNewsListFragment extends FragmentBase implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	View rootView;
	ListView listView;
	ListenNewsAdapter adapter;
	private String cachePath;// 缓存路径
	
	private boolean loaded3;
	// 缓冲百分比
	private int bufferPercent;
	// 加载进度框
	private ProgressDialog loadingDialog;
	// 临时缓存文件名
	private String tempFileName = "temp.xml";

	// 异步加载TASK
	private AsyncTask<Void, Void, List<NewsItem>> loadTask;
	
	/**
	 * -1 means nothing has played yet; playNext then starts from row 0.
	 */
	int playingIndex = -1;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		rootView = view;

		// Cache path under the app's cache directory.
		cachePath = getActivity().getCacheDir() + File.separator + "temp";
		loadingDialog = new ProgressDialog(getActivity(), 0);
		loadingDialog.setMessage("加载中...");

		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setOnScrollListener(this);
		List<NewsItem> list = new ArrayList<NewsItem>();
		// The adapter starts empty and gets this fragment so rows can read the playing state.
		adapter = new ListenNewsAdapter(this,
				this.getActivity(), 0, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadItems();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listfragment_layout, container,
				false);
		return view;
	}
	
	private void loadItems() {
	    // A task runs once, and each new view loads its list again.
	    loadTask = new ListenNewsListLoader(this);
	    loadTask.execute();
	}

	/**
	 * Gives one hint text when the network is reported available and another when it is not.
	 */
	final String getNetworkHint() {
		if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
			return "休息一会再试试！";
		}
		return "亲，网路不给力哇！";
	}

	private void postDialogUpdate() {
		// getActivity() must be non-null, so call this only while attached.
		this.getActivity()
				.runOnUiThread(new ListenNewsShowProgressTask(this));
	}

	final void refreshListOnUi() {
		this.getActivity()
				.runOnUiThread(new ListenNewsHideProgressTask(this));
	}

	/**
	 * With a live player on the same URL (ignoring case), this toggles pause; otherwise it starts
	 * the new URL. currentUrl and playingIndex are set in both cases, and notifyDataSetChanged
	 * redraws the rows.
	 */
	private void playAt(String url, int index) {
		if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
			UiHelper.showToast(this.getActivity(), "亲，好像没有网络哇！");
			return;
		}
		
		if (player != null) {
			if (url.equalsIgnoreCase(currentUrl)) {
				togglePlayback();
			} else {
				startPlayback(url);
			}
		} else {
			startPlayback(url);
		}

		currentUrl = url;
		playingIndex = index;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPrepared(MediaPlayer paramMediaPlayer) {
		super.onPrepared(paramMediaPlayer);
		// super.onPrepared starts playback; the bar's max in ms lets
		// setProgress(getCurrentPosition()) fill it in proportion, and the first tick comes after
		// 1 s.
		currentProgressBar.setMax(player.getDuration());
		progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
	}

	private void playNext() {
		int index = playingIndex + 1;

		// Wraps past the end, e.g. with 3 rows and row 2 playing, index 3 equals the count and
		// becomes 0.
		if (index == adapter.getCount()) {
			index = 0;
		}
		currentProgressBar = rowProgressBar(listView, index, currentProgressBar);
		playAt(adapter.getItem(index).getAudioUrl(), index);
	}

	@Override
	public void onCompletion(final MediaPlayer paramMediaPlayer) {
		player = paramMediaPlayer;
		player.stop();
		// Advances after stopping, so tracks play one after another down the list.
		playNext();
	}

	@Override
	public boolean onError(final MediaPlayer paramMediaPlayer,
			final int paramInt1, final int paramInt2) {
		
		ChyLog.error2("onError " + paramInt1 + " , " + paramInt2);
		// Releases the shared player and hides the loading dialog, since no prepare or buffering
		// callback will follow for this player.
		releasePlayer();
		loadingDialog.dismiss();
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
		// The first positive percent hides the loading dialog; the percent is kept for the
		// secondary progress.
		if (paramInt > 0 && !isRemoving()) {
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
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	ProgressBar currentProgressBar;

	@Override
	public void onItemClick(AdapterView<?> adpterView, View view, int pos,
			long id) {
		// Child 3 of the row's RelativeLayout is its progress bar; it is shown before playback.
		currentProgressBar = (ProgressBar) ((RelativeLayout) view)
				.getChildAt(3);
		currentProgressBar.setVisibility(View.VISIBLE);
		playAt(adapter.getItem(pos).getAudioUrl(), pos);
	}

	/**
	 * Ticks every 100 ms while a bar and a player exist. Otherwise it removes pending ticks, which
	 * stops the loop.
	 */
	final void updateProgress() {
		if (currentProgressBar != null && player != null) {
			currentProgressBar.setProgress(player.getCurrentPosition());
			// Buffered percent turned into ms, e.g. 50 × 120000 / 100 = 60000.
			currentProgressBar.setSecondaryProgress(bufferPercent
					* player.getDuration() / 100);
			progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 100);
		} else {
			progressHandler.removeMessages(MSG_PROGRESS);
		}
	}

	private void startPlayback(String playUrl) {
		// Releasing first means playUrl builds a new MediaPlayer for this URL.
		releasePlayer();
		// 显示正在加载的进度条
		if (loadingDialog != null && !isRemoving()) {
			loadingDialog.show();
		}
		onPlayUrlSet(playUrl);
	}

	private Handler progressHandler = new ProgressHandler(this);

	@Override
	protected void onPlayUrlSet(String url) {
		playUrl(url, 0);
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> listView, View view,
	        int position, long item) {
		NewsItem data = adapter.getItem(position);
		String urlStr = "http://cn.learn-abc.com/rsstuner/feeds.php?guid=" + data.getId() + 
				"&language=zh-hans&channel=" + data.getChannel();
		
		Intent intent = new Intent(this.getActivity(), NewsDetailWebView.class);
		intent.putExtra("pay_url_key", urlStr);
		intent.putExtra("news_titile", data.getTitle()); 
		startActivity(intent);
		
		// Returns false, so the long press is not consumed, unlike in EnglishListFragment.
		return false;
	}
}
