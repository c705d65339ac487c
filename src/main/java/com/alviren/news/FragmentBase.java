/*
 * Base fragment for the list screens. It holds an ImageFetcher backed by an ImageCache found under
 * a fixed key. It also owns a single MediaPlayer in static fields shared by every subclass, along
 * with the paused flag and the current URL. playUrl toggles pause on the same index and URL;
 * otherwise it resets or creates the player, sets the source, registers listeners and prepares it
 * asynchronously. Playback begins in the prepared callback. releasePlayer runs from onDestroyView
 * and onError, so any fragment losing its view ends playback for all of them.
 */
package com.alviren.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviren.images.ImageCache;
import com.alviren.images.ImageFetcher;
import com.alviren.utils.NetworkUtils;
import com.alviren.utils.UiHelper;

import java.io.IOException;
import java.text.DecimalFormat;

public class FragmentBase extends Fragment implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener {
    protected ImageFetcher imageFetcher;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Done in onCreate, where getActivity() is already available to the lazy getter.
		imageFetcher = getImageFetcher();
	}
	
	/**
	 * Created lazily on first call; the fragment must be attached, because the fetcher is built
	 * from getActivity().
	 */
	protected ImageFetcher getImageFetcher() {
	    if (imageFetcher == null) {
	        imageFetcher = createImageFetcher(this.getActivity());
	    }

	    return imageFetcher;
	}

	/**
	 * Each call builds a new fetcher whose cache is looked up under IMAGE_FETCHER_KEY.
	 */
	public static ImageFetcher createImageFetcher(FragmentActivity context) {
		ImageFetcher fetcher = new ImageFetcher(context);
		fetcher.setImageCache(ImageCache.getCache(context, FragmentBase.IMAGE_FETCHER_KEY));
		
		return fetcher;
	}

	protected static final String IMAGE_FETCHER_KEY = "imageFetcher";
	protected static final int MSG_PROGRESS = 1;
	/**
	 * Up to three fraction digits with no trailing zeros, e.g. 12.34567 becomes "12.346" and 5.0
	 * becomes "5".
	 */
	protected static final DecimalFormat decimalFormat = new DecimalFormat("#########.###");

	protected ProgressDialog progressDialog;
	protected TextView titleText;
	protected ImageView iconView;
	protected ImageView secondIconView;
	
	protected String newsTitle;
	protected String newsUrl;

	/**
	 * volatile so that a write from a worker thread is seen by the UI thread.
	 */
	protected volatile boolean loaded = true;
	/**
	 * Starts at -1, so no real row index matches it at first.
	 */
	protected int currentIndex = -1;

	// MediaPlayer
	protected static MediaPlayer player;
	protected static boolean paused;
	protected static String currentUrl;

	protected View rootView;
	protected LayoutInflater inflater;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	protected void setRootVisibility(int visibility) {	    
	    if (rootView != null) {
	        rootView.setVisibility(visibility);
	    }
	}
	
	public boolean handleTouch(MotionEvent event) {
		return false;
	}

	public boolean isInterceptingBack() {
		return false;
	}

	public void onHidden() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The player is released and the dialog dismissed and cleared, so a later dismissProgress
		// call does nothing.
		releasePlayer();
		dismissProgress();
		progressDialog = null;
	}

	@Override
	public void onLowMemory() {
		// Drops cached images when memory runs low.
		if (imageFetcher != null) {
			imageFetcher.clearCache();
		}
		super.onLowMemory();
	}

	protected void playUrl(String fileUrl, int index) {
		if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
			UiHelper.showToast(this.getActivity(), "亲，好像没有网络哇！");
			return;
		}

		// currentUrl must be non-null here, because it is the receiver of the comparison.
		if (currentIndex == index && currentUrl.equalsIgnoreCase(fileUrl)) {
			if (player.isPlaying()) {
				player.pause();
				paused = true;
			} else {
				player.start();
				paused = false;
			}
		} else {
			// Paused is reset before the null check, so a null URL still clears the flag.
			paused = false;
			if (fileUrl == null) {
				UiHelper.showToast(this.getActivity(), "播放地址为空");
				return;
			}

			if (player == null) {
				player = new MediaPlayer();
			} else {
				// stop and reset return the player to the idle state, where a new data source is
				// accepted.
				player.pause();
				player.stop();
				player.reset();
			}
			try {
				player.setDataSource(fileUrl);
			} catch (IOException e) {
				e.printStackTrace();
				// Without a source the player stays idle, where prepareAsync is refused.
				return;
			}
			// Only the prepared callback goes to a separate listener; the other callbacks go to
			// this fragment, so subclass overrides receive them.
			player.setOnPreparedListener(new PlayerPreparedListener(this));
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setOnBufferingUpdateListener(this);
			player.setOnInfoListener(this);
			// Returns at once; playback begins when preparation finishes.
			player.prepareAsync();
		}
	}

	protected void releasePlayer() {
		// Stop, reset, release and then null, so the next playUrl builds a fresh player.
		if (player != null) {
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
	}

	protected void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * A progress tick from ProgressHandler; each list moves its row's progress bar here.
	 */
	void updateProgress() {}

	/**
	 * The progress bar of the list's row at position, child 3 of its layout as onItemClick takes
	 * it, or current while that row is off screen.
	 */
	static ProgressBar rowProgressBar(ListView list, int position, ProgressBar current) {
		// The child index is relative to the first visible row, e.g. position 12 with first
		// visible 10 gives child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return row == null ? current : (ProgressBar) ((RelativeLayout) row).getChildAt(3);
	}

	protected void onPlayUrlSet(String url) {}
	protected void onNewsItemSelected(String url, String urlPart) {}
	
	@Override
	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		releasePlayer();
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaplayer, int i) {
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		// Stores the finished player and stops it; subclasses add advancing to the next item.
		player = mediaplayer;
		player.stop();
	}

	@Override
	public boolean onInfo(MediaPlayer mediaplayer, int i, int j) {
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		player = mediaplayer;
		player.start();
	}

	/**
	 * The player must be non-null; callers check this first.
	 */
	protected void togglePlayback() {
		if (player.isPlaying()) {
			player.pause();
			paused = true;
		} else {
			player.start();
			paused = false;
		}
	}
	
	protected void finishActivity() {
	    if (this.getActivity() != null) {
	        getActivity().finish();
	    }
	}
	
	/**
	 * commit() schedules the replacement, which runs later on the main thread.
	 */
	protected void replaceChildFragment(int containerId, Fragment fragment) {
	    FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();

	    transaction.replace(containerId, fragment);
	    transaction.commit();
	}
	
	/**
	 * Does nothing while the fragment is detached.
	 */
	public void openActivity(Class<?> cls) {
	    if (this.getActivity() != null) {
	        Intent intent = new Intent(this.getActivity(), cls);
	        startActivity(intent);
	    }
	    
	}
}
