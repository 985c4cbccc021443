/*
 * Fills the Brands tab with every brand whose ingredients contain the drug's name, each shown with
 * its company and a bracketed list of its dosage forms. It runs two queries with the same filter
 * and order, one for brands and companies and one for brand and form pairs. FillDataBrand merges
 * them into three parallel arrays of equal length for RecyclerViewAdapter. With no brands, the
 * no-results layout is returned instead.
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

public class GenericDrugInfoSecondTab extends Fragment {
    Cursor genericbrandcur, curavailableform;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerViewAdapter recyclerViewAdapter;

    String brandnames[], companynames[], availableforms[];
    /**
     * The context is used only if no DatabaseAccess exists yet; otherwise the existing singleton
     * is returned.
     */
    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getContext());
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.recycler_view, container, false);
        recyclerView = v.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        Intent intent = getActivity().getIntent();
        String genericName = intent.getStringExtra("GenericName");

        // Both queries need the database open; the arrays are filled before it is closed, so the
        // adapter holds no cursor.
        databaseAccess.open();
        genericbrandcur = databaseAccess.getBrandsforDrugs(genericName);
        curavailableform = databaseAccess.getAvailableforms(genericName);

        // The forms are only filled when the brand cursor has rows, so availableforms[0] always
        // exists inside FillDataBrand.
        if (genericbrandcur.getCount()>0) {
            FillDataBrand();
            recyclerViewAdapter = new RecyclerViewAdapter(getContext(), brandnames, companynames ,availableforms);
            recyclerView.setAdapter(recyclerViewAdapter);
        }else {
            v = inflater.inflate(R.layout.no_results, container, false);
        }
        // Closed on both branches; on the no-results branch neither cursor was read.
        genericbrandcur.close();
        curavailableform.close();
        databaseAccess.close();
        return v;
    }
    private void FillDataBrand() {
        // All three arrays share one index per brand.
        brandnames = new String[genericbrandcur.getCount()];
        companynames = new String[genericbrandcur.getCount()];
        availableforms = new String[genericbrandcur.getCount()];
        genericbrandcur.moveToFirst();
        for(int i = 0; i<genericbrandcur.getCount(); i++){
            brandnames[i] = genericbrandcur.getString(0);
            companynames[i] = genericbrandcur.getString(1);
            genericbrandcur.moveToNext();
        }

        // Merge walk: both queries match the same ingredient pattern and sort by brand, so the
        // cursors hold the same brands in the same order; formIndex and brandIndex move together.
        int formIndex = 0;
        int brandIndex = 0;
        curavailableform.moveToFirst();
        // Each entry starts as "(" and collects "form, " pieces; its last two characters are cut
        // before ")" is added.
        availableforms[0] = "(";

        // group the dosage forms of each brand into "(form1, form2)"
        for(int i = 0; i<curavailableform.getCount(); i++){

            // Example: brands A and B, form rows (A,Tablet), (A,Syrup), (B,Tablet). The first two
            // rows grow entry 0 to "(Tablet, Syrup, "; the third row differs, so entry 0 becomes
            // "(Tablet, Syrup)" and entry 1 starts as "(Tablet, ".
            if(brandnames[brandIndex].equals(curavailableform.getString(0))) {
                availableforms[formIndex] = availableforms[formIndex] + curavailableform.getString(1)+", ";
                curavailableform.moveToNext();
            }else{

                availableforms[formIndex] = availableforms[formIndex].substring(0, availableforms[formIndex].length()-2);
                availableforms[formIndex] = availableforms[formIndex]+")";
                formIndex++;
                // The row that ended the previous brand is the first form of the next brand, so it
                // is consumed here too.
                availableforms[formIndex] = "("+curavailableform.getString(1)+", ";
                brandIndex++;
                curavailableform.moveToNext();
            }
        }
        // Closes the last open entry; in the example above, entry 1 becomes "(Tablet)".
        availableforms[formIndex] = availableforms[formIndex].substring(0, availableforms[formIndex].length()-2);
        availableforms[formIndex] = availableforms[formIndex]+")";

    }
}
