/*
 * Shows a list of news items, plays an item's audio when it is tapped and opens its web page on a
 * long press. onViewCreated wires the list and starts a background load. parseNewsList reads the
 * XML list either from a file under the app cache directory or from the server, checks the list's
 * date against a version string fetched from the server, and writes any list read from the server
 * back through saveCache. A tap goes through playItem, which either toggles the live player or
 * starts a play task; the MediaPlayer callbacks then hide the loading dialog, size the row's
 * progress bar and move to the next row when a track ends. playingIndex, currentProgressBar,
 * bufferPercent and the shared FragmentBase.currentUrl carry state between these steps.
 */
package com.alviren.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

import com.alviren.model.XmlNewsItem;
import com.alviren.utils.AppUtils;
import com.alviren.utils.ChyLog;
import com.alviren.utils.NetworkUtils;
import com.alviren.utils.NewsXmlHandler;
import com.alviren.utils.StrUtils;
import com.alviren.utils.UiHelper;

public class NewsListFragment extends FragmentBase implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Name of the cache file inside cacheDir; parseNewsList reads it and saveCache writes it.
	 */
	private String cacheFileName = "temp.xml";

	private static String XML_URL = "http://newsradio.example/manager/resource/xml/news.xml";

	private static String VERSION_URL = "http://www.newsradio.example/manager/xmlVersion";

	/**
	 * Shown by startPlayTask while a track loads; dismissed by the first positive buffering update
	 * or by onError.
	 */
	private ProgressDialog loadingDialog;

	private KeyEvent lastKeyEvent;

	private long lastTouchTime;

	AsyncTask<String, Void, Integer> playTask;

	View rootView;

	ListView listView;

	FragmentNewsAdapter adapter;

	/**
	 * An AsyncTask can execute only once, so loadNews makes a new one for each view.
	 */
	private AsyncTask<Void, Void, List<XmlNewsItem>> loadTask;

	ProgressBar currentProgressBar;

	/**
	 * Last buffering percentage from onBufferingUpdate, 0 to 100, used for the secondary progress.
	 */
	private int bufferPercent;

	/**
	 * Set in onViewCreated to the app cache directory plus "temp", so parseNewsList and saveCache
	 * depend on onViewCreated having run first.
	 */
	private String cacheDir;

	/**
	 * True while the list being parsed came from the cache file; only a false value leads
	 * parseNewsList to write the cache.
	 */
	private boolean fromCache;

	private int retryCount;

	/**
	 * Row of the item last passed to playItem; -1 before any play, so playNext then starts at row
	 * 0.
	 */
	int playingIndex = -1;

	@Override
	public void onViewCreated(View parent, Bundle savedInstanceState) {
		rootView = parent;
		// Computed before loadNews, so the cache path is known before the background load starts.
		cacheDir = getActivity().getCacheDir() + File.separator + "temp";
		loadingDialog = new ProgressDialog(getActivity(), 0);
		loadingDialog.setMessage("加载中...");
		loadingDialog
				.setOnCancelListener(new NewsFragmentCancelListener(this));

		// Set up our ListView
		listView = (ListView) parent.findViewById(R.id.the_list);
		listView.setOnScrollListener(this);
		List<XmlNewsItem> itemList = new ArrayList<XmlNewsItem>();
		adapter = new FragmentNewsAdapter(this, getActivity(), 0, itemList);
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
		loadTask = new NewsFragmentLoadTask(this);
		loadTask.execute();
	}

	/**
	 * Returns the retry-later hint when a network is available and the no-network hint otherwise.
	 */
	final String getNetworkHint() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			return "休息一会再试试！";
		} else {
			return "亲，网路不给力哇！";
		}
	}

	private void refreshOnUiThread() {
		// Runs the runnable on the UI thread, so its view changes happen there whatever thread
		// calls this.
		getActivity().runOnUiThread(new ShowFragmentLoadingRunnable(this));
	}

	final void notifyLoadFailed() {
		getActivity().runOnUiThread(new HideFragmentLoadingRunnable(this));
	}

	/**
	 * Reads the news list from the cache file, or from the server when there
	 * is no cache or the server reports a different version.
	 */
	public List<XmlNewsItem> parseNewsList() {
		// The server version is fetched first, even when the cache will be read, because
		// isCacheStale needs it after parsing; an empty result leaves a cache with a date counted
		// as fresh.
		String remoteVersion = AppUtils.fetchText(getActivity(), VERSION_URL);
		InputStream inputStream = null;
		InputSource source = null;
		File cacheFile = new File(cacheDir, cacheFileName);
		// An empty cache file counts as missing, so the server is read instead.
		if (cacheFile.exists() && cacheFile.length() > 0) {
			try {
				fromCache = true;
				inputStream = new FileInputStream(cacheFile);
				source = new InputSource(inputStream);
				ChyLog.error2("use cache data!");
			} catch (FileNotFoundException e) {
				// If the file cannot be opened after the check, the server is read instead.
				e.printStackTrace();
				fromCache = false;
				source = new InputSource(XML_URL);
			}
		} else {
			fromCache = false;
			source = new InputSource(XML_URL);
		}

		SAXParserFactory factory = SAXParserFactory.newInstance();
		// NewsXmlHandler matches element names by localName, which only a namespace-aware parser fills.
		factory.setNamespaceAware(true);

		try {
			SAXParser parser = factory.newSAXParser();
			NewsXmlHandler handler = new NewsXmlHandler();

			parser.parse(source, handler);
			// handler.date is the date element of whichever source was parsed. Example: remote
			// "v7\r\n" and cached date "V7" match after the CR LF is removed and case is ignored,
			// so the cache stands; remote "v8" makes a second parse from XML_URL with the same
			// handler.
			if (isCacheStale(remoteVersion, handler.date)) {
				parser.parse(new InputSource(XML_URL), handler);
				fromCache = false;
			}

			// Only a list that was read from the server is written, with its date as the cache
			// version.
			if (!fromCache) {
				// here we need save cache
				saveCache(handler.getNewsList(), handler.date);
			}
			return handler.getNewsList();
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse, network or I/O failure returns null rather than a list, so callers must
			// check for null.
			return null;
		}
	}

	private void playItem(String url, int position) {
		final boolean networkAvailable = NetworkUtils
				.isNetworkAvailable(getActivity());
		// Without a network only a toast appears; playingIndex, currentUrl and the adapter keep
		// their old state.
		if (!networkAvailable) {
			UiHelper.showToast(getActivity(), "亲，好像没有网络哇！");
			return;
		}
		if (player != null) {
			// The same URL (ignoring case) on a live player goes to togglePlayback instead of
			// reloading; any other URL, or no player, starts a new play task.
			if (url.equalsIgnoreCase(FragmentBase.currentUrl)) {
				togglePlayback();
			} else {
				startPlayTask(url);
			}
		} else {
			startPlayTask(url);
		}
		// Both values are recorded after playback is started, then notifyDataSetChanged redraws
		// the rows.
		playingIndex = position;
		FragmentBase.currentUrl = url;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		super.onPrepared(arg0);
		// The bar range is the track length in milliseconds, the same unit getCurrentPosition uses
		// in updateProgress; the first progress message is sent one second later.
		currentProgressBar.setMax(player.getDuration());
		progressHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	private void playNext() {
		int nextIndex = playingIndex + 1;
		// Wraps after the last row: with 5 rows, playingIndex 4 gives 5, which becomes 0.
		if (nextIndex == adapter.getCount()) {
			nextIndex = 0;
		}
		// The bar returned by rowProgressBar becomes currentProgressBar, the one onPrepared and
		// updateProgress draw on.
		currentProgressBar = rowProgressBar(listView, nextIndex, currentProgressBar);
		playItem(adapter.getItem(nextIndex).getPath(), nextIndex);
	}

	private void playPrevious() {
		int prevIndex = playingIndex - 1;
		// Unlike playNext this clamps at row 0 instead of wrapping, and it keeps the current
		// progress bar.
		if (prevIndex < 0) {
			prevIndex = 0;
		}
		playItem(adapter.getItem(prevIndex).getPath(), prevIndex);
	}

	@Override
	public void onCompletion(MediaPlayer paramMediaPlayer) {
		// The finished instance is stored in player and stopped before playNext runs.
		player = paramMediaPlayer;
		player.stop();
		playNext();
	}

	@Override
	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		ChyLog.error2("onError " + paramInt1 + " , " + paramInt2);
		releasePlayer();
		loadingDialog.dismiss();
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
		// Zero-percent updates are ignored, so the dialog stays until data has arrived; updates
		// are skipped while the fragment is being removed.
		if (paramInt > 0 && !NewsListFragment.this.isRemoving()) {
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
		// row layout must keep that child order.
		currentProgressBar = (ProgressBar) ((RelativeLayout) view).getChildAt(3);
		currentProgressBar.setVisibility(View.VISIBLE);
		playItem(adapter.getItem(position).getPath(), position);
	}

	final void updateProgress() {
		if (currentProgressBar != null && player != null) {
			currentProgressBar.setProgress(player.getCurrentPosition());
			// Scales percent to milliseconds: 40 percent of a 300000 ms track gives 120000; the
			// int product stays exact only while percent times duration fits in an int.
			currentProgressBar.setSecondaryProgress(bufferPercent
					* player.getDuration() / 100);
			// Message 1 is sent again in 100 ms while a bar and a player exist; once either is
			// null any pending message 1 is removed.
			progressHandler.sendEmptyMessageDelayed(1, 100L);
		} else {
			progressHandler.removeMessages(1);
		}
	}

	private Handler progressHandler = new ProgressHandler(this);

	final String buildMusicUrl(String news_id) {
		// Keeps the id from its first dot on, dot included: "abc.mp3" gives the fixed prefix plus
		// ".mp3"; a null or empty id, or one with no dot, gives null.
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
		playTask = new FragmentPlayUrlTask(this, url);
		playTask.execute(url);
	}

	public void saveCache(List<XmlNewsItem> newsList, String version) {
		// A null or empty list writes nothing, so an earlier cache file stays as it was.
		if (newsList != null && newsList.size() != 0) {
			File cachePath = new File(cacheDir);
			if (!cachePath.exists()) {
				boolean mkdir = cachePath.mkdirs();
				ChyLog.error2("directory file " + mkdir);
			}
			File cacheFile = new File(cacheDir, cacheFileName);
			// A failed createNewFile is only logged; the FileOutputStream below opens the file for
			// writing anyway.
			if (!cacheFile.exists()) {
				try {
					boolean create = cacheFile.createNewFile();
					ChyLog.error2("create file " + create);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A null namespace writes element names without a namespace.
			String NS = null;
			ChyLog.error2("save cache data!");
			OutputStream os = null;
			try {
				os = new FileOutputStream(cacheFile);
				final XmlSerializer sz = Xml.newSerializer();
				sz.setOutput(os, "UTF-8");
				// Encoding comes from setOutput; true marks the document standalone.
				sz.startDocument(null, Boolean.valueOf(true));
				// Layout: hotfm holds date, which carries the version, then newsList, whose news
				// elements hold id, name, info, path and html in that order.
				sz.startTag(NS, "hotfm");
				sz.startTag(NS, "date");
				sz.text(version);
				sz.endTag(NS, "date");
				sz.startTag(NS, "newsList");
				for (final XmlNewsItem item : newsList) {
					sz.startTag(NS, "news");
					sz.startTag(NS, "id");
					sz.text(item.getId());
					sz.endTag(NS, "id");
					sz.startTag(NS, "name");
					sz.text(item.getName());
					sz.endTag(NS, "name");
					sz.startTag(NS, "info");
					sz.text(item.getInfo());
					sz.endTag(NS, "info");
					sz.startTag(NS, "path");
					sz.text(item.getPath());
					sz.endTag(NS, "path");
					sz.startTag(NS, "html");
					sz.text(item.getHtml());
					sz.endTag(NS, "html");
					sz.endTag(NS, "news");
				}
				sz.endTag(NS, "newsList");
				sz.endTag(NS, "hotfm");
				sz.endDocument();
				os.flush();
			} catch (final Exception e) {
				e.printStackTrace();
				// A half-written file would fail every later parse; without it the server is read.
				cacheFile.delete();
			} finally {
				try {
					// If the stream never opened, os is null and the close throws here, where it
					// is caught and logged.
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		ChyLog.error2("onConfigurationChanged...");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns true when the server copy should be read: both versions present compares them, only
	 * the cache version present keeps the cache, and only the online version or neither counts as
	 * stale.
	 */
	private boolean isCacheStale(String versionOnline, String versionCache) {
		boolean onlineVersionValid = StrUtils.isNotEmpty(versionOnline);
		boolean cacheVersionValid = StrUtils.isNotEmpty(versionCache);
		boolean cacheStale = false;
		if (onlineVersionValid && cacheVersionValid) {
			// The online text loses every CR LF pair and is trimmed; the cached version is
			// compared as stored, ignoring case.
			cacheStale = !versionOnline.replace("\r\n", "").trim()
					.equalsIgnoreCase(versionCache);
		} else if (!onlineVersionValid && cacheVersionValid) {
			cacheStale = false;
		} else if (onlineVersionValid && !cacheVersionValid) {
			cacheStale = true;
		} else {
			cacheStale = true;
		}

		return cacheStale;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onDestroy() {
		// The player is released before the base class handles destruction.
		releasePlayer();
		super.onDestroy();
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		XmlNewsItem item = adapter.getItem(position);
		Intent intent = new Intent(getActivity(), NewsDetailWebView.class);
		// Passes the item's html value and name under these extra keys; they must match the keys
		// NewsDetailWebView reads.
		intent.putExtra("pay_url_key", item.getHtml());
		intent.putExtra("news_titile", item.getName());
		startActivity(intent);
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}
}
