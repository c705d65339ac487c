/*
 * Shows a list of news items whose audio plays in place, and opens a detail page on a long press.
 * onViewCreated connects the list to a MorningNewsAdapter and starts a MorningNewsLoadTask.
 * Tapping a row reveals that row's progress bar and hands the item's audio URL to the player
 * inherited from FragmentBase. Once that player is prepared, ProgressHandler drives
 * updateProgress, which redraws the bar every 100 ms for as long as both a bar and a player exist.
 * When a track completes, playback moves to the next row and wraps around to the first.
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

public class MorningNewsListFragment extends FragmentBase implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    ListView newsList;
    MorningNewsAdapter adapter;
    View rootView;
    private ProgressDialog loadingDialog;
    private String cacheFileName = "temp.xml";
    private String cacheDir;
    /**
     * Last buffered percentage reported by onBufferingUpdate, from 0 to 100; updateProgress scales
     * the secondary progress with it.
     */
    private int bufferPercent;
    /**
     * Progress bar of the row now playing; onItemClick and playNext set it, and onPrepared and
     * updateProgress read it.
     */
    ProgressBar progressBar;
    AsyncTask<String, Void, Integer> playTask;
    private MediaPlayer mediaPlayer;
    private boolean initialized;

    AsyncTask<Void, Void, List<NewsItem>> loadTask;

    /**
     * Message 1 on this handler is the progress tick, and onPrepared posts the first one.
     */
    private Handler progressHandler = new ProgressHandler(this);

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        this.rootView = rootView;
        cacheDir = getActivity().getCacheDir() + File.separator + "temp";

        // Shown while a stream starts; onBufferingUpdate and onError dismiss it, and
        // MorningNewsCancelListener handles a cancel by the user.
        loadingDialog = new ProgressDialog(getActivity(), 0);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setOnCancelListener(new MorningNewsCancelListener(this));

        newsList = (ListView) rootView.findViewById(R.id.lstNews);
        newsList.setOnScrollListener(this);

        // The adapter starts with an empty list, and the load started by loadNews runs in the
        // background.
        List<NewsItem> list = new ArrayList<NewsItem>();
        adapter = new MorningNewsAdapter(this, getActivity(), 0, list);
        newsList.setAdapter(adapter);
        newsList.setOnItemClickListener(this);
        newsList.setOnItemLongClickListener(this);
        loadNews();
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_main, container,
                false);
        return rootView;
    }

    private void loadNews() {
        // A task runs once, and each new view loads its list again.
        loadTask = new MorningNewsLoadTask(this);
        loadTask.execute();
    }

    final String getErrorMessage() {
        // The text depends only on connectivity: one message while the network is up and another
        // while it is down.
        return NetworkUtils.isNetworkAvailable(getActivity()) ? "休息一会再试试！" : "亲，网路不给力哇！";
    }

    private void dismissProgressOnUi() {
        getActivity().runOnUiThread(new MorningNewsShowProgressTask(this));
    }

    final void refreshListOnUi() {
        // Posts the runnable to the main thread, so a caller on any thread may use this.
        getActivity().runOnUiThread(new MorningNewsHideProgressTask(this));
    }

    private void playItem(String path, int position) {
        // With no network, a toast appears and currentIndex stays unchanged.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiHelper.showToast(getActivity(), "亲，好像没有网络哇！");
            return;
        }

        // The inherited playUrl starts the stream. Afterwards the index and URL are recorded, and
        // notifyDataSetChanged makes the list redraw its rows.
        playUrl(path, position);

        currentIndex = position;
        currentUrl = path;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        // Assumes progressBar was already set by onItemClick or playNext. Its maximum becomes the
        // track length in milliseconds, so getCurrentPosition maps directly onto it. The first
        // tick comes one second later.
        progressBar.setMax(player.getDuration());
        progressHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void playNext() {
        int position = currentIndex + 1;
        // Wraps past the end: with 5 items and currentIndex 4, position becomes 5, which equals
        // the count, so it is reset to 0.
        if (position == adapter.getCount()) {
            position = 0;
        }
        // Moves the progress field to the target row's bar before playback starts, so later ticks
        // update the right row.
        progressBar = rowProgressBar(newsList, position, progressBar);
        playItem(adapter.getItem(position).getAudioUrl(), position);
    }

    private void playPrevious() {
        int position = currentIndex - 1;
        if (position < 0) {
            position = 0;
        }
        playItem(adapter.getItem(position).getAudioUrl(), position);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        // After the inherited completion handling, playback continues with the following item.
        playNext();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ChyLog.error2("onError " + what + " , " + extra);
        // The stream will not start, so the loading dialog is closed here; the return value is
        // left to FragmentBase.
        loadingDialog.dismiss();
        return super.onError(mp, what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Any positive percentage means data has arrived, so the dialog can close. The isRemoving
        // check keeps the dialog untouched while the fragment is being removed.
        if (percent > 0 && !isRemoving()) {
            bufferPercent = percent;
            loadingDialog.dismiss();
        }

    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        ChyLog.error2("onInfo paramInt1 " + what + " , paramInt2 " + extra);
        // Returning false reports the info event as not handled.
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RelativeLayout rowLayout = (RelativeLayout) view;
        // The row layout must hold its ProgressBar as child 3; any other view there makes the cast
        // fail.
        progressBar = (ProgressBar) rowLayout.getChildAt(3);
        progressBar.setVisibility(View.VISIBLE);
        playItem(adapter.getItem(position).getAudioUrl(), position);
    }

    final void updateProgress() {
        if (progressBar != null && player != null) {
            progressBar.setProgress(player.getCurrentPosition());
            // Buffered amount in track milliseconds: 40 percent of a 200000 ms track gives 40 *
            // 200000 / 100 = 80000. Multiplying before dividing keeps the integer result exact.
            progressBar.setSecondaryProgress(bufferPercent * player.getDuration() / 100);
            // Reschedules itself every 100 ms. Once the bar or the player is null, pending ticks
            // are removed and the loop stops.
            progressHandler.sendEmptyMessageDelayed(1, 100);

        } else {
            progressHandler.removeMessages(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    final String toPlayUrl(String path) {
        // Keeps everything from the first dot of the path onward and puts the fixed prefix before
        // it, so "a.b.mp3" contributes ".b.mp3". A null path, an empty path or a path without a
        // dot gives null.
        if (path != null && path.length() > 0) {
            int index = path.indexOf(".");
            if (index != -1) {
                return "http://music-play-for-android-10" + path.substring(index, path.length());
            }
        }
        return null;
    }

    private void startPlayback(String path) {
        releasePlayer();
        if (loadingDialog != null && !isRemoving()) {
            loadingDialog.show();
        }

        playTask = new MorningNewsPlayTask(this, path);
        playTask.execute(path);

    }

    @Override
    public void onDestroy() {
        // Frees the inherited player first; the local mediaPlayer field is then stopped and
        // released separately.
        releasePlayer();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem item = adapter.getItem(position);
        // The detail address is assembled from the item's id and channel.
        String url = "http://cn.learn-abc.com/rsstuner/feeds.php?guid=" + item.getId() + "&language=zh-hans&channel=" + item.getChannel();
        Intent intent = new Intent(getActivity(), NewsDetailWebView.class);
        intent.putExtra(NewsDetailWebView.EXTRA_URL, url);
        intent.putExtra(NewsDetailWebView.EXTRA_TITLE, item.getTitle());
        startActivity(intent);
        // Returning true consumes the long press.
        return true;
    }
}
