/*
 * Tests the Favourites and Recent hosts and their list fragments. Each tab must list only its own
 * kind, newest first. Taps must open the right screen, lists must refresh when the user returns,
 * an empty favourites list must show "No results", and Clear must empty only the tab shown.
 */
package com.velrevel.medicine.medinfopak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class FavouritesRecentTest extends ScreenTestCase {

    /**
     * Brands and drugs are inserted alternately. Each tab must pick out its own kind, with the
     * last insert first.
     */
    @Test
    public void favouritesListsNewestFirstAndOpensThem() {
        databaseAccess.insertBrandfav("Calmora");
        databaseAccess.insertDrugfav("Paracetamol");
        databaseAccess.insertBrandfav("Febrinol");
        databaseAccess.insertDrugfav("Ibuprofen");
        BrandInfo info = start(BrandInfo.class, "BrandName", "Ibudex");
        select(info, R.id.m_fav_list);
        Favourites favourites = (Favourites) next();

        assertEquals(Arrays.asList("Febrinol", "Calmora"), texts(tab(favourites, 0)));
        assertEquals(Arrays.asList("Ibuprofen", "Paracetamol"), texts(tab(favourites, 1)));

        tap(tab(favourites, 0), "Calmora");
        assertEquals("Calmora", next().getIntent().getStringExtra("BrandName"));
        tap(tab(favourites, 1), "Paracetamol");
        assertEquals("Paracetamol", next().getIntent().getStringExtra("GenericName"));
    }

    /**
     * The favourite is removed through the brand screen's own toggle. The list must then lose that
     * brand when the host comes back to the front.
     */
    @Test
    public void favouriteRemovedOnItsScreenIsGoneOnReturn() {
        databaseAccess.insertBrandfav("Calmora");
        databaseAccess.insertBrandfav("Febrinol");
        ActivityController<Favourites> favourites = Robolectric.buildActivity(Favourites.class).setup();

        tap(tab(favourites.get(), 0), "Calmora");
        Activity brand = next();
        select(brand, R.id.fav_btn);
        // This chain of lifecycle calls mimics returning to the host. idle runs pending
        // main-thread work so the views are rebuilt before they are read.
        favourites.pause().stop().restart().start().resume();
        idle();

        assertEquals(Arrays.asList("Febrinol"), texts(tab(favourites.get(), 0)));
    }

    /**
     * Opened empty, the drug tab shows a single "No results" row. After favourites are added and
     * the host is resumed, both tabs must show the new rows, so a list that started empty must
     * still be reloaded.
     */
    @Test
    public void favouritesOpenedEmptyShowWhatIsAddedElsewhereOnReturn() {
        ActivityController<Favourites> favourites = Robolectric.buildActivity(Favourites.class).setup();
        assertEquals(Arrays.asList("No results"), texts(tab(favourites.get(), 1)));

        databaseAccess.insertBrandfav("Calmora");
        databaseAccess.insertDrugfav("Paracetamol");
        favourites.pause().stop().restart().start().resume();
        idle();

        assertEquals(Arrays.asList("Calmora"), texts(tab(favourites.get(), 0)));
        assertEquals(Arrays.asList("Paracetamol"), texts(tab(favourites.get(), 1)));
    }

    /**
     * Only a drug favourite exists, so the brand tab must fall back to the placeholder row.
     */
    @Test
    public void noFavouriteBrandsShowsNoResults() {
        databaseAccess.insertDrugfav("Paracetamol");
        Favourites favourites = Robolectric.buildActivity(Favourites.class).setup().get();

        assertEquals(Arrays.asList("No results"), texts(tab(favourites, 0)));
    }

    /**
     * The history is built by opening four screens. Recent must list each kind newest first, and
     * its taps must reach BrandInfo and GenericDrugInfo.
     */
    @Test
    public void recentListsNewestFirstAndOpensThem() {
        start(BrandInfo.class, "BrandName", "Calmora");
        start(GenericDrugInfo.class, "GenericName", "Paracetamol");
        start(BrandInfo.class, "BrandName", "Ibudex");
        GenericDrugInfo info = start(GenericDrugInfo.class, "GenericName", "Ibuprofen");
        select(info, R.id.m_recent_list);
        Recent recent = (Recent) next();

        assertEquals(Arrays.asList("Ibudex", "Calmora"), texts(tab(recent, 0)));
        assertEquals(Arrays.asList("Ibuprofen", "Paracetamol"), texts(tab(recent, 1)));

        tap(tab(recent, 0), "Calmora");
        assertEquals("Calmora", next().getIntent().getStringExtra("BrandName"));
        tap(tab(recent, 1), "Paracetamol");
        assertTrue(next() instanceof GenericDrugInfo);
    }

    /**
     * Calling tab first makes that tab the pager's current item, which is what Clear empties. A
     * cleared favourites tab shows "No results", but a cleared recent tab shows no rows at all. In
     * both hosts the other tab keeps its entry.
     */
    @Test
    public void clearEmptiesOnlyTheTabShown() {
        databaseAccess.insertBrandfav("Calmora");
        databaseAccess.insertDrugfav("Paracetamol");
        Favourites favourites = Robolectric.buildActivity(Favourites.class).setup().get();
        tab(favourites, 0);
        select(favourites, R.id.m_clear);
        assertEquals(Arrays.asList("No results"), texts(tab(favourites, 0)));
        assertEquals(Arrays.asList("Paracetamol"), texts(tab(favourites, 1)));

        start(BrandInfo.class, "BrandName", "Calmora");
        start(GenericDrugInfo.class, "GenericName", "Paracetamol");
        Recent recent = Robolectric.buildActivity(Recent.class).setup().get();
        tab(recent, 1);
        select(recent, R.id.m_clear);
        assertEquals(Collections.emptyList(), texts(tab(recent, 1)));
        assertEquals(Arrays.asList("Calmora"), texts(tab(recent, 0)));
    }
}
