/*
 * Fills the Details tab with six text sections for the drug named by the activity's "GenericName"
 * extra, pairing each heading in titles with the matching column of the first row that getDruginfo
 * returns.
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

public class GenericDrugInfoFirstTab extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerViewDrugAdapter recyclerViewDrugAdapter;
    Cursor drugcur;
    String titles[] = new String[] {"Overview", "Indications", "Side Effects", "Contraindication",
            "Warning", "High Risk Group"};
    String details[];
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recycler_view, container, false);

        // The drug comes from the host activity's intent, not from the fragment's own arguments.
        Intent intentdrug = getActivity().getIntent();
        String drugname = intentdrug.getStringExtra("GenericName");

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getContext());
        databaseAccess.open();

        drugcur = databaseAccess.getDruginfo(drugname);

        // Must run before close(), because the cursor can only be read while the database is open.
        fillDataDrug();

        recyclerView = v.findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // creating adapter to attach data
        recyclerViewDrugAdapter = new   RecyclerViewDrugAdapter(getActivity(), titles, details);
        recyclerView.setAdapter(recyclerViewDrugAdapter);


        databaseAccess.close();
        return v;
    }
    public void fillDataDrug(){
        // Expects at least one matching row; when there are several, only the first is used.
        drugcur.moveToFirst();
        details = new String[6];
        details[0]=drugcur.getString(0);
        details[1]=drugcur.getString(1);
        details[2]=drugcur.getString(2);
        details[3]=drugcur.getString(3);
        details[4]=drugcur.getString(4);
        details[5]=drugcur.getString(5);
        // The cursor is closed here, so it must not be used after this call.
        drugcur.close();
    }
}
