package com.velrevel.medicine.medinfopak;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Favourite brands and drugs in two tabs; the menu's Clear empties the list of the tab shown.
 * Recent hosts its own lists the same way.
 */
public class Favourites extends AppCompatActivity {

    ViewPager viewPager;
    PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same toolbar, tabs and pager as the drug screen; the toolbar takes its title from the
        // activity's label.
        setContentView(R.layout.activity_generic_drug_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.mainviewtab);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A new fragment is built for each tab: 0 is brands and any other position is drugs. Recent
     * overrides this to show its own lists.
     */
    Fragment getTab(int position) {
        return position == 0 ? new BrandFavList() : new GenericFavList();
    }

    /**
     * Empties the table behind the tab at position. Recent overrides this to clear history instead
     * of favourites.
     */
    void clear(DatabaseAccess databaseAccess, int position) {
        if (position == 0) {
            databaseAccess.clearFavBrand();
        } else {
            databaseAccess.clearFavGeneric();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.m_clear) {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            // getCurrentItem picks the tab on screen, so only that list is cleared and the other
            // tab keeps its rows.
            clear(databaseAccess, viewPager.getCurrentItem());
            databaseAccess.close();
            // Rebuilds the tabs' views, so the cleared list shows empty at once.
            pagerAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles are indexed by position, so they must follow getTab's order and getCount's 2.
         */
        String[] titles = new String[]{"Brands", "Generic"};

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getTab(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
