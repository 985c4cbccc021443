/*
 * Shows the user's favourite brand names as a list read from the database. Both onCreateView and
 * onResume query getAllFavBrands, copy the names into favbrandlist through filldata, and give that
 * array to a new ListAdapterBrandFav. When there are no favourites, onCreateView returns the
 * no-results layout instead of the list. onResume clears the adapter in that case, or rebuilds the
 * fragment's view when favourites appear after it was first built empty.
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
import android.widget.TextView;

public class BrandFavList extends Fragment {

    View view;
    TextView nodataavailable;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    ListAdapterBrandFav listadapter;
    String[] favbrandlist;
    /**
     * Cursor shared by onCreateView, onResume and filldata; each caller sets it to a fresh query,
     * and filldata closes it after reading.
     */
    Cursor favbrand;


    public BrandFavList() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.recycler_view, container, false);

        recyclerView = view.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();
        favbrand = dat.getAllFavBrands();



        if(favbrand.getCount()>0){

            filldata();

            listadapter = new ListAdapterBrandFav(favbrandlist,getContext());
            recyclerView.setAdapter(listadapter);
        }

        else {
            // The returned view is replaced here, but recyclerView still refers to the list layout
            // inflated above, which is not shown.
            view = inflater.inflate(R.layout.no_results, container, false);
            favbrand.close();
        }

        dat.close();


        return view;
    }

    /**
     * Expects favbrand to be a fresh query with at least one row; it copies column 0 of each row
     * in order, so favbrandlist.length equals the row count, and then closes the cursor.
     */
    private void filldata() {
        favbrandlist = new String[favbrand.getCount()];
        favbrand.moveToFirst();

        for (int i=0;i<favbrand.getCount();i++){

            favbrandlist[i] = favbrand.getString(0);
            favbrand.moveToNext();

        }
        favbrand.close();

    }

    @Override
    public void onResume() {
        super.onResume();

        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();
        favbrand = dat.getAllFavBrands();


        if(favbrand.getCount()>0){

            filldata();

            // A list opened empty shows the no-results layout, which has no recycler view, so
            // the view is built again to show the list.
            if (getView().findViewById(R.id.recyclerview_main) == null)
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            listadapter = new ListAdapterBrandFav(favbrandlist,getContext());
            recyclerView.setAdapter(listadapter);

        }

        else  {
            // A null adapter empties the shown list, so favourites removed elsewhere disappear
            // when the user returns to this screen.
            recyclerView.setAdapter(null);
            favbrand.close();



        }
        dat.close();

    }
}
