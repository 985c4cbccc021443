package com.velrevel.medicine.medinfopak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts each test as the app starts: a fresh DatabaseAccess made by MainActivity on a fresh copy
 * of the bundled database. Screens are then started with the extras the app passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough that every row of a list is laid out
public abstract class ScreenTestCase {

    MainActivity main;
    DatabaseAccess databaseAccess;

    @Before
    public void startApp() throws Exception {
        // The singleton is static and outlives a test, while the test's data folder does not.
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Cleared so that MainActivity's start makes a new instance on this test's database copy;
        // the name must match the private field.
        instance.set(null, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Adds a row, values in column order, to a table of the app's copy of the database. */
    static void addRow(String table, Object... values) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Three values give "?, ?, ?", bound in order with no column list, so every column of the
        // table needs one value.
        String marks = String.join(", ", Collections.nCopies(values.length, "?"));
        helper.getWritableDatabase().execSQL("insert into " + table + " values (" + marks + ")", values);
        helper.close();
    }

    static <T extends Activity> T start(Class<T> screen, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the last tap or menu item started, as the app would. */
    static Activity next() {
        // Each call takes one recorded start off the queue; with none left, the intent is null and
        // this fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MenuItem menuItem(Activity activity, int id) {
        // The toolbar's menu is built in a posted pass, so it can be empty before this idle.
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    static void select(Activity activity, int id) {
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The view of a screen's tab, shown as a tap on that tab shows it. */
    static View tab(AppCompatActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.mainviewtab)).setCurrentItem(position);
        idle();
        // FragmentPagerAdapter tags its fragments this way, e.g. "android:switcher:<pager id>:2"
        // for the third tab; the idle lets the pager create that fragment first.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mainviewtab + ":" + position).getView();
    }

    /** Taps the row that shows the text. */
    static void tap(View view, String text) {
        View row = find(view, text);
        // Climbs from the matched text to the nearest clickable parent, usually the list row; the
        // text must be shown somewhere under the view.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Matches the whole text; the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every shown TextView under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // TextViews that are hidden, or that sit inside a hidden parent, add nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
