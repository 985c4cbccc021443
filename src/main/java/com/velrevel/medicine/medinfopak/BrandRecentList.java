/*
 * Shows recently viewed brand names in a list through ListAdapterBrandFav. onCreateView builds the
 * list once, and onResume queries getAllRecentBrands again so brands viewed meanwhile appear.
 * fillRecentBrands copies the names into recentlist and closes the cursor. Unlike the favourites
 * list, an empty result keeps the recycler layout, so onResume can always set an adapter on it.
 */
package com.velrevel.medicine.medinfopak;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BrandRecentList extends Fragment {

    View view;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    ListAdapterBrandFav listAdapter;
    String[] recentlist;
    Cursor recentcur;

    public BrandRecentList (){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.recycler_view, container, false);

        recyclerView = view.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();

        recentcur = dat.getAllRecentBrands();

       if (recentcur.getCount()>0){

        fillRecentBrands();

        listAdapter = new ListAdapterBrandFav(recentlist,getContext());
        recyclerView.setAdapter(listAdapter);

       }
       else {
           recentcur.close();
       }

        dat.close();

       return view;

    }

    /**
     * Expects recentcur to be a fresh query with at least one row. It reads column 1 of each row
     * in order and then closes the cursor, so it must run before any new query replaces recentcur.
     */
    public void fillRecentBrands(){

        recentlist = new String[recentcur.getCount()];

        recentcur.moveToFirst();

        for (int i=0;i<recentcur.getCount();i++){

            recentlist[i] = recentcur.getString(1);
            recentcur.moveToNext();

        }

        recentcur.close();

    }

    @Override
    public void onResume() {
        super.onResume();

        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();

        recentcur = dat.getAllRecentBrands();

        if (recentcur.getCount()>0){

            fillRecentBrands();

            listAdapter = new ListAdapterBrandFav(recentlist,getContext());
            recyclerView.setAdapter(listAdapter);

        }
        else {

            // A null adapter empties the shown list when no recent brands remain.
            recyclerView.setAdapter(null);
            recentcur.close();
        }
        dat.close();

    }
}
