/*
 * Shows one brand, named by the "BrandName" intent extra, and records it in the recent list when
 * the screen opens. It shows the company name from the brand's details and hosts three tabs
 * through PagerAdapter. The options menu shows and toggles whether the brand is a favourite, and
 * opens the other screens and the store page. A single DatabaseAccess instance serves every
 * method.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class BrandInfo extends AppCompatActivity {



    /**
     * Brand name taken from the intent; it is the key for the recent, details and favourite
     * queries and is used in the toast messages.
     */
    String med ;
    CheckBox favouritebtn;
    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_info);




        // The tab fragments read this same extra from getActivity().getIntent(), so it must be
        // present before they are created.
        med = getIntent().getStringExtra("BrandName");


        TextView companynametv;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(med);
        setSupportActionBar(toolbar);
        // Called before the details query, so each opening of the screen adds this brand to the
        // recent list and may trim that list.
        addBrandRecent();

        databaseAccess.open();

        Cursor c = databaseAccess.getDetails(med);
        // Assumes the details query returns at least one row; the company name is read from column
        // 5 of the first row.
        c.moveToFirst();
        String companyname = c.getString(5);

        companynametv = findViewById(R.id.companynametv);
        companynametv.setText(companyname);
        c.close();


        databaseAccess.close();





        ViewPager viewpager = findViewById(R.id.mainviewtab);
        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager(), this));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewpager);



    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_brandinfo_genericinfo, menu);

        return true;
    }


    /**
     * Runs before the menu is shown and sets the favourite item's checked state and icon from
     * whether getFavourite returns any row. onOptionsItemSelected relies on that checked state to
     * choose between delete and insert.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        databaseAccess.open();


        // This is used for dynamic change of favourites Menu item Icon
        MenuItem fav_item = menu.findItem(R.id.fav_btn);

        Cursor c = databaseAccess.getFavourite(med);
        if (c.getCount() == 0){
            fav_item.setChecked(false);
            menu.findItem(R.id.fav_btn).setIcon(R.drawable.ic_action_fav_not_added);
        }

        else {
            fav_item.setChecked(true);
            menu.findItem(R.id.fav_btn).setIcon(R.drawable.ic_action_fav_added);
        }

        c.close();
        databaseAccess.close();

        return super.onPrepareOptionsMenu(menu);
}



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        int id = item.getItemId();


        switch (id) {



            case R.id.fav_btn:

                 // A checked item means the brand is already a favourite. The delete counts as
                 // successful only when it reports more than zero affected rows, and only then
                 // does the icon change.
                 if (item.isChecked()){

                     if(databaseAccess.deleteBrandfav(med)>0){

                         item.setIcon(R.drawable.ic_action_fav_not_added);
                         item.setChecked(false);
                         Toast.makeText(this, med +" is deleted from favourites", Toast.LENGTH_SHORT).show();




                     }
                     else {

                         Toast.makeText(this, med +" is not deleted from favourites", Toast.LENGTH_SHORT).show();

                     }


                 }
                 else  {

                     // The insert reports success as a boolean; on failure, the icon and checked
                     // state stay as they are.
                     if(databaseAccess.insertBrandfav(med)){

                         item.setIcon(R.drawable.ic_action_fav_added);
                         item.setChecked(true);
                         Toast.makeText(this, med +" is added to favourites", Toast.LENGTH_SHORT).show();



                     }
                     else {

                         Toast.makeText(this, med +" not added to favourites", Toast.LENGTH_SHORT).show();

                     }

                 }

                break;


            case R.id.m_about:
                startActivity(new Intent(this, About.class));
                break;

            case R.id.menu_home:
                Intent intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are finished instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.m_fav_list:
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.m_recent_list:
                startActivity(new Intent(this, Recent.class));
                break;

            case R.id.rateapp:
                // The market scheme is handled by an installed store app. If none can handle it,
                // ActivityNotFoundException sends the user to the web page instead.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));


                }
                break;
            case R.id.m_disclaimer:
                startActivity(new Intent(this,Disclaimer.class));
                break;

            default:
                // Ids not handled here go to the superclass, and its result is returned; every
                // handled case falls through to return true.
                return super.onOptionsItemSelected(item);

        }

        return true;
    }



    /**
     * Maps tab positions 0 to 2 to the Details, Alternate and Inc Drugs fragments. getCount, the
     * switch cases and the titles array must stay the same length, because getPageTitle indexes
     * titles directly by position.
     */
    public class PagerAdapter extends FragmentPagerAdapter{

        Context context;
        String[] titles = new String[]{"Details", "Alternate","Inc Drugs"};

        public PagerAdapter(FragmentManager fm, Context context)
        {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:

                    return new BrandInfoFirstTab();

                case 1:

                    return new BrandInfoSecondTab();

                case 2:

                    return new BrandInfoThirdTab();


                default:
                    // Not reached while getCount returns 3.
                    return null;
            }


        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount()
        {
            return 3;
        }


    }

    /**
     * Inserts this brand into the recent list, then trims the list. If there are more than 20
     * rows, it deletes the brand found in the last row. For example, 21 rows leads to one delete
     * by that brand's name. Only one brand is removed per call.
     */
    public void addBrandRecent(){

       databaseAccess.insertBrandrecent(med);
       String brand;
       Cursor r = databaseAccess.getAllRecentBrands();

       if (r.getCount()>20){
           r.moveToLast();
           brand = r.getString(0);
           databaseAccess.deleteBrandrecent(brand);

       }

       r.close();


    }




}
