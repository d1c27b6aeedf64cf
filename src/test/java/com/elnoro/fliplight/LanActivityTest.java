/*
 * Tests the language choice. MainActivity's menu opens LanActivity, whose spinner selection is
 * stored under PRF_ST_LAN and PRF_ST_LAN_NEW. The choice is applied to the locale the next time a
 * MainActivity is created. Idling the main looper lets the spinner's posted selection callbacks
 * run before the checks.
 */
package com.elnoro.fliplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void menuOpensLanguagesAndANewChoiceIsStoredAndAppliedAtTheNextStart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // onCreateOptionsMenu is called with a RoboMenu so the menu items exist to be clicked.
        main.onCreateOptionsMenu(new RoboMenu(main));
        shadowOf(main).clickMenuItem(R.id.id_menu_language);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LanActivity.class.getName(), started.getComponent().getClassName());

        LanActivity lan = Robolectric.buildActivity(LanActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = (Spinner) lan.findViewById(R.id.id_st_lan_sp);
        // The spinner offers 26 entries, and its initial selection opens no dialog.
        assertEquals(26, spinner.getCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        spinner.setSelection(3); // Russian
        shadowOf(Looper.getMainLooper()).idle();
        // A new selection shows a dialog and stores the position under both keys.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, prefs.getInt(app.getString(R.string.PRF_ST_LAN), 0));
        assertEquals(3, prefs.getInt(app.getString(R.string.PRF_ST_LAN_NEW), 0));

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        // The next MainActivity applies the stored choice to its configuration.
        assertEquals("ru", next.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void theDefaultChoiceAppliesTheDeviceLanguageWithoutItsCountry() {
        Locale device = Locale.getDefault();
        // With nothing stored, the device locale fr_FR yields the language fr alone. The default
        // is restored in finally so later tests keep their own locale.
        Locale.setDefault(new Locale("fr", "FR"));
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            assertEquals("fr", main.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void theStoredChoiceShowsNoDialogAndStoresNothing() {
        // A choice stored before the screen starts is only displayed: the spinner sits at 5, no
        // dialog appears and PRF_ST_LAN_NEW is never written.
        prefs.edit().putInt(app.getString(R.string.PRF_ST_LAN), 5).commit();
        LanActivity lan = Robolectric.setupActivity(LanActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((Spinner) lan.findViewById(R.id.id_st_lan_sp)).getSelectedItemPosition());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs.contains(app.getString(R.string.PRF_ST_LAN_NEW)));
    }
}
