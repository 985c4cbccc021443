/*
 * Wraps one shared SQLiteDatabase for the whole app. It runs read queries over the brand, drug,
 * dosage and multidrug tables, and it inserts, deletes and clears rows in the favourite and recent
 * tables. A single instance holds the helper and the current database handle; open() replaces the
 * handle and close() closes it, so every caller sees whatever state the last open or close left.
 * Query methods never open the database themselves, so callers open first and must read returned
 * cursors before closing; each insert, delete and clear method calls open() itself. Favourite and
 * recent rows store 0 in whichever of brand or drug is unused, and the list and clear queries rely
 * on that to tell brand entries from drug entries.
 */
package com.velrevel.medicine.medinfopak;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccess {
    /**
     * Created once in the constructor; each open() asks it for the writable database again.
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Set by open(); close() closes it but keeps the reference, so the null check there only
     * covers the case where open() was never called.
     */
    private SQLiteDatabase database;
    /**
     * Once created, held for the life of the process; its helper keeps the Context passed on the
     * first getInstance call.
     */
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
        // Only the first call uses its context; later calls return the same object and ignore
        // theirs.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Calling this while already open reassigns the handle from the helper; the insert, delete
        // and clear methods below call it on every use.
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
    public String[] getMedicine() {
        // GROUP BY brand yields one row per distinct brand value, so a brand stored in several
        // rows appears once.
        Cursor cursor = database.rawQuery("SELECT Brand FROM "+DatabaseHelper.Table_Brand + " group by brand",null);
        // Sized from the row count; with no rows the array is empty, moveToFirst fails and the
        // loop body never runs.
        String[] brands = new String[cursor.getCount()];
        cursor.moveToFirst();
        for(int x=0;x<cursor.getCount();x++){
            brands[x]=cursor.getString(0);
            cursor.moveToNext();}
        cursor.close();
        return brands;}

    /**
     * Returns every drug_name row without grouping, so a repeated name stays repeated; the array
     * is filled as in getMedicine.
     */
    public String[] getDrug() {
        Cursor cursor = database.rawQuery("SELECT drug_name FROM "+DatabaseHelper.Table_Drugs,null);
        String[] drugs = new String[cursor.getCount()];
        cursor.moveToFirst();
        for(int x=0;x<cursor.getCount();x++){
            drugs[x]=cursor.getString(0);
            cursor.moveToNext();}
        cursor.close();
        return drugs;}

    public Cursor getIngredients(String brandname){
        // Rows for one brand whose Ingredients text is not empty, sorted by Dosage_form
        // descending; the caller owns the cursor and must close it.
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Brand+" where "+"Brand =?"+" and Ingredients"+" != ''"+"order by Dosage_form desc",
                new String[] {String.valueOf(brandname)});
        return cursor;
    }
    public Cursor getDetails(String brandname){
        // Same as getIngredients but keeps rows with empty Ingredients.
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Brand+" where "+"Brand =?"+" order by Dosage_form desc",
                new String[] {String.valueOf(brandname)});
        return cursor;
    }
    public Cursor getAlternate(String drugnames){
        // The pattern '% name %' matches only where the name has a space on each side inside
        // Ingredients: for name x, the text 'a x b' matches but 'a xy b' does not. SQLite LIKE
        // ignores case for ASCII letters.
        Cursor cursor = database.rawQuery("select DISTINCT Brand, Company from "+DatabaseHelper.Table_Brand+" where Ingredients"+" like ?"+" order by brand asc",
                new String[] {"% "+ drugnames+" %"});
        return cursor;
    }
    public Cursor getAvailableforms(String drugnames){
        // Same filter as getAlternate; DISTINCT on brand and form gives one row per dosage form of
        // each brand, sorted by brand so that GenericDrugInfoSecondTab can walk it beside
        // getBrandsforDrugs.
        Cursor cursor = database.rawQuery("select DISTINCT Brand, Dosage_form from "+DatabaseHelper.Table_Brand+" where Ingredients"+" like "+" ?"+" order by brand asc",
                new String[] {"% "+ drugnames+" %"});
        return cursor;
    }

    public Cursor getDruginfo(String drugname){
        // LIKE with no wildcards acts as an exact match that ignores ASCII case; the six columns
        // come back in the order GenericDrugInfoFirstTab reads them.
        Cursor cursor = database.rawQuery("select overview, indications, sideeffects, contraindication, warning, highrisk from "
                +DatabaseHelper.Table_Drugs+" where "+"drug_name like ?",new String[] {String.valueOf(drugname)});
        return cursor;
    }

    public Cursor getBrandsforDrugs(String drugname){
        // Same filter and order as getAvailableforms, which the second tab relies on when it pairs
        // the two cursors.
        Cursor cursor = database.rawQuery("select DISTINCT brand, company from "+DatabaseHelper.Table_Brand+
                " where Ingredients like ? order by brand asc",new String[] {"% "+drugname+" %"});
        return cursor;
    }
    public Cursor getDosageDetails(String drugname){
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Dosage+
                " where drug =?",new String[] {String.valueOf(drugname)});
        return cursor;
    }
    public Cursor getFavourite(String brandname){
        // A non-empty cursor means the brand is a favourite; callers check getCount().
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Favourite+
                " where brand =?",new String[] {String.valueOf(brandname)});
        return cursor;
    }
    public Cursor getFavouritedrug(String drugname){
        // GenericDrugInfo treats any row here as the drug being a favourite.
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Favourite+
                " where drug =?",new String[] {String.valueOf(drugname)});
        return cursor;
    }

    public boolean insertBrandfav(String brandname) {
        // Opens the database itself, so it works after a caller has closed it.
        open();
        ContentValues values = new ContentValues();
        values.put("brand", brandname);
        // 0 in drug marks this row as a brand favourite; getAllFavBrands and clearFavBrand depend
        // on that.
        values.put("drug", 0);
        long result = database.insert(DatabaseHelper.Table_Favourite, null, values);
        // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise.
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteBrandfav(String brandname){
        open();
        // Returns the number of rows removed: 0 when the brand was not a favourite, and more than
        // 1 if it had been added twice.
        return database.delete(DatabaseHelper.Table_Favourite, "brand = ?", new String[] {brandname});
    }
    public boolean insertDrugfav(String drugname) {
        open();
        ContentValues values = new ContentValues();
        values.put("drug", drugname);
        // 0 in brand marks this row as a drug favourite.
        values.put("brand", 0);
        long result = database.insert(DatabaseHelper.Table_Favourite, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteDrugfav(String drugname){
        open();
        return database.delete(DatabaseHelper.Table_Favourite, "drug = ?", new String[] {drugname});
    }
    public Cursor getAllFavBrands(){
        // Newest first by id; rows holding 0 in brand are drug favourites and are left out.
        Cursor cursor = database.rawQuery("select brand from "+DatabaseHelper.Table_Favourite+" where brand != 0"+" order by id desc",null);
        return cursor;
    }
    public Cursor getAllDrugFav(){
        Cursor cursor = database.rawQuery("select drug from "+DatabaseHelper.Table_Favourite+" where drug != 0"+" order by id desc",null);
        return cursor;
    }

    public Cursor getAllRecentBrands(){
        // GROUP BY brand lists each brand once, even though every visit inserts a new row.
        Cursor cursor = database.rawQuery("select id, brand from "+DatabaseHelper.Table_Recent+" where brand !=0"+" group by brand order by id desc",null);
        return cursor;
    }
    public Cursor getAllRecentGeneric(){
        // addGenericRecent reads column 0 of this cursor as the row id to delete.
        Cursor cursor = database.rawQuery("select id, drug from "+DatabaseHelper.Table_Recent+" where drug !=0"+" group by drug order by id desc",null);
        return cursor;
    }

    public boolean insertBrandrecent(String brandname) {
        open();
        ContentValues values = new ContentValues();
        values.put("brand", brandname);
        values.put("drug", 0);
        long result = database.insert(DatabaseHelper.Table_Recent, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteBrandrecent(String id){
        open();
        return database.delete(DatabaseHelper.Table_Recent, "id = ?", new String[] {id});
    }

    public boolean insertGenericrecent(String drugname) {
        open();
        ContentValues values = new ContentValues();
        values.put("drug", drugname);
        values.put("brand", 0);
        long result = database.insert(DatabaseHelper.Table_Recent, null, values);
        if(result == -1)
            return false;
        else
            return true;
    }
    public int deleteGenericrecent(String id){
        open();
        return database.delete(DatabaseHelper.Table_Recent, "id = ?", new String[] {id});
    }
    public int clearHistoryBrand(){
        open();
        // Rows with drug 0 are brand entries, so this clears only brand history and returns the
        // count removed.
        return database.delete(DatabaseHelper.Table_Recent, "drug = ?", new String[] {"0"});
    }
    public int clearHistoryGeneric(){
        open();
        // Rows with brand 0 are drug entries, so only generic history is cleared.
        return database.delete(DatabaseHelper.Table_Recent, "brand = ?", new String[] {"0"});
    }
    public int clearFavBrand(){
        open();
        // Removes only brand favourites, which are marked by drug 0.
        return database.delete(DatabaseHelper.Table_Favourite, "drug = ?", new String[] {"0"});
    }

    public int clearFavGeneric(){
        open();
        // Removes only drug favourites, which are marked by brand 0.
        return database.delete(DatabaseHelper.Table_Favourite, "brand = ?", new String[] {"0"});
    }

    public Cursor multiDrug(String drugsincluded){
        // Exact, case-sensitive match on the whole Drugs_included value.
        Cursor cursor = database.rawQuery("select * from "+DatabaseHelper.Table_Multidrug+" where Drugs_included = ?",
                new String[] {String.valueOf(drugsincluded)});
        return cursor;
    }
}
