/*
 * Fills the Alternate tab with brands that share this brand's ingredients. It takes the first
 * ingredients row, strips quantities and units from each comma-separated part, and joins the
 * results into a key string. The key is passed to getAlternate and getAvailableforms. FillData
 * merges the two cursors into name, company and "(form, form)" arrays for RecyclerViewAdapter, and
 * every cursor and the database are closed before the view is returned.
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

public class BrandInfoSecondTab extends Fragment {


    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    RecyclerViewAdapter recyclerViewAdapter;
    String[] alternatemedname;
    String[] companyname;
    String[] availableforms;
    Cursor curavailableforms,alternate,cursecond;



    public BrandInfoSecondTab (){


}
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recycler_view, container, false);  // inflate the layout which contains the recyclerview

        Intent intent = getActivity().getIntent();
        String brandname = intent.getStringExtra("BrandName");

        databaseAccess.open();
        cursecond = databaseAccess.getIngredients(brandname);
        cursecond.moveToFirst();
        // Assumes getIngredients returns a row; the ingredient text is column 1 of the first row.
        final String ingredients = cursecond.getString(1);



            recyclerView = view.findViewById(R.id.recyclerview_main);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            // For example, "Paracetamol 500mg, Caffeine 65mg" splits into "Paracetamol 500mg" and
            // " Caffeine 65mg".
            String[] detailofdrugs = ingredients.split(",");
            String[] namesofdrugs = new String[detailofdrugs.length];
            String medname = "";


        for (int i=0;i<detailofdrugs.length;i++) {

            if (i == detailofdrugs.length-1){               // the last element gets no trailing "%, "

                // Vitamin B1 and B2 are turned into words first so the digit removal keeps them,
                // then restored at the end. "mg/ml" is removed before "mg" so no "/ml" is left
                // behind. For example, " Caffeine 65mg" becomes " Caffeine mg", then " Caffeine ",
                // then "Caffeine".
                namesofdrugs[i] = detailofdrugs[i].replaceAll("Vitamin B1","Vitamin Bone").replaceAll("Vitamin B2","Vitamin Btwo").replaceAll("\\d", "").replaceAll("mg/ml","").replaceAll("mg", "").replaceAll("/kg", "").replaceAll(" ml","").replaceAll("\\.","").replaceAll("%v/v", "").replaceAll("/ml","").replaceAll("mcg", "").replaceAll(" mmol","").replaceAll(" mol","").replaceAll("%w/w", "").replaceAll("%w/v","").replaceAll(" IU","").replaceAll(" g","").replaceAll(" b","").replaceAll("/dose","").replaceAll(" TCID", "").replaceAll(" elisa","").replaceAll("/vial","").replaceAll(" %","").replaceAll("/g","").replaceAll("/actu","").replaceAll(" Lf","").replaceAll("/L","").replaceAll("mEq","").replaceAll(" MIU","").replaceAll("/sachet","").replaceAll(" a ","").replaceAll("Vitamin Bone","Vitamin B1").replaceAll("Vitamin Btwo","Vitamin B2").trim();
            }

            else {
                // Same cleanup with some removals in a different order, followed by the "%, "
                // separator. For example, "Paracetamol 500mg" becomes "Paracetamol%, ".
                namesofdrugs[i] = detailofdrugs[i].replaceAll("Vitamin B1","Vitamin Bone").replaceAll("Vitamin B2","Vitamin Btwo").replaceAll("\\d", "").replaceAll("mg/ml","").replaceAll("mg", "").replaceAll("/kg", "").replaceAll(" ml","").replaceAll("\\.","").replaceAll("%v/v", "").replaceAll("/ml","").replaceAll("mcg", "").replaceAll("%w/w", "").replaceAll("%w/v","").replaceAll("/dose","").replaceAll(" TCID", "").replaceAll(" elisa","").replaceAll("/vial","").replaceAll(" %","").replaceAll("/g","").replaceAll("/actu","").replaceAll(" Lf","").replaceAll(" IU","").replaceAll(" g","").replaceAll(" b","").replaceAll(" mmol","").replaceAll(" mol","").replaceAll("/L","").replaceAll("mEq","").replaceAll(" MIU","").replaceAll("/sachet","").replaceAll(" a ","").replaceAll("Vitamin Bone","Vitamin B1").replaceAll("Vitamin Btwo","Vitamin B2").trim().concat("%").concat(",").concat(" ");
            }

            // With the example above, medname ends as "Paracetamol%, Caffeine", and that exact
            // string is the key for both queries below.
            medname = medname + namesofdrugs[i];

        }

            alternate = databaseAccess.getAlternate(medname);
            curavailableforms = databaseAccess.getAvailableforms(medname);

            // FillData is called only when alternates exist, because it writes availableforms[0].
            if (alternate.getCount() > 0) {

                FillData();
                recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), alternatemedname,companyname,availableforms);
                recyclerView.setAdapter(recyclerViewAdapter);
            } else {
                recyclerView.setAdapter(null);
            }


            cursecond.close();
            alternate.close();
            curavailableforms.close();
            databaseAccess.close();



        return view;

    }

    /**
     * Copies the name from column 0 and the company from column 1 of each alternate row. It then
     * walks the forms cursor, and this relies on its rows being grouped by brand in the same order
     * as the alternate rows: j tracks the current brand, and k tracks the output slot.
     */
    private void FillData() {

        alternatemedname = new String[alternate.getCount()];
        companyname = new String[alternate.getCount()];
        availableforms = new String[alternate.getCount()];
        alternate.moveToFirst();

        for (int i = 0; i < alternate.getCount(); i++) {
            alternatemedname[i] = alternate.getString(0);
            companyname[i] = alternate.getString(1);

            alternate.moveToNext();
        }

        // group the available forms of each alternate medicine into one "(...)" entry
        curavailableforms.moveToFirst();
        availableforms[0] = "(";
        int j = 0; int k = 0;

        for (int i = 0; i < curavailableforms.getCount(); i++) {

            // A row for the same brand adds its form to the open group. Any other name closes the
            // group and starts the next brand. For example, for alternates A and B with rows
            // (A,Tab), (A,Syrup), (B,Tab), this gives "(Tab, Syrup)" and "(Tab)".
            if (alternatemedname[j].equals(curavailableforms.getString(0))) {
                availableforms[k] = availableforms[k] + curavailableforms.getString(1) + ", ";
                curavailableforms.moveToNext();
            } else {
                // Drops the trailing ", " before the group is closed with ")".
                availableforms[k] = availableforms[k].substring(0, availableforms[k].length() - 2);
                availableforms[k] = availableforms[k] + ")";
                k++;
                availableforms[k] = "(" + curavailableforms.getString(1) + ", ";
                j++;
                curavailableforms.moveToNext();
            }
        }

        availableforms[k] = availableforms[k].substring(0, availableforms[k].length() - 2);     //Deleting the last ", "
        availableforms[k] = availableforms[k] + ")";


    }
}
