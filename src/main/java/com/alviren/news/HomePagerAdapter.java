/*
 * Supplies the home ViewPager's pages from HomeActivity's fragments list, with titles from its
 * tabTitles array; both must stay aligned by index. A tabTitles array shorter than the list throws
 * when a missing title is asked for.
 */
package com.alviren.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

class HomePagerAdapter extends FragmentPagerAdapter {
	final HomeActivity activity;
	public HomePagerAdapter(HomeActivity a, FragmentManager fm) {
		super(fm);
		this.activity = a;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Because the base class is not called, fragments at positions still below getCount() stay
		// attached. Only a position past the end, left behind after the list shrank, has its
		// fragment removed in a committed transaction.
		if (position >= getCount()) {
			FragmentManager manager =  ((Fragment) object).getFragmentManager();
			FragmentTransaction trans = manager.beginTransaction();
			trans.remove((Fragment) object);
			trans.commit();
		}
	}
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
       super.setPrimaryItem(container, position, object);
    }
}
