/*
 * Shows one generic drug, named by the intent's "GenericName" extra, as three swipeable tabs whose
 * fragments read the same extra from this activity's intent. Creating the activity records the
 * drug in the recent table and trims that list; the toolbar menu toggles the drug's favourite
 * state and opens other screens. The favourite item's checked state mirrors the favourite table:
 * onPrepareOptionsMenu sets it from a query, and onOptionsItemSelected reads it to choose between
 * delete and insert. All database work goes through the shared DatabaseAccess singleton.
 */
package com.velrevel.medicine.medinfopak;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import android.widget.CheckBox;
import android.widget.Toast;

public class GenericDrugInfo extends AppCompatActivity {
    /**
     * Set at construction; if no singleton exists yet, this activity becomes the context its
     * helper keeps.
     */
    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
    CheckBox favouritebtndrug;

    String drugname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_drug_info);

        Intent detailGenericIntent = getIntent();
        // Null when the extra is missing; the tabs, the recent entry and the favourite queries all
        // use this value.
        drugname = detailGenericIntent.getStringExtra("GenericName");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(drugname);
        setSupportActionBar(toolbar);
        //recent
        addGenericRecent();

        //generate tabs
        ViewPager viewPager = findViewById(R.id.mainviewtab);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), GenericDrugInfo.this);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);


        // The insert in addGenericRecent opened the database; it is closed here once the recent
        // list has been trimmed.
        databaseAccess.close();
    }
    /**
     * Builds a new fragment for each position; positions 0 to 2 must agree with titles and
     * getCount, so adding a tab means changing all three.
     */
    public class PagerAdapter extends FragmentPagerAdapter{

        Context context;
        String titles[] = new String[] {"Details", "Brands", "Dosage"};
        public PagerAdapter(FragmentManager fm, Context context){
            super(fm);
            this.context = context;
        }
        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    GenericDrugInfoFirstTab tabFirst = new GenericDrugInfoFirstTab();
                    return tabFirst;
                case 1:
                    GenericDrugInfoSecondTab tabSecond = new GenericDrugInfoSecondTab();
                    return tabSecond;
                case 2:
                    GenericDrugInfoThirdTab tabThird = new GenericDrugInfoThirdTab();
                    return tabThird;
                default:
                    // Not reached while getCount returns 3.
                    return null;
            }
        }
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_brandinfo_genericinfo, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getFavouritedrug does not open the database itself, so it is opened here and closed once
        // the cursor has been read.
        databaseAccess.open();
        MenuItem mItem = menu.findItem(R.id.fav_btn);
        Cursor favdrugcur = databaseAccess.getFavouritedrug(drugname);
        // No row means not a favourite; any number of rows, duplicates included, means it is one.
        if(favdrugcur.getCount()==0){
            mItem.setChecked(false);
            menu.findItem(R.id.fav_btn).setIcon(R.drawable.ic_action_fav_not_added);
        }else {
            mItem.setChecked(true);
            menu.findItem(R.id.fav_btn).setIcon(R.drawable.ic_action_fav_added);
        }
        favdrugcur.close();
        databaseAccess.close();
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            case R.id.fav_btn:{
                // The checked flag set in onPrepareOptionsMenu tells whether the drug is currently
                // a favourite.
                if(item.isChecked()){
                    // deleteDrugfav and insertDrugfav open the database themselves; a count above
                    // 0 means at least one row was removed.
                    if(databaseAccess.deleteDrugfav(drugname)>0){
                        item.setIcon(R.drawable.ic_action_fav_not_added);
                        item.setChecked(false);
                        Toast.makeText(this, drugname+" is deleted from favourites", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this, drugname+" is not deleted from favourites", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if(databaseAccess.insertDrugfav(drugname)){
                        item.setIcon(R.drawable.ic_action_fav_added);
                        item.setChecked(true);
                        Toast.makeText(this, drugname+" is added to favourites", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this, drugname+" not added to favourites", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case R.id.rateapp:
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;

            case R.id.m_disclaimer:{
                Intent activity = new Intent(GenericDrugInfo.this, Disclaimer.class);
                startActivity(activity);
                break;
            }
            case R.id.m_about:{
                Intent activity = new Intent(GenericDrugInfo.this, About.class);
                startActivity(activity);
                break;
            }
            case R.id.m_recent_list:{
                Intent activity = new Intent(GenericDrugInfo.this, Recent.class);
                startActivity(activity);
                break;
            }
            case R.id.m_fav_list:{
                Intent activity = new Intent(GenericDrugInfo.this, Favourites.class);
                startActivity(activity);
                break;
            }
            case R.id.menu_home:{
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the activities above MainActivity when it is already in the
                // task, rather than stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;}
            default:
                return super.onOptionsItemSelected(item);
        }
        // Every handled case returns true; unknown items go to the superclass.
        return true;
    }

    /**
     * Inserts a new row on every visit, then deletes one row when more than 30 distinct drugs are
     * listed; the list is grouped, so the count is of drugs, not rows.
     */
    public void addGenericRecent(){
        databaseAccess.insertGenericrecent(drugname);
        Cursor recentgenericcursor = databaseAccess.getAllRecentGeneric();
        // keep at most 30 entries; drop the oldest one
        if(recentgenericcursor.getCount()>30){
            // Rows come in descending id order, so the last row carries the smallest id reported,
            // and column 0 is that id.
            recentgenericcursor.moveToLast();
            String oldestid=recentgenericcursor.getString(0);
            databaseAccess.deleteGenericrecent(oldestid);
        }
        recentgenericcursor.close();
    }
}
