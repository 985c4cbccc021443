/*
 * Lists the names of recently opened generic drugs in a vertical RecyclerView. onCreateView only
 * inflates the view and sets its layout manager. onResume does all of the loading: it opens the
 * shared DatabaseAccess, copies column 1 of every recent-generic row into an array, and hands that
 * array to a RecyclerViewListAdapter. It then closes the cursor and the database.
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

/**
 * Recent drugs from column 1 of the recent cursor; the list is filled on every resume so that
 * drugs opened elsewhere show on return.
 */
public class GenericRecentList extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerViewListAdapter listAdapter;
    String[] recentlist;
    Cursor recentcur;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    /**
     * Loading here rather than in onCreateView lets drugs recorded while another screen was in
     * front appear when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        DatabaseAccess dat = DatabaseAccess.getInstance(getActivity());
        dat.open();
        recentcur = dat.getAllRecentGeneric();

        // With no rows the adapter is set to null, so a cleared history shows no rows at all
        // rather than the rows from an earlier resume.
        if (recentcur.getCount() > 0) {
            recentlist = new String[recentcur.getCount()];
            // The cursor starts before the first row, so it must be moved there before the first
            // read. The loop then advances exactly getCount times, reading each row once.
            recentcur.moveToFirst();
            for (int i = 0; i < recentcur.getCount(); i++) {
                recentlist[i] = recentcur.getString(1);
                recentcur.moveToNext();
            }
            listAdapter = new RecyclerViewListAdapter(getContext(), recentlist);
            recyclerView.setAdapter(listAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        // The cursor is closed before the database it came from.
        recentcur.close();
        dat.close();
    }
}
