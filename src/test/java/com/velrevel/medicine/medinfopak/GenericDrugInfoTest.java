/*
 * Robolectric checks of GenericDrugInfo on the sample data. They cover the title, the six details
 * sections, the brands tab and its matching rule, and the dosage groups. They also cover the
 * favourite toggle and the cap on recent drugs. addRow inserts extra rows into a named table
 * before a screen is opened.
 */
package com.velrevel.medicine.medinfopak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GenericDrugInfoTest extends ScreenTestCase {

    @Test
    public void showsDrugName() {
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Ibuprofen");

        assertEquals("Ibuprofen", ((Toolbar) info.findViewById(R.id.toolbar)).getTitle());
    }

    /**
     * Each section yields its title and then its text, so six sections give twelve strings in
     * fixed order.
     */
    @Test
    public void detailsTabShowsTheSixSections() {
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Ibuprofen");

        assertEquals(Arrays.asList(
                "Overview", "Sample overview of ibuprofen.",
                "Indications", "Sample indications of ibuprofen.",
                "Side Effects", "Sample side effects of ibuprofen.",
                "Contraindication", "Sample contraindication of ibuprofen.",
                "Warning", "Sample warning for ibuprofen.",
                "High Risk Group", "Sample high risk group for ibuprofen."), texts(tab(info, 0)));
    }

    /**
     * The three Paracetamol brands are listed with company and forms, and a tap passes the tapped
     * name to BrandInfo.
     */
    @Test
    public void brandsTabListsBrandsOfTheDrugAndOpensThem() {
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Paracetamol");

        assertEquals(Arrays.asList(
                "Calmora", "Alpha Pharma", "(Tablet, Syrup)",
                "Calmora Plus", "Alpha Pharma", "(Tablet)",
                "Febrinol", "Beta Labs", "(Tablet)"), texts(tab(info, 1)));

        tap(tab(info, 1), "Calmora Plus");
        Activity brand = next();
        assertEquals("Calmora Plus", brand.getIntent().getStringExtra("BrandName"));
    }

    /**
     * The added brand's ingredient holds "ibuprofen" only as the end of a longer word, so it must
     * not count as a match. Only Ibudex remains.
     */
    @Test
    public void brandsTabLeavesOutAnIngredientThatOnlyEndsInTheDrugName() {
        addRow(DatabaseHelper.Table_Brand, "Dexifen", " Dexibuprofen 200mg", "Tablet", "10s", "50", "Delta Care");
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Ibuprofen");

        assertEquals(Arrays.asList("Ibudex", "Gamma Health", "(Tablet, Suspension)"), texts(tab(info, 1)));
    }

    /**
     * A drug named in no brand row gives the single placeholder row.
     */
    @Test
    public void brandsTabOfADrugInNoBrandShowsNoResults() {
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Amoxicillin");

        assertEquals(Arrays.asList("No results"), texts(tab(info, 1)));
    }

    /**
     * At first only Adult is expanded: its header, five lines and a blank row make seven entries,
     * followed by two collapsed headers. After expanding groups 1 and 2, entries 7 to 16 hold
     * those two groups. Each is a header, three lines and a blank, so subList(7, 17) skips the
     * Adult part.
     */
    @Test
    public void dosageTabGroupsRowsByAge() {
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Paracetamol");
        ExpandableListView dosage = tab(info, 2).findViewById(R.id.expandablemain);

        assertEquals(Arrays.asList("Adult",
                "Dose:        Sample adult dose", "Single Dose: Sample adult single dose",
                "Frequency:   Every 6 hours", "Route:       Oral", "Instructions: Sample instructions", "",
                "Paedriatic Dosage", "Neonatal Dosage"), texts(dosage));

        dosage.expandGroup(1);
        dosage.expandGroup(2);
        idle();
        assertEquals(Arrays.asList("Paedriatic Dosage",
                "Dose:        Sample child dose", "Frequency:   Every 6 hours", "Route:       Oral", "",
                "Neonatal Dosage",
                "Dose:        Sample neonate dose", "Frequency:   Every 8 hours", "Route:       Oral", ""),
                texts(dosage).subList(7, 17));
    }

    /**
     * Neither added row becomes a group of its own; the groups stay Adult, Paedriatic Dosage and
     * Neonatal Dosage. With Adult collapsed and Paedriatic expanded, the Paedriatic group shows
     * one Dose line and the blank separator.
     */
    @Test
    public void dosageRowOfAnotherAgeGroupKeepsTheRowsAfterIt() {
        addRow(DatabaseHelper.Table_Dosage, "Ibuprofen", "Geriatric Dosage", "Sample elderly dose", null, null, null, null);
        addRow(DatabaseHelper.Table_Dosage, "Ibuprofen", "Paedriatic Dosage (20kg)", "Sample child dose", null, null, null, null);
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Ibuprofen");
        ExpandableListView dosage = tab(info, 2).findViewById(R.id.expandablemain);

        dosage.collapseGroup(0);
        dosage.expandGroup(1);
        idle();
        assertEquals(Arrays.asList("Adult", "Paedriatic Dosage", "Dose:        Sample child dose", "", "Neonatal Dosage"),
                texts(dosage));
    }

    /**
     * The same toggle as on the brand screen, with the stored state read through getFavouritedrug.
     */
    @Test
    public void favouriteIsAddedThenRemoved() {
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Paracetamol");
        MenuItem fav = menuItem(info, R.id.fav_btn);
        assertFalse(fav.isChecked());

        select(info, R.id.fav_btn);
        assertEquals("Paracetamol is added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_fav_added, shadowOf(fav.getIcon()).getCreatedFromResId());
        assertEquals(1, databaseAccess.getFavouritedrug("Paracetamol").getCount());

        select(info, R.id.fav_btn);
        assertEquals("Paracetamol is deleted from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_fav_not_added, shadowOf(fav.getIcon()).getCreatedFromResId());
        assertEquals(0, databaseAccess.getFavouritedrug("Paracetamol").getCount());
    }

    /**
     * Thirty entries are stored, then opening Ibuprofen adds one more. The oldest, "Drug 0", is
     * dropped, leaving 30 rows with Ibuprofen first and "Drug 1" last. The cap for drugs is 30,
     * against 20 for brands.
     */
    @Test
    public void openingRecordsRecentAndDropsTheOldestPastThirty() {
        for (int i = 0; i < 30; i++) {
            databaseAccess.insertGenericrecent("Drug " + i);
        }

        start(GenericDrugInfo.class, "GenericName", "Ibuprofen");

        databaseAccess.open();
        Cursor recent = databaseAccess.getAllRecentGeneric();
        assertEquals(30, recent.getCount());
        recent.moveToFirst();
        assertEquals("Ibuprofen", recent.getString(1));
        recent.moveToLast();
        assertEquals("Drug 1", recent.getString(1));
        recent.close();
    }
}
