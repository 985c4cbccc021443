package com.velrevel.medicine.medinfopak;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

/**
 * The start: creates the shared DatabaseAccess, then offers a brand search and a generic-drug
 * search whose picks open BrandInfo and GenericDrugInfo.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getInstance keeps this context; the other screens only reuse the instance.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        setContentView(R.layout.activity_main);

        databaseAccess.open();
        // Both lists are read while the database is open. ArrayAdapter keeps the arrays, so
        // closing afterwards leaves the searches working.
        search(R.id.brandsearch, databaseAccess.getMedicine(), BrandInfo.class, "BrandName");
        search(R.id.genericsearch, databaseAccess.getDrug(), GenericDrugInfo.class, "GenericName");
        databaseAccess.close();
    }

    /**
     * Wires one search box: a pick opens screen with the picked name stored under extra.
     */
    private void search(int id, String[] names, final Class<?> screen, final String extra) {
        AutoCompleteTextView searchtv = findViewById(id);
        searchtv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
        searchtv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, screen);
                // position indexes the filtered suggestions, so the name is taken through parent
                // rather than from names.
                intent.putExtra(extra, (String) parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
    }
}
