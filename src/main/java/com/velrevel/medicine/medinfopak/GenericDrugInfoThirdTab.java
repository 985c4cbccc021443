/*
 * Fills the Dosage tab with an expandable list of three fixed age groups, each holding the dosage
 * rows of the drug named by the activity's "GenericName" extra. FillDosageDetails reads the dosage
 * cursor into one list of display lines per group and a map keyed by the group titles.
 * MyExpandableAdapter receives that map together with the titles list. The cursor is read
 * completely before it and the database are closed.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericDrugInfoThirdTab extends Fragment {
    ExpandableListView listView;
    ExpandableListAdapter listAdapter;

    Context context;
    List<String> agegroup;
    /**
     * Keyed by the strings in agegroup; the put calls take their keys from that list, so the two
     * stay aligned.
     */
    Map<String, List<String>> dosagedetail;

    View mainview;
    Cursor cursor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mainview = inflater.inflate(R.layout.expandable_view, container, false);
        listView = mainview.findViewById(R.id.expandablemain);
        context = getActivity();

        Intent intent = getActivity().getIntent();
        String drugname = intent.getStringExtra("GenericName");

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getContext());
        databaseAccess.open();
        // Must be read by FillDosageDetails before the close calls below.
        cursor = databaseAccess.getDosageDetails(drugname);

        FillDosageDetails();

        listAdapter = new MyExpandableAdapter(context, agegroup, dosagedetail);
        listView.setAdapter(listAdapter);
        // Group 0, Adult, opens expanded and is shown even when its list is empty.
        listView.expandGroup(0);

        cursor.close();
        databaseAccess.close();

        return mainview;
    }

    public void FillDosageDetails(){
        agegroup = new ArrayList<>();
        dosagedetail = new HashMap<>();
        // These titles differ from the labels in column 1 of the dosage rows; the comparisons
        // below use the database labels.
        agegroup.add("Adult");
        agegroup.add("Paedriatic Dosage");
        agegroup.add("Neonatal Dosage");

        List<String> adult = new ArrayList<>();
        List<String> paedriatic = new ArrayList<>();
        List<String> neonatal = new ArrayList<>();

        cursor.moveToFirst();

        // Every branch calls moveToNext once, so each row is visited once; an empty cursor leaves
        // all three lists empty.
        for(int i = 0; i<cursor.getCount(); i++) {

            // Column 1 must equal the label exactly, including the weight in brackets. Columns 2
            // to 6 are dose, single dose, frequency, route and instructions, and a null column
            // adds no line.
            if(cursor.getString(1).equals("Adult Dosage")) {
                if(cursor.getString(2)!=null)
                    adult.add("Dose:        "+cursor.getString(2));
                if(cursor.getString(3)!=null)
                    adult.add("Single Dose: "+cursor.getString(3));
                if(cursor.getString(4)!=null)
                    adult.add("Frequency:   "+cursor.getString(4));
                if(cursor.getString(5)!=null)
                    adult.add("Route:       "+cursor.getString(5));
                if(cursor.getString(6)!=null)
                    adult.add("Instructions: "+cursor.getString(6));
                // An empty string ends each row's block. For example, a row with only dose,
                // frequency and route set adds four lines: those three and this blank one.
                adult.add("");
                cursor.moveToNext();
            }
            else if(cursor.getString(1).equals("Paedriatic Dosage (20kg)")){
                if(cursor.getString(2)!=null)
                    paedriatic.add("Dose:        "+cursor.getString(2));
                if(cursor.getString(3)!=null)
                    paedriatic.add("Single Dose: "+cursor.getString(3));
                if(cursor.getString(4)!=null)
                    paedriatic.add("Frequency:   "+cursor.getString(4));
                if(cursor.getString(5)!=null)
                    paedriatic.add("Route:       "+cursor.getString(5));
                if(cursor.getString(6)!=null)
                    paedriatic.add("Instructions: "+cursor.getString(6));
                paedriatic.add("");
                cursor.moveToNext();
            }else if(cursor.getString(1).equals("Neonatal Dosage (3kg)")){
                if(cursor.getString(2)!=null)
                    neonatal.add("Dose:        "+cursor.getString(2));
                if(cursor.getString(3)!=null)
                    neonatal.add("Single Dose: "+cursor.getString(3));
                if(cursor.getString(4)!=null)
                    neonatal.add("Frequency:   "+cursor.getString(4));
                if(cursor.getString(5)!=null)
                    neonatal.add("Route:       "+cursor.getString(5));
                if(cursor.getString(6)!=null)
                    neonatal.add("Instructions: "+cursor.getString(6));
                neonatal.add("");
                cursor.moveToNext();
            }else{
                // A row of any other age group has no group to show in, so it is passed over.
                cursor.moveToNext();
            }
        }
        // map each age group (parent) to its dosage details (children)
        dosagedetail.put(agegroup.get(0), adult);
        dosagedetail.put(agegroup.get(1), paedriatic);
        dosagedetail.put(agegroup.get(2), neonatal);
    }
}
