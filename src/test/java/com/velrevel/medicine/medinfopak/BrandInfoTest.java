/*
 * Robolectric checks of BrandInfo against the sample data. They use ScreenTestCase's helpers:
 * start opens a screen with one extra, tab returns a tab's view, texts flattens its shown strings,
 * tap clicks a row, next returns the activity that was started, and select picks a menu item. The
 * checks cover the header, the three tabs, the favourite toggle and the cap on recent brands.
 */
package com.velrevel.medicine.medinfopak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class BrandInfoTest extends ScreenTestCase {

    @Test
    public void showsBrandAndCompany() {
        BrandInfo info = start(BrandInfo.class, "BrandName", "Febrinol");

        assertEquals("Febrinol", ((Toolbar) info.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Beta Labs", ((TextView) info.findViewById(R.id.companynametv)).getText().toString());
    }

    /**
     * texts lists each row's three lines in order, so two dosage forms give six strings.
     */
    @Test
    public void detailsTabShowsEachDosageForm() {
        BrandInfo info = start(BrandInfo.class, "BrandName", "Calmora");

        assertEquals(Arrays.asList(
                "Tablet", "Paracetamol 500mg", "Packing: 10s    Price: 35",
                "Syrup", "Paracetamol 120mg/5ml", "Packing: 60ml    Price: 55"), texts(tab(info, 0)));
    }

    /**
     * The alternate tab lists each brand sharing a drug with Febrinol, including Febrinol itself.
     * Each row shows its company and its forms joined in brackets.
     */
    @Test
    public void alternateTabListsBrandsOfTheSameDrugsAndOpensThem() {
        BrandInfo info = start(BrandInfo.class, "BrandName", "Febrinol");

        assertEquals(Arrays.asList(
                "Calmora", "Alpha Pharma", "(Tablet, Syrup)",
                "Calmora Plus", "Alpha Pharma", "(Tablet)",
                "Febrinol", "Beta Labs", "(Tablet)"), texts(tab(info, 1)));

        // Tapping a row must open a BrandInfo that loads the tapped brand, which is checked
        // through its company name.
        tap(tab(info, 1), "Calmora");
        Activity alternate = next();
        assertEquals("Calmora", alternate.getIntent().getStringExtra("BrandName"));
        assertEquals("Alpha Pharma", ((TextView) alternate.findViewById(R.id.companynametv)).getText().toString());
    }

    /**
     * Both ingredients of Calmora Plus are listed. A tap on Caffeine must produce the "No data
     * found" toast, while a tap on Paracetamol must open GenericDrugInfo with that name.
     */
    @Test
    public void incDrugsTabOpensDescribedDrugsOnly() {
        BrandInfo info = start(BrandInfo.class, "BrandName", "Calmora Plus");

        assertEquals(Arrays.asList("Paracetamol", "Caffeine"), texts(tab(info, 2)));

        tap(tab(info, 2), "Caffeine");
        assertEquals("No data found try to search in generic drugs", ShadowToast.getTextOfLatestToast());

        tap(tab(info, 2), "Paracetamol");
        Activity drug = next();
        assertTrue(drug instanceof GenericDrugInfo);
        assertEquals("Paracetamol", drug.getIntent().getStringExtra("GenericName"));
    }

    /**
     * The icon is checked through the resource id its drawable was created from. The stored state
     * is checked through the row count of getFavourite, so one press adds the row and a second
     * press removes it.
     */
    @Test
    public void favouriteIsAddedThenRemoved() {
        BrandInfo info = start(BrandInfo.class, "BrandName", "Ibudex");
        MenuItem fav = menuItem(info, R.id.fav_btn);
        assertFalse(fav.isChecked());
        assertEquals(R.drawable.ic_action_fav_not_added, shadowOf(fav.getIcon()).getCreatedFromResId());

        select(info, R.id.fav_btn);
        assertEquals("Ibudex is added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_fav_added, shadowOf(fav.getIcon()).getCreatedFromResId());
        assertEquals(1, databaseAccess.getFavourite("Ibudex").getCount());

        select(info, R.id.fav_btn);
        assertEquals("Ibudex is deleted from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_fav_not_added, shadowOf(fav.getIcon()).getCreatedFromResId());
        assertEquals(0, databaseAccess.getFavourite("Ibudex").getCount());
    }

    /**
     * Twenty entries, "Brand 0" to "Brand 19", are stored first. Opening Calmora adds a
     * twenty-first, so the oldest is dropped. The cursor then holds 20 rows, newest first: Calmora
     * at the top and "Brand 1" at the bottom.
     */
    @Test
    public void openingRecordsRecentAndDropsTheOldestPastTwenty() {
        for (int i = 0; i < 20; i++) {
            databaseAccess.insertBrandrecent("Brand " + i);
        }

        start(BrandInfo.class, "BrandName", "Calmora");

        databaseAccess.open();
        Cursor recent = databaseAccess.getAllRecentBrands();
        assertEquals(20, recent.getCount());
        recent.moveToFirst();
        assertEquals("Calmora", recent.getString(1));
        recent.moveToLast();
        assertEquals("Brand 1", recent.getString(1));
        recent.close();
    }
}
