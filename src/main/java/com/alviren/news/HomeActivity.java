/*
 * Home screen with three news tabs. In onCreate it adds the three list fragments in the same order
 * as tabTitles, hands a HomePagerAdapter to the ViewPager and links the tab indicator to the
 * pager. Back sends the task to the background instead of finishing, and only the exit menu item
 * finishes the activity.
 */
package com.alviren.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.alviren.utils.ChyLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
    HomePagerAdapter pagerAdapter;
    ViewPager viewPager; 
    TabPageIndicator tabIndicator;
    ArrayList<Fragment> fragments;
    /**
     * Three titles, in the same order as the fragments added in onCreate.
     */
    String[] tabTitles = new String[]{"朝闻天下", "国际新闻", "心情广播"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_home);
        
        ChyLog.error2("HomeActivity oncreate ...");
        
        pagerAdapter = new HomePagerAdapter(this, this.getSupportFragmentManager());
        fragments = new ArrayList<Fragment>();
    	fragments.add(new MorningNewsListFragment());
        fragments.add(new NewsNationalListFragment());
      	fragments.add(new NewsNetworkListFragment());
    	
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page alive on each side of the current one, so from the first tab the third
        // page's view may be destroyed, and its onDestroyView releases the shared player.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
               
        tabIndicator = (TabPageIndicator)findViewById(R.id.indicator);
        tabIndicator.setViewPager(viewPager);  
    }
    
    @Override
    public void onBackPressed() {
        // The activity is not finished, so it and its fragments stay alive in the background.
        this.moveTaskToBack(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The condition reduces to id == action_exit; settings and every other item fall through
        // to super.
        if (id != R.id.action_settings && id == R.id.action_exit) {
        	this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
