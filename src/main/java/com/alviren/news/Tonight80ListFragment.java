/*
 * Fragment that lists NewsItem entries and plays their audio through the MediaPlayer held in
 * FragmentBase. A tap calls playItem, which either toggles the current track or releases the
 * player and opens a new one behind a loading dialog. A positive buffering update or an error
 * dismisses that dialog. onPrepared sizes the row's progress bar and starts the progress loop, and
 * completion moves to the next row, wrapping to the first. A long press opens NewsDetailWebView
 * for the item, and playingIndex, currentUrl and currentProgressBar are the shared state the
 * playback callbacks and the progress loop work from.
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

public class Tonight80ListFragment extends FragmentBase 
						implements MediaPlayer.OnPreparedListener,
                                                                    AdapterView.OnItemClickListener, 
                                                                    MediaPlayer.OnCompletionListener, 
                                                                    MediaPlayer.OnErrorListener,
                                                                    MediaPlayer.OnInfoListener, 
                                                                    MediaPlayer.OnBufferingUpdateListener,
                                                                    AbsListView.OnScrollListener,
                                                                    AdapterView.OnItemLongClickListener{

    private String tempFileName = "temp.xml";
    ListView listView;
    private AsyncTask<Void, Void, List<NewsItem>> loadTask;
    private boolean listLoaded;
    /**
     * Latest buffering percentage (0 to 100) from onBufferingUpdate; updateProgress turns it into
     * the bar's secondary progress.
     */
    private int bufferPercent;
    private ProgressDialog progressDialog;
    View rootView;
    AsyncTask<String, Void, Integer> playTask;
    private String cacheDir;
    Tonight80Adapter adapter;
    /**
     * Row last sent to playItem; -1 means none yet, so a playNext from this state computes -1 + 1
     * = 0 and starts at the first row.
     */
    int playingIndex = -1;
    /**
     * Progress bar of the row being played; the progress loop stops when this is null.
     */
    ProgressBar currentProgressBar;
    /**
     * Drives the progress loop: code 1 is posted first by onPrepared and reposted by
     * updateProgress.
     */
    private Handler progressHandler = new ProgressHandler(this);
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	rootView = view;
    	
    	cacheDir = getActivity().getCacheDir() + File.separator + "temp";

    	progressDialog = new ProgressDialog(getActivity(), 0);
    	progressDialog.setMessage("加载中...");
    	progressDialog.setOnCancelListener(new Tonight80CancelListener(this));
    	
    	listView = (ListView) view.findViewById(R.id.list_view);
    	listView.setOnScrollListener(this);
    	
    	List<NewsItem> items = new ArrayList<NewsItem>();
    	// The adapter starts on an empty list and is attached before loadList runs.
    	adapter = new Tonight80Adapter(this, getActivity(), 0, items);
    	listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // Loading starts only once the list, adapter and listeners are in place, so whatever the
        // loader touches already exists.
        loadList();
    	
    	super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; passing the parent still lets the layout's own layout params apply.
        return paramLayoutInflater.inflate(R.layout.fragment_morning, paramViewGroup , false);
    }
    
    private void loadList() {
        // An AsyncTask may only be executed once, and a second call throws IllegalStateException,
        // so each new view loads its list with a new task.
        loadTask = new Tonight80ListLoader(this);
        loadTask.execute();
    }

    /**
     * Picks the text shown when loading fails: one message when a network is available, another
     * when it is not.
     */
    final String getNetworkHint() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            return "休息一会再试试！";
        } else {
            return "亲，网路不给力哇！";
        }
    }

    private void refreshUi() {
        getActivity().runOnUiThread(new Tonight80ShowProgress(this));
    }
    
    /**
     * Posts a Tonight80HideProgress runnable to the UI thread, so callers on a background thread
     * may use it.
     */
    final void showLoadingDialog() {
        getActivity().runOnUiThread(new Tonight80HideProgress(this));
    }
    
    private void playItem(String url, int index){
    	// Without a network only a toast appears; playingIndex, currentUrl and the list stay as
    	// they were.
    	if(!NetworkUtils.isNetworkAvailable(getActivity())){
    		UiHelper.showToast(getActivity(), "亲，好像没有网络哇！");
    	} else {
        	// With no player yet there is nothing to toggle, so playback always starts fresh.
        	if(player != null){
        		// Clicking the item that is already loaded toggles it instead of restarting
        		if(url.equalsIgnoreCase(currentUrl)){
        			togglePlayback();
        		} else{
        			startPlayback(url);
        		}
        	} else {
        		startPlayback(url);
        	}
        	
        	// Set after playback is requested in both the toggle and the start branch;
        	// notifyDataSetChanged then redraws the rows against the new index and url.
        	playingIndex = index;
        	currentUrl = url;
        	adapter.notifyDataSetChanged();
    	}
    }
    
    @Override
    public void onPrepared(MediaPlayer paramMediaPlayer) {
    	super.onPrepared(paramMediaPlayer);
    	
    	// Progress is kept in milliseconds: the maximum is the track duration, matching the
    	// getCurrentPosition values that updateProgress writes. currentProgressBar must already be
    	// set by a click or by playNext.
    	currentProgressBar.setMax(player.getDuration());
    	// The first progress update is posted one second after preparation.
    	progressHandler.sendEmptyMessageDelayed(1, 1000);
    }
    
    private void playNext(){
    	// Wraps past the end: with 5 rows and playingIndex 4, index becomes 5, equals the count,
    	// and is reset to 0.
    	int index = playingIndex + 1;
    	
    	if(index == adapter.getCount()){
    		index = 0;
    	} 

    	// rowProgressBar gets the list, the new index and the current bar, and its result becomes
    	// the bar that onPrepared and updateProgress will use.
    	currentProgressBar = rowProgressBar(listView, index, currentProgressBar);
    	playItem(adapter.getItem(index).getAudioUrl(), index);
    }
    
    private void playPrevious(){
    	int index = playingIndex - 1;
    	
    	if(index < 0){
    		index = 0;
    	} 

    	playItem(adapter.getItem(index).getAudioUrl(), index);
    }
    
    @Override
    public void onCompletion(MediaPlayer paramMediaPlayer) {
    	// The completed player becomes the field and is stopped before the next row is started.
    	player = paramMediaPlayer;
    	player.stop();
    	
    	playNext();
    }

    @Override
    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
                           int paramInt2) {
        ChyLog.error2("onError " + paramInt1 + " , " + paramInt2);

        // The player is released and the loading dialog dismissed, so a failed track does not
        // leave the dialog on screen.
        releasePlayer();
        
        progressDialog.dismiss();

        // false reports the error to MediaPlayer as not handled.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer paramMediaPlayer,
            int paramInt) {
        // Only a positive percentage counts, and only while the fragment is not being removed; the
        // first such update closes the dialog opened by startPlayback.
        if ( (paramInt > 0) && !isRemoving() ){
            bufferPercent = paramInt;
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer paramMediaPlayer, int paramInt1,
                          int paramInt2) {
        ChyLog.error2("onInfo paramInt1 " + paramInt1 + " , paramInt2 " + paramInt2);
        // Info events are only logged; false leaves them unhandled.
        return false;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		RelativeLayout parentView = (RelativeLayout) view;
		
    	// The row's fourth child is taken as its progress bar, so the row must be a RelativeLayout
    	// with a ProgressBar at child index 3, or the casts throw.
    	currentProgressBar = (ProgressBar) parentView.getChildAt(3);
    	currentProgressBar.setVisibility(View.VISIBLE);
		// Without a network, playItem only shows a toast, even though the bar above has already
		// been made visible.
		playItem(adapter.getItem(index).getAudioUrl(), index);
	}
	
	final void updateProgress(){
		// The loop continues only while both a row bar and a player exist; otherwise pending
		// code-1 messages are removed so the loop ends.
		if((currentProgressBar != null) && (player != null)){
    		currentProgressBar.setProgress(player.getCurrentPosition());
    		// Converts the buffered share into milliseconds: 40 percent of a 200000 ms track gives
    		// 40 * 200000 / 100 = 80000.
    		currentProgressBar.setSecondaryProgress(bufferPercent * player.getDuration() / 100);
    		// Reposts itself every 100 ms while the loop continues.
    		progressHandler.sendEmptyMessageDelayed(1, 100);
    	} else {
    		progressHandler.removeMessages(1);
    	}
	}
	
	// Keeps everything from the first dot on and puts a fixed prefix in front of it
	private String buildPlayUrl(String path){
		
		if((path != null) && (path.length() > 0)){
			int index = path.indexOf(".");
			if(index != -1){
				return "http://music-play-for-android-10" + path.substring(index, path.length());
			}
		}		
		
		return null;
	}
	
	private void startPlayback(String url){
		// The previous player is released before the new address is opened.
		releasePlayer();
    	// The dialog is skipped while the fragment is being removed.
    	if( (progressDialog != null) && !isRemoving()){
    		progressDialog.show();
    	}
    	playUrl(url, 0);
	}

    @Override
    public void onDestroy() {
    	releasePlayer();
    	
        super.onDestroy();
    }

	/**
	 * Required by OnScrollListener; scroll state changes are not acted on.
	 */
	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		
	}

	/**
	 * Required by OnScrollListener; scroll positions are ignored.
	 */
	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
    	
		// Builds a feed address from the item's id and channel with a fixed language parameter,
		// then opens it in NewsDetailWebView and passes the item title as a second extra.
		NewsItem item = adapter.getItem(paramInt);
		String payUrl = "http://feeds.example/rsstuner/feeds.php?guid=" + item.getId() + "&language=zh-hans" + "&channel=" + item.getChannel();
    	Intent intent = new Intent(getActivity(), NewsDetailWebView.class);
    	intent.putExtra("pay_url_key", payUrl);
    	intent.putExtra("news_titile", item.getTitle());
    	startActivity(intent);
		
		// Returning true consumes the long press, so onItemClick is not also called for it.
		return true;
	}
}
