package com.velrevel.medicine.medinfopak;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single shared gateway to the bundled database; every query method reads the field set by open(),
 * so open() must run first or they fail on a null database.
 */
public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    //private constructor so that object creation from outside the class is avoided.
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseHelper(context);}

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Not synchronized, so two threads calling this at once can each build an instance; the
        // first caller's context is kept for the life of the process.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Reassigns the shared connection each call; one caller's close() closes it for every
        // other caller holding this instance.
        this.database = openHelper.getWritableDatabase();}

    /**
     * Close the database connection.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Read all brand names from the database.
     *
     * @return an array of brand names
     */
    public String[] getMedicine() {//mm = brand name/medicine name
        // Grouping by brand returns each brand once even when it has several dosage-form rows.
        Cursor cursor = database.rawQuery("SELECT Brand FROM "+DatabaseHelper.Table_Name1 + " group by brand",null);
        String[] mm = new String[cursor.getCount()];
        // On an empty result moveToFirst() returns false and the loop body never runs, giving an
        // empty array.
        cursor.moveToFirst();
        for(int x=0;x<cursor.getCount();x++){
            mm[x]=cursor.getString(0);
            cursor.moveToNext();}
        cursor.close();
        return mm;}

    public String[] getDrug() {//gm = drug name
        Cursor cursor = database.rawQuery("SELECT drug_name FROM "+DatabaseHelper.Table_Name2,null);
        String[] gm = new String[cursor.getCount()];
        cursor.moveToFirst();
        for(int x=0;x<cursor.getCount();x++){
            gm[x]=cursor.getString(0);
            cursor.moveToNext();}
        cursor.close();
        return gm;}

    public Cursor getIngredients(String a){
        // The parameter is bound with "?", so quotes in a brand name cannot break the SQL. Rows
        // with empty Ingredients are skipped.
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Name1+" where "+"Brand =?"+" and Ingredients"+" != ''"+"order by Dosage_form desc",
                new String[] {String.valueOf(a)});
        return cursor;
    }
    public Cursor getDetails(String a){
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Name1+" where "+"Brand =?"+" order by Dosage_form desc",
                new String[] {String.valueOf(a)});
        return cursor;
    }
    public Cursor getAlternate(String a){
        Cursor cursor = database.rawQuery("select DISTINCT Brand, Company from "+DatabaseHelper.Table_Name1+" where Ingredients"+" like ?"+" order by brand asc",
                new String[] {"% "+ a+" %"});
        return cursor;
    }
    public Cursor getAvailableforms(String a){
        Cursor cursor = database.rawQuery("select DISTINCT Brand, Dosage_form from "+DatabaseHelper.Table_Name1+" where Ingredients"+" like "+" ?"+" order by brand asc",
                new String[] {"% "+ a+" %"});
        return cursor;
    }

    public Cursor getDruginfo(String a){
        Cursor cursor = database.rawQuery("select overview, indications, sideeffects, contraindication, warning, highrisk from "
                +DatabaseHelper.Table_Name2+" where "+"drug_name like ?",new String[] {String.valueOf(a)});
        return cursor;
    }

    public Cursor getBrandsforDrugs(String a){
        Cursor cursor = database.rawQuery("select DISTINCT brand, company from "+DatabaseHelper.Table_Name1+
                " where Ingredients like ? order by brand asc",new String[] {"% "+a+" %"});
        return cursor;
    }
    public Cursor getDosageDetails(String a){
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Name3+
                " where drug =?",new String[] {String.valueOf(a)});
        return cursor;
    }
    public Cursor getFavourite(String a){
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Name4+
                " where brand =?",new String[] {String.valueOf(a)});
        return cursor;
    }
    public Cursor getFavouritedrug(String a){
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Name4+
                " where drug =?",new String[] {String.valueOf(a)});
        return cursor;
    }

    /**
     * Reopens the connection so inserts work even after a screen closed it. A brand row stores 0
     * in drug, and the fav/recent queries and the clear methods rely on that 0 marker.
     */
    public boolean insertBrandfav(String a) {
        open();
        ContentValues values = new ContentValues();
        values.put("brand", a);
        values.put("drug", 0);
        long result = database.insert(DatabaseHelper.Table_Name4, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteBrandfav(String a){
        open();
        return database.delete(DatabaseHelper.Table_Name4, "brand = ?", new String[] {a});
    }
    public boolean insertDrugfav(String b) {
        open();
        ContentValues values = new ContentValues();
        values.put("drug", b);
        values.put("brand", 0);
        long result = database.insert(DatabaseHelper.Table_Name4, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteDrugfav(String b){
        open();
        return database.delete(DatabaseHelper.Table_Name4, "drug = ?", new String[] {b});
    }
    public Cursor getAllFavBrands(){
        // Newest favourites come first because the highest id is listed first.
        Cursor cursor = database.rawQuery("select brand from "+DatabaseHelper.Table_Name4+" where brand != 0"+" order by id desc",null);
        return cursor;
    }
    public Cursor getAllDrugFav(){
        Cursor cursor = database.rawQuery("select drug from "+DatabaseHelper.Table_Name4+" where drug != 0"+" order by id desc",null);
        return cursor;
    }

    public Cursor getAllRecentBrands(){
        // Grouping collapses repeat views of the same brand into one row, so the count counts
        // distinct items, not visits.
        Cursor cursor = database.rawQuery("select id, brand from "+DatabaseHelper.Table_Name5+" where brand !=0"+" group by brand order by id desc",null);
        return cursor;
    }
    public Cursor getAllRecentGeneric(){
        Cursor cursor = database.rawQuery("select id, drug from "+DatabaseHelper.Table_Name5+" where drug !=0"+" group by drug order by id desc",null);
        return cursor;
    }

    public boolean insertBrandrecent(String a) {
        open();
        ContentValues values = new ContentValues();
        values.put("brand", a);
        values.put("drug", 0);
        long result = database.insert(DatabaseHelper.Table_Name5, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteBrandrecent(String a){
        open();
        // Deletes by row id, not by name; callers pass an id taken from the recent-list cursor.
        return database.delete(DatabaseHelper.Table_Name5, "id = ?", new String[] {a});
    }

    public boolean insertGenericrecent(String b) {
        open();
        ContentValues values = new ContentValues();
        values.put("drug", b);
        values.put("brand", 0);
        long result = database.insert(DatabaseHelper.Table_Name5, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteGenericrecent(String b){
        open();
        return database.delete(DatabaseHelper.Table_Name5, "id = ?", new String[] {b});
    }
    public int clearHistoryBrand(){
        open();
        // Rows with drug = 0 are brand entries, so this clears only brand history.
        return database.delete(DatabaseHelper.Table_Name5, "drug = ?", new String[] {"0"});
    }
    public int clearHistoryGeneric(){
        open();
        // Rows with brand = 0 are drug entries, so this clears only generic-drug history.
        return database.delete(DatabaseHelper.Table_Name5, "brand = ?", new String[] {"0"});
    }
    public int clearFavBrand(){
        open();
        return database.delete(DatabaseHelper.Table_Name4, "drug = ?", new String[] {"0"});
    }

    public int clearFavGeneric(){
        open();
        return database.delete(DatabaseHelper.Table_Name4, "brand = ?", new String[] {"0"});
    }

    public Cursor multiDrug(String a){
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Name6+" where Drugs_included = ?",
                new String[] {String.valueOf(a)});
        return cursor;
    }
}
