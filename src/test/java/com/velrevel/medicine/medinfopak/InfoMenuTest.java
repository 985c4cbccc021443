/*
 * Checks that the brand and drug screens share one options menu. Each menu item is tried on both
 * screens: home, favourites, recent, about and disclaimer, and rate app. The rate item is tried
 * with and without an app-store handler installed.
 */
package com.velrevel.medicine.medinfopak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

public class InfoMenuTest extends ScreenTestCase {

    /**
     * Both screens are opened anew on each call, each with a name from the sample data.
     */
    private static Activity[] infoScreens() {
        return new Activity[]{
                start(BrandInfo.class, "BrandName", "Calmora"),
                start(GenericDrugInfo.class, "GenericName", "Paracetamol")};
    }

    @Test
    public void menuOpensEachScreen() {
        // The home intent is taken from the application's queue of started activities, and its
        // flags must be exactly FLAG_ACTIVITY_CLEAR_TOP. About and Disclaimer pass if the only
        // text in the new window is their string resource.
        for (Activity info : infoScreens()) {
            select(info, R.id.menu_home);
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

            select(info, R.id.m_fav_list);
            assertEquals(Favourites.class, next().getClass());
            select(info, R.id.m_recent_list);
            assertEquals(Recent.class, next().getClass());
            select(info, R.id.m_about);
            assertEquals(Arrays.asList(info.getString(R.string.about_text)), texts(next().getWindow().getDecorView()));
            select(info, R.id.m_disclaimer);
            assertEquals(Arrays.asList(info.getString(R.string.disclaimer_text)), texts(next().getWindow().getDecorView()));
        }
    }

    @Test
    public void rateAppOpensTheStoreOrElseTheWebPage() {
        // checkActivities(true) makes startActivity resolve each intent against registered
        // activities. With only an http viewer, the rate item must end up on the web page. Once a
        // market viewer is registered too, it must use the market URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installViewer("http", "browser");
        for (Activity info : infoScreens()) {
            select(info, R.id.rateapp);
            assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.velrevel.medicine.medinfopak"),
                    shadowOf(info).getNextStartedActivity().getData());
        }

        installViewer("market", "store");
        for (Activity info : infoScreens()) {
            select(info, R.id.rateapp);
            assertEquals(Uri.parse("market://details?id=com.velrevel.medicine.medinfopak"),
                    shadowOf(info).getNextStartedActivity().getData());
        }
    }

    /**
     * Registers a made-up activity whose filter accepts ACTION_VIEW in the default category for
     * one URI scheme, so intents with that scheme can resolve.
     */
    private static void installViewer(String scheme, String app) {
        ComponentName viewer = new ComponentName(app, app + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(viewer);
        packageManager.addIntentFilterForActivity(viewer, filter);
    }
}
