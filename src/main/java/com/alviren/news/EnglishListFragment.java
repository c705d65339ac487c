/*
 * Shows news items in a list and plays each item's audio through the single static MediaPlayer
 * held by FragmentBase. The view's creation starts an EnglishListLoader to fill the list. Tapping
 * a row takes that row's progress bar, and playAt then either toggles the URL already playing or
 * releases the old player and starts an EnglishPlayTask. Once the player is prepared, the bar is
 * sized to the track and ProgressHandler ticks keep calling updateProgress. When a track ends,
 * play moves to the next row and wraps to the first, and a long press opens the item's detail
 * page.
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

public class EnglishListFragment extends FragmentBase implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	View rootView;
	ListView listView;
	EnglishAdapter adapter;
	private String cachePath;// 缓存路径
	
	private boolean loaded2;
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

		cachePath = getActivity().getCacheDir() + File.separator + "temp";
		loadingDialog = new ProgressDialog(getActivity(), 0);
		loadingDialog.setMessage("加载中...");

		loadingDialog
				.setOnCancelListener(new EnglishCancelListener(this));
	
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setOnScrollListener(this);
		List<NewsItem> list = new ArrayList<NewsItem>();
		// The adapter starts with an empty list and gets this fragment so rows can read the
		// playing state.
		adapter = new EnglishAdapter(this,
				this.getActivity(), 0, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Loading starts only after the list and its listeners are in place.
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
	    loadTask = new EnglishListLoader(this);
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

	/**
	 * getActivity() must be non-null, so call this only while the fragment is attached.
	 */
	private void postDialogUpdate() {
		this.getActivity()
				.runOnUiThread(new EnglishShowProgress(this));
	}

	final void refreshListOnUi() {
		this.getActivity()
				.runOnUiThread(new EnglishHideProgress(this));
	}

	/**
	 * The network check comes first. A live player on the same URL (compared ignoring case) is
	 * toggled between pause and play; any other URL starts a new task. Index and URL are recorded
	 * in both cases, before the new track is ready, and the adapter is told so rows redraw.
	 */
	private void playAt(String url, int index) {
		if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
			UiHelper.showToast(this.getActivity(), "亲，好像没有网络哇！");
			return;
		}
		
		if (player != null) {
			// url must not be null here, since it is the receiver of the comparison.
			if (url.equalsIgnoreCase(currentUrl)) {
				togglePlayback();
			} else {
				startPlayTask(url);
			}
		} else {
			startPlayTask(url);
		}

		playingIndex = index;
		currentUrl = url;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPrepared(MediaPlayer paramMediaPlayer) {
		super.onPrepared(paramMediaPlayer);
		currentProgressBar.setMax(player.getDuration());
		progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
	}

	private void playNext() {
		// Wraps past the end, e.g. with 5 rows and row 4 playing, index 5 equals the count and
		// becomes 0.
		int index = playingIndex + 1;

		if (index == adapter.getCount()) {
			index = 0;
		}
		// Uses the new row's bar if it is on screen, otherwise keeps the current bar.
		currentProgressBar = rowProgressBar(listView, index, currentProgressBar);
		playAt(adapter.getItem(index).getAudioUrl(), index);
	}

	private void playPrevious() {
		int index = playingIndex - 1;

		// Clamps at row 0; with a live player on row 0 this gives the same URL, so playAt toggles
		// pause.
		if (index < 0) {
			index = 0;
		}
		playAt(adapter.getItem(index).getAudioUrl(), index);
	}

	@Override
	public void onCompletion(final MediaPlayer paramMediaPlayer) {
		player = paramMediaPlayer;
		player.stop();
		// Unlike the base class, which only stops, completion here advances to the next row.
		playNext();
	}

	@Override
	public boolean onError(final MediaPlayer paramMediaPlayer,
			final int paramInt1, final int paramInt2) {
		
		ChyLog.error2("onError " + paramInt1 + " , " + paramInt2);
		// Drops the player and hides the loading dialog, since no prepare or buffering callback
		// will follow for this player.
		releasePlayer();
		loadingDialog.dismiss();
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
		// The first positive percent means data has arrived, so the loading dialog is hidden. The
		// value is kept for the secondary progress, and the isRemoving check keeps the dialog
		// untouched during removal.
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
		// Child 3 of the row's RelativeLayout is its progress bar; it is shown before playback
		// begins.
		currentProgressBar = (ProgressBar) ((RelativeLayout) view)
				.getChildAt(3);
		currentProgressBar.setVisibility(View.VISIBLE);
		playAt(adapter.getItem(pos).getAudioUrl(), pos);
	}

	/**
	 * Reschedules itself every 100 ms while both a bar and a player exist. Otherwise it removes
	 * pending ticks, which ends the loop.
	 */
	final void updateProgress() {
		if (currentProgressBar != null && player != null) {
			currentProgressBar.setProgress(player.getCurrentPosition());
			// Converts the buffered percent to ms, e.g. 40 × 180000 / 100 = 72000. The int product
			// stays in range while the duration is under about 21 million ms.
			currentProgressBar.setSecondaryProgress(bufferPercent
					* player.getDuration() / 100);
			progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 100);
		} else {
			progressHandler.removeMessages(MSG_PROGRESS);
		}
	}

	final String buildPlayUrl(String urlPart) {
		String url = null;
		
		if (null != urlPart && urlPart.length() > 0) {
			int index = urlPart.indexOf("."); 
			if (-1 == index) {
				return null;
			}
			
			String tail = urlPart.substring(index, urlPart.length());
			url = "http://media-files-10" + tail;
		}
		
		return url;
	}

	private void startPlayTask(String playUrl) {
		// Releasing first leaves the static player null while the task runs, so playAt starts a
		// new task rather than toggling.
		releasePlayer();
		// 显示正在加载的进度条
		if (loadingDialog != null && !isRemoving()) {
			loadingDialog.show();
		}
		// A new task object every time, since each AsyncTask can execute only once.
		playTask = new EnglishPlayTask(this, playUrl);
		playTask.execute(playUrl);
	}

	AsyncTask<String, Void, Integer> playTask;

	private Handler progressHandler = new ProgressHandler(this);

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> listView, View view,
	        int position, long item) {
		// Builds the detail URL from the item's id and channel and passes the title along.
		// Returning true consumes the long press.
		NewsItem data = adapter.getItem(position);
		String urlStr = "http://cn.learn-abc.com/rsstuner/feeds.php?guid=" + data.getId() + 
				"&language=zh-hans&channel=" + data.getChannel();
		
		Intent intent = new Intent(this.getActivity(), NewsDetailWebView.class);
		intent.putExtra("pay_url_key", urlStr);
		intent.putExtra("news_titile", data.getTitle()); 
		startActivity(intent);
		
		return true;
	}
}
