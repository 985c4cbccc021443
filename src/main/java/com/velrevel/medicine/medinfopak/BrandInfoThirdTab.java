/*
 * Fills the Inc Drugs tab with the drugs a brand contains. AllIncludedDrugs picks the longest
 * comma-split ingredients list among the brand's rows. onCreateView strips quantities and units
 * from each entry with the same replacement chain as the Alternate tab, shows the names through
 * RecyclerViewListAdapter, and joins them into multidrug and btnlabel. The ingredients cursor and
 * the database are closed before the view is returned.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class BrandInfoThirdTab extends Fragment {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    RecyclerViewListAdapter recyclerViewListAdapter;
    Cursor ingredients,curmultidrug;
    String allingredients;
    Button buttonmultidrug;
    String btnlabel;
    String multidrug;





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // This layout's recycler view has the id recyclerviewmultidrug_main, not the
        // recyclerview_main used by the other tabs.
        View view = inflater.inflate(R.layout.recycler_view_multidrug,container,false);

        Intent intent = getActivity().getIntent();
        String brandname = intent.getStringExtra("BrandName");

        recyclerView = view.findViewById(R.id.recyclerviewmultidrug_main);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();
        ingredients = dat.getIngredients(brandname);

       // If the brand has no ingredient rows, include is empty, so the list shows nothing and both
       // joined strings stay "".
       String[] include =  AllIncludedDrugs();
       String[] final_include = new String[include.length];

       for (int i=0 ;i<include.length;i++){

           // For example, " Caffeine 65mg" becomes "Caffeine". The B1 and B2 swap keeps those
           // digits through the "\\d" removal.
           final_include[i] = include[i].replaceAll("Vitamin B1","Vitamin Bone").replaceAll("Vitamin B2","Vitamin Btwo").replaceAll("\\d", "").replaceAll("mg/ml","").replaceAll("mg", "").replaceAll("/kg", "").replaceAll(" ml","").replaceAll("\\.","").replaceAll("%v/v", "").replaceAll("/ml","").replaceAll("mcg", "").replaceAll("%w/w", "").replaceAll("%w/v","").replaceAll("/dose","").replaceAll(" TCID", "").replaceAll(" elisa","").replaceAll("/vial","").replaceAll(" %","").replaceAll("/g","").replaceAll("/actu","").replaceAll(" Lf","").replaceAll(" IU","").replaceAll(" g","").replaceAll(" b","").replaceAll(" mmol","").replaceAll(" mol","").replaceAll("/L","").replaceAll("mEq","").replaceAll(" MIU","").replaceAll("/sachet","").replaceAll(" a ","").replaceAll("Vitamin Bone","Vitamin B1").replaceAll("Vitamin Btwo","Vitamin B2").trim();
       }

       recyclerViewListAdapter = new RecyclerViewListAdapter(getActivity(),final_include);
       recyclerView.setAdapter(recyclerViewListAdapter);



       multidrug = "";
       btnlabel = "";
      // For the names "Paracetamol" and "Caffeine", multidrug becomes "Paracetamol, Caffeine" and
      // btnlabel becomes "Paracetamol + Caffeine". A single name gets no separator.
      for (int i=0;i<final_include.length;i++){

          if (i==final_include.length-1 ) {
              multidrug =  multidrug + final_include[i];        //Handling the last element
              btnlabel = btnlabel + final_include[i];
          }
          else {
              multidrug =  multidrug+final_include[i] + ", ";    // add a separator after every other element
              btnlabel = btnlabel+final_include[i] +" + ";
          }
      }


        ingredients.close();
        dat.close();


        return view;
    }

    /**
     * Splits column 1 of each row on commas and keeps the split with the most parts. The
     * comparison is strict, so on a tie the earlier row wins. It returns an empty array for an
     * empty cursor and leaves closing the cursor to onCreateView.
     */
    private String[] AllIncludedDrugs() {

        String[] include = new String[0];
        int max_element = 0;

        ingredients.moveToFirst();
        for (int i=0;i<ingredients.getCount();i++){

            String[] multiple = ingredients.getString(1).split(",");

            if (multiple.length>max_element)
            {
                max_element = multiple.length;
                include = multiple;


            }
            ingredients.moveToNext();

        }

        return include;

    }
}
