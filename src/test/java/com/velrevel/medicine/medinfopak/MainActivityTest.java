/*
 * Checks that picking the first drop-down suggestion in each search field of the main screen
 * starts the matching info screen, with the picked name as its extra.
 */
package com.velrevel.medicine.medinfopak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ScreenTestCase {

    @Test
    public void pickingASuggestionOpensItsScreen() {
        pick((AutoCompleteTextView) main.findViewById(R.id.brandsearch), "Febr");
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second pick's
        // intent is read on its own.
        Intent brand = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrandInfo.class.getName(), brand.getComponent().getClassName());
        assertEquals("Febrinol", brand.getStringExtra("BrandName"));

        pick((AutoCompleteTextView) main.findViewById(R.id.genericsearch), "Ibu");
        Intent drug = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GenericDrugInfo.class.getName(), drug.getComponent().getClassName());
        assertEquals("Ibuprofen", drug.getStringExtra("GenericName"));
    }

    /** Types the prefix and taps the first suggestion of the drop-down. */
    private static void pick(AutoCompleteTextView search, String prefix) {
        search.requestFocus();
        // Setting the text starts the adapter's filtering, whose results are posted to the main
        // looper, so idle runs before the drop-down is shown.
        search.setText(prefix);
        idle();
        search.showDropDown();
        idle();
        // Selecting row 0 first gives performCompletion a suggestion to commit.
        search.setListSelection(0);
        search.performCompletion();
        idle();
    }
}
