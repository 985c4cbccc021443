/*
 * Fills the Details tab with one entry for each detail row of the brand named by the activity's
 * "BrandName" extra. onCreateView opens the database and runs getDetails, then FillData turns the
 * rows into three parallel string arrays, which RecyclerViewBrandInfoFirstTab displays.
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

public class BrandInfoFirstTab extends Fragment {


    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    RecyclerViewBrandInfoFirstTab recyclerViewAdapter;
    String[] forms;
    String[] medicine;
    String[] priceandpacking;
    /**
     * Set by onCreateView before FillData runs; FillData reads and closes it.
     */
    Cursor cur;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recycler_view,container,false);

        Intent intent = getActivity().getIntent();
        String brandname = intent.getStringExtra("BrandName");


        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();
        cur = dat.getDetails(brandname);


        recyclerView = view.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        FillData();


        recyclerViewAdapter = new RecyclerViewBrandInfoFirstTab(getActivity(),forms,medicine,priceandpacking);
        recyclerView.setAdapter(recyclerViewAdapter);


        dat.close();

 return view;
    }

    /**
     * Builds forms, medicine and priceandpacking with one index per row: column 2 gives the form,
     * column 1 the trimmed name, and columns 3 and 4 the combined text. For example, packing
     * "10's" and price "120" become "Packing: 10's    Price: 120". With no rows, all three arrays
     * are empty.
     */
    private void FillData() {

        medicine = new String[cur.getCount()];
        priceandpacking = new String[cur.getCount()];
        forms = new String[cur.getCount()];
        cur.moveToFirst();

        for (int i=0;i<cur.getCount();i++)
        {
            forms[i] = cur.getString(2);
            medicine[i] = cur.getString(1).trim();
            priceandpacking [i] = "Packing: "+cur.getString(3)+"    Price: "+cur.getString(4);
            cur.moveToNext();
        }

        cur.close();


    }
}
