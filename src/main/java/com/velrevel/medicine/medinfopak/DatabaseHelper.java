/*
 * Names the bundled database file and its tables, and builds the SQLiteAssetHelper that opens that
 * database for DatabaseAccess; the library copies the prepackaged file from the app's assets on
 * first use.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {

    private static final String DB_Name="medinfov20final.db";
    private static final int DB_Version=1;
    public static final String Table_Brand ="medinfo_brand";
    public static final String Table_Drugs ="medinfo_drugs";
    public static final String Table_Dosage ="dosage";
    public static final String Table_Favourite ="favourite";
    public static final String Table_Recent ="recent";
    public static final String Table_Multidrug ="multidrug";

    public DatabaseHelper(Context context) {
        super(context, DB_Name, null, DB_Version);

    }
}
