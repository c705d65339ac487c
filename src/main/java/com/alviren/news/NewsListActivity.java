/*
 * Lists audio news items read from an XML feed, keeps a local copy of that feed, and plays one
 * item at a time through a single MediaPlayer. onCreate starts NewsListLoadTask. loadNewsList
 * reads the cached file when there is one and compares its date with a version string fetched from
 * the server. When they differ, it re-reads the feed from the network, and network results are
 * written back by saveCache. Tapping a row calls playItem, which either pauses or resumes the
 * current item, or releases the player and starts a PlayUrlTask. preparePlayer builds a new player
 * whose callbacks return to this activity, sharing mediaPlayer, currentIndex, paused and
 * progressBar.
 */
package com.alviren.news;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviren.model.XmlNewsItem;
import com.alviren.utils.AppUtils;
import com.alviren.utils.ChyLog;
import com.alviren.utils.NetworkUtils;
import com.alviren.utils.NewsXmlHandler;
import com.alviren.utils.StrUtils;
import com.alviren.utils.UiHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

public class NewsListActivity extends BaseActivity implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    ListView newsList;
    NewsListAdapter adapter;
    /**
     * True while the user has paused through togglePlayback; onBackPressed reads it to choose
     * between moving to the background and leaving.
     */
    boolean paused;
    private String cacheFileName = "temp.xml";
    private String cacheDir;
    /**
     * Whether the last parse in loadNewsList read the cache file; only data from the network is
     * written back.
     */
    private boolean usingCache;
    /**
     * The single player. It is null whenever nothing is loaded, because releasePlayer clears it
     * after releasing.
     */
    public MediaPlayer mediaPlayer;
    private int bufferPercent;
    /**
     * Position of the item last chosen for playback; -1 until something has been played.
     */
    int currentIndex = -1;
    ProgressBar progressBar;
    AsyncTask<String, Void, Integer> playTask;

    private ProgressDialog progressDialog;

    private int lastKeyCode;
    private KeyEvent lastKeyEvent;
    private long lastBackTime;

    /**
     * Created along with the activity. An AsyncTask can run only once, and loadNews is called just
     * once, from onCreate.
     */
    private AsyncTask<Void, Void, List<XmlNewsItem>> loadTask = new NewsListLoadTask(this);

    private static String NEWS_XML_URL = "http://radio"
            + ".example/manager/resource/xml/feed.xml";
    private static String VERSION_URL = "http://www.radio"
            + ".example/manager/"
            + "xmlVersion";
    /**
     * Message 1 on this handler is the progress tick, first posted from onPrepared.
     */
    private Handler progressHandler = new NewsListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ChyLog.error2("oncreate...");
        cacheDir = getCacheDir() + File.separator + "temp";

        progressDialog = new ProgressDialog(NewsListActivity.this, 0);
        progressDialog.setMessage("加载中...");
        // NewsListCancelListener handles the case where the user cancels the loading dialog.
        progressDialog.setOnCancelListener(new NewsListCancelListener(this));

        newsList = (ListView) findViewById(R.id.lstNews);
        newsList.setOnScrollListener(this);
        // The adapter starts empty, and loadNews fills the data in the background.
        List<XmlNewsItem> list = new ArrayList<XmlNewsItem>();
        adapter = new NewsListAdapter(this, NewsListActivity.this, 0, list);
        newsList.setAdapter(adapter);
        newsList.setOnItemClickListener(this);
        newsList.setOnItemLongClickListener(this);
        loadNews();
    }

    private void loadNews() {
        loadTask.execute();
    }

    final String getErrorMessage() {
        // The text depends only on connectivity, with one message for a live network and one for
        // none.
        return NetworkUtils.isNetworkAvailable(this) ? "休息一会再试试！" : "亲，网路不给力哇！";
    }

    private void dismissProgressOnUi() {
        runOnUiThread(new ShowListLoadingRunnable(this));
    }

    final void refreshListOnUi() {
        // Posts the runnable to the main thread, so a caller on any thread may use this.
        runOnUiThread(new HideListLoadingRunnable(this));
    }

    public List<XmlNewsItem> loadNewsList() {
        NewsXmlHandler handler;
        // The version text is fetched first and is later compared with the date found in whichever
        // source gets parsed.
        String version = AppUtils.fetchText(getApplicationContext(), VERSION_URL);
        File file = new File(cacheDir, cacheFileName);

        InputSource is;
        // An empty cache file counts as missing, so the feed is read from the network.
        if (file.exists() && file.length() > 0) {
            try {
                usingCache = true;
                is = new InputSource(new FileInputStream(file));
                ChyLog.error2("use cache data!");
            } catch (FileNotFoundException e) {
                // If the file cannot be opened after the existence check, the network feed is used
                // instead.
                e.printStackTrace();
                usingCache = false;
                is = new InputSource(NEWS_XML_URL);
            }
        } else {
            usingCache = false;
            is = new InputSource(NEWS_XML_URL);
        }

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // NewsXmlHandler matches element names by localName, which only a namespace-aware parser fills.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            handler = new NewsXmlHandler();
            parser.parse(is, handler);
            // A version that differs from the parsed date means the cached copy is out of date, so
            // the network feed is parsed again into the same handler.
            if (hasNewVersion(version, handler.date)) {
                parser.parse(new InputSource(NEWS_XML_URL), handler);
                usingCache = false;
            }

            // Only network data is saved, so the cache file is never rewritten with its own
            // content.
            if (!usingCache) {
                saveCache(handler.getNewsList(), handler.date);
            }
            return handler.getNewsList();
        } catch (Exception e) {
            // Any parse or network failure returns null instead of a list, so callers must expect
            // null.
            e.printStackTrace();
            return null;
        }
    }

    private void togglePlayback() {
        // Requires a non-null mediaPlayer; playItem calls this only when one exists.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        } else {
            mediaPlayer.start();
            paused = false;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Stops before releasing, and clears the field so later null checks see no player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playItem(String path, int position) {
        if (!NetworkUtils.isNetworkAvailable(NewsListActivity.this)) {
            UiHelper.showToast(NewsListActivity.this, "亲，好像没有网络哇！");
            return;
        }

        if (mediaPlayer != null) {
            // Tapping the row already playing pauses or resumes it, while any other row starts a
            // fresh load. With currentIndex 2, tapping row 2 toggles and tapping row 3 reloads.
            if (currentIndex == position) {
                togglePlayback();
            } else {
                startPlaybackTask(path);
            }
        } else {
            startPlaybackTask(path);
        }
        // The index is updated on both branches, and the rows are redrawn.
        currentIndex = position;
        adapter.notifyDataSetChanged();
    }

    void preparePlayer(String path) {
        if (!NetworkUtils.isNetworkAvailable(NewsListActivity.this)) {
            UiHelper.showToast(NewsListActivity.this, "亲，好像没有网络哇！");
            return;
        }
        // A new item always begins unpaused.
        paused = false;

        if (path == null) {
            UiHelper.showToast(NewsListActivity.this, "播放地址为空");
            return;
        }
        releasePlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Listeners are attached before prepareAsync, so onPrepared, onBufferingUpdate and
            // onError reach this activity for the new stream.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // STREAM_MUSIC sends the audio to the media stream, which the media volume controls
            // adjust.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Returns at once; playback begins in onPrepared, or the failure arrives through
            // onError.
            mediaPlayer.prepareAsync();
        } else {
            mediaPlayer.start();
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ChyLog.error2("getDuration " + mp.getDuration());
        // Keeps the prepared player, sets the bar's maximum to the duration in milliseconds,
        // queues the first tick one second ahead and starts playing. progressBar must already be
        // set by onItemClick or playNext.
        mediaPlayer = mp;
        progressBar.setMax(mediaPlayer.getDuration());
        progressHandler.sendEmptyMessageDelayed(1, 1000);
        mediaPlayer.start();
    }

    private void playNext() {
        int position = currentIndex + 1;
        // Wraps past the end: with 3 items and currentIndex 2, position 3 equals the count and
        // becomes 0.
        if (position == adapter.getCount()) {
            position = 0;
        }
        // Moves the progress field to the target row's bar through the shared FragmentBase helper
        // before playback starts.
        progressBar = FragmentBase.rowProgressBar(newsList, position, progressBar);
        playItem(adapter.getItem(position).getPath(), position);
    }

    private void playPrevious() {
        int position = currentIndex - 1;
        if (position < 0) {
            position = 0;
        }
        playItem(adapter.getItem(position).getPath(), position);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaPlayer = mp;
        // Stops the finished player before playNext. Choosing a different row then releases it in
        // startPlaybackTask.
        mediaPlayer.stop();
        playNext();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ChyLog.error2("onError " + what + " , " + extra);
        releasePlayer();
        progressDialog.dismiss();

        // Returning false leaves the error unhandled; by the MediaPlayer contract, onCompletion is
        // then called.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // A positive percentage means data has arrived, so the dialog closes; isFinishing keeps
        // the dialog untouched while the activity is closing.
        if (percent > 0 && !isFinishing()) {
            bufferPercent = percent;
            progressDialog.dismiss();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_about:
                TextView tv = new TextView(NewsListActivity.this);
                // The about dialog shows the version name from resources, and tapping its text
                // runs UpdateClickListener.
                tv.setText("版本号："
                        + getString(R.string.text_app_version_name));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setPadding(0, 20, 0, 20);
                tv.setOnClickListener(new UpdateClickListener(NewsListActivity.this));
                new AlertDialog.Builder(NewsListActivity.this).setTitle("关于")
                        .setView(tv).show();
                break;

            case R.id.action_exit:
                // finish is overridden below so that it releases the player.
                finish();
                break;

            default:
                break;
        }

        // super runs for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        ChyLog.error2("onInfo paramInt1 " + what + " , paramInt2 " + extra);
        // Returning false reports the info event as not handled.
        return false;
    }

    @Override
    public void onBackPressed() {
        // While something plays unpaused, back sends the task to the background so the audio keeps
        // going. Otherwise back leaves normally, and finish releases the player.
        if (mediaPlayer != null && !paused) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RelativeLayout rowLayout = (RelativeLayout) view;
        // The row layout must hold its ProgressBar as child 3; any other view there makes the cast
        // fail.
        progressBar = (ProgressBar) rowLayout.getChildAt(3);
        progressBar.setVisibility(View.VISIBLE);
        playItem(adapter.getItem(position).getPath(), position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        XmlNewsItem item = adapter.getItem(position);
        Intent intent = new Intent(NewsListActivity.this, NewsDetailWebView.class);
        // The item's html field is passed as the page URL, and its name as the title.
        intent.putExtra(NewsDetailWebView.EXTRA_URL, item.getHtml());
        intent.putExtra(NewsDetailWebView.EXTRA_TITLE, item.getName());
        startActivity(intent);
        return true;
    }

    final void updateProgress() {
        if (progressBar != null && mediaPlayer != null) {
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // 25 percent buffered on a 120000 ms track gives 25 * 120000 / 100 = 30000 ms of
            // secondary progress.
            progressBar.setSecondaryProgress(bufferPercent * mediaPlayer.getDuration() / 100);
            // Reschedules every 100 ms. When the bar or the player is null, pending ticks are
            // removed and the updates end.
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

    final void repeatLastKey() {
        onKeyDown(lastKeyCode, lastKeyEvent);
    }

    final String toPlayUrl(String path) {
        // Returns the fixed prefix followed by the path from its first dot, so "x.y.mp3" ends in
        // ".y.mp3". A null path, an empty path or one without a dot gives null.
        if (path != null && path.length() > 0) {
            int index = path.indexOf(".");
            if (index != -1) {
                return "http://music-play-for-android-10" + path.substring(index, path.length());
            }
        }
        return null;
    }

    private void startPlaybackTask(String path) {
        // Releases any current player, shows the loading dialog unless the activity is finishing,
        // then runs PlayUrlTask with the path. onBufferingUpdate or onError later dismisses the
        // dialog.
        releasePlayer();
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }

        playTask = new PlayUrlTask(NewsListActivity.this, path);
        playTask.execute(path);

    }

    public void saveCache(List<XmlNewsItem> newsList, String date) {
        // Nothing is written for a null or empty list, so an earlier cache stays in place.
        if (newsList == null || newsList.size() == 0) {
            return;
        }

        File directoryFile = new File(cacheDir);
        if (!directoryFile.exists()) {
            // The results of mkdirs and createNewFile are only logged; a failure shows up when the
            // stream is opened below.
            ChyLog.error2("directory file " + directoryFile.mkdirs());
        }
        File file = new File(cacheDir, cacheFileName);
        if (!file.exists()) {
            try {
                ChyLog.error2("create file " + file.createNewFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ChyLog.error2("save cache data!");
        FileOutputStream fos = null;
        XmlSerializer serializer;
        try {
            // Opening the stream truncates any previous cache file.
            fos = new FileOutputStream(file);
            serializer = Xml.newSerializer();
            serializer.setOutput(fos, "UTF-8");
            // Writes the layout that loadNewsList parses back from the cache: a hotfm root holding
            // a date and a newsList of news entries, each with id, name, info, path and html.
            serializer.startDocument(null, Boolean.valueOf(true));
            serializer.startTag(null, "hotfm");
            serializer.startTag(null, "date");
            serializer.text(date);
            serializer.endTag(null, "date");
            serializer.startTag(null, "newsList");
            for (XmlNewsItem newsItem : newsList) {
                serializer.startTag(null, "news");

                serializer.startTag(null, "id");
                serializer.text(newsItem.getId());
                serializer.endTag(null, "id");

                serializer.startTag(null, "name");
                serializer.text(newsItem.getName());
                serializer.endTag(null, "name");

                serializer.startTag(null, "info");
                serializer.text(newsItem.getInfo());
                serializer.endTag(null, "info");

                serializer.startTag(null, "path");
                serializer.text(newsItem.getPath());
                serializer.endTag(null, "path");
                serializer.startTag(null, "html");
                serializer.text(newsItem.getHtml());
                serializer.endTag(null, "html");

                serializer.endTag(null, "news");
            }
            serializer.endTag(null, "newsList");
            serializer.endTag(null, "hotfm");
            serializer.endDocument();
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A half-written file would fail every later parse; without it the server is read.
            file.delete();
        } finally {
            // The stream is closed in every case, and a failure to close is only logged.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ChyLog.error2("onConfigurationChanged...");
        super.onConfigurationChanged(newConfig);
    }

    private boolean hasNewVersion(String version, String date) {
        // With both strings present, CRLF pairs are removed from the version, which is then
        // trimmed and compared ignoring case, so "V2\r\n" against "v2" means no new version.
        // Without a date, any non-empty version counts as new; without a version, nothing is new
        // and the parsed data is kept.
        if (StrUtils.isNotEmpty(version) && StrUtils.isNotEmpty(date)) {
            String temp = version.replace("\r\n", "").trim();
            return !temp.equalsIgnoreCase(date);
        }

        return StrUtils.isNotEmpty(version);
    }

    @Override
    protected void onPause() {
        ChyLog.error2("onPause...");
        // Each pause and resume is reported to MobclickAgent, so its sessions follow the
        // activity's visibility.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        ChyLog.error2("onResume...");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void finish() {
        // Every exit through finish, including the exit menu item, stops and frees the player
        // first.
        releasePlayer();
        super.finish();
    }
}
