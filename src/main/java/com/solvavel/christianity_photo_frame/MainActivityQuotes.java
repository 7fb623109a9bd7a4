package com.solvavel.christianity_photo_frame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import taldelor.TabFragment1;
import taldelor.TabFragment2;

/**
 * The quotes screen, or the prayers screen, by the "type" extra ("quote" or "prayer"): all items
 * in the first tab, the favourites in the second. Both tabs read "type" from this activity's
 * intent.
 */
public class MainActivityQuotes extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quotes);
        if ("prayer".equals(getIntent().getStringExtra("type"))) {
            setTitle(R.string.prayers_title);
        } else {
            setTitle(R.string.quotes_title);
        }

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quotes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_font_size) {
            // FontDialog restarts this screen from its intent once a size is chosen.
            new FontDialog().show(getFragmentManager(), "font");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TabFragment1();
            }
            return new TabFragment2();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.tab_all);
            }
            return getString(R.string.tab_favourites);
        }
    }
}
