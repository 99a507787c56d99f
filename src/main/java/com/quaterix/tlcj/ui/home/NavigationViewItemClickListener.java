/*
 * Maps a bottom-navigation selection to a ViewPager page. Each of the five menu ids picks a page
 * index from 0 to 4, and the pager moves to that page.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.quaterix.tlcj.R;

public class NavigationViewItemClickListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private ViewPager viewPager;

    public NavigationViewItemClickListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id that matches none of the cases keeps this 0, which selects the first page.
        int position = 0;
        switch (item.getItemId()) {
            case R.id.home:
                position = 0;
                break;
            case R.id.home_neican:
                position = 1;
                break;
            case R.id.home_news:
                position = 2;
                break;
            case R.id.home_zhibo:
                position = 3;
                break;
            case R.id.my:
                position = 4;
                break;
            default:
                break;

        }
        viewPager.setCurrentItem(position);
        // Returning true tells the BottomNavigationView to show the item as selected.
        return true;
    }

}
