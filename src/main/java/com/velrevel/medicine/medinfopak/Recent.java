package com.velrevel.medicine.medinfopak;

import android.support.v4.app.Fragment;

/**
 * Recently opened brands and drugs, hosted as Favourites hosts its lists; Clear empties the
 * history of the tab shown.
 */
public class Recent extends Favourites {

    /**
     * Same tab order as Favourites: 0 for brands, 1 for drugs.
     */
    @Override
    Fragment getTab(int position) {
        return position == 0 ? new BrandRecentList() : new GenericRecentList();
    }

    /**
     * Clear wipes history here, never the favourites.
     */
    @Override
    void clear(DatabaseAccess databaseAccess, int position) {
        if (position == 0) {
            databaseAccess.clearHistoryBrand();
        } else {
            databaseAccess.clearHistoryGeneric();
        }
    }
}
