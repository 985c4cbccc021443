/*
 * Lists the favourite drugs, newest first, in a RecyclerView, or shows the no-results layout when
 * there are none. onResume queries the favourite table again each time the fragment returns, so
 * favourites added or removed elsewhere show up. onCreateView also calls onResume directly and
 * then repeats the same query to choose its layout. Filldruglist copies the cursor into favdrug
 * and closes it.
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

public class GenericFavList extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerViewListAdapter listAdapter;
    Cursor favdrugcur;
    String favdrug[];


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recycler_view, container, false);
        recyclerView = v.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // getView() is still null here, so the rebuild inside onResume is skipped and only the
        // list is set on the RecyclerView just found.
        onResume();


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        favdrugcur = databaseAccess.getAllDrugFav();
        if(favdrugcur.getCount() > 0){
            Filldruglist();
            listAdapter = new RecyclerViewListAdapter(getContext(),favdrug);
            recyclerView.setAdapter(listAdapter);
        }else{
            v = inflater.inflate(R.layout.no_results, container, false);
            // Filldruglist closes the cursor on the other branch, so it is closed here only.
            favdrugcur.close();
        }
        databaseAccess.close();
        return v;
    }

    public void Filldruglist(){
        // Requires favdrugcur to be open and non-empty; both callers check getCount() first.
        favdrug = new String[favdrugcur.getCount()];
        favdrugcur.moveToFirst();
        for(int i = 0; i<favdrugcur.getCount(); i++){
            favdrug[i] = favdrugcur.getString(0);
            favdrugcur.moveToNext();
        }
        favdrugcur.close();
    }
    @Override
    public void onResume(){
        super.onResume();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        favdrugcur = databaseAccess.getAllDrugFav();
        if(favdrugcur.getCount() > 0){
            Filldruglist();
            // A list opened empty shows the no-results layout, so the view is built again to show
            // the list; getView() is still null while onCreateView calls this.
            if (getView() != null && getView().findViewById(R.id.recyclerview_main) == null)
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            listAdapter = new RecyclerViewListAdapter(getContext(),favdrug);
            recyclerView.setAdapter(listAdapter);
        }else{
            // Empties a list whose last favourite has been removed; the RecyclerView stays in
            // place rather than being swapped for the no-results layout.
            recyclerView.setAdapter(null);
            favdrugcur.close();
        }
        databaseAccess.close();

    }
}
