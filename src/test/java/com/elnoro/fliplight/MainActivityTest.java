/*
 * Tests MainActivity under Robolectric: sizing and brightness at start, the pro flag read at
 * resume, the flip and shake toggles and the outgoing intents. It also covers the exit counter,
 * which chooses a screen to open when the main screen is destroyed after a flashlight session.
 * Settings are written straight into the default preferences, and started intents are popped from
 * the application one at a time.
 */
package com.elnoro.fliplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.elnoro.classes.UpgradeActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private void setPro(boolean isPro) {
        prefs.edit().putBoolean(app.getString(R.string.PRF_IS_PRO), isPro).commit();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so consecutive calls see consecutive starts,
        // and it returns null once none remain.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensSizedAtFullBrightnessWithBanner_andHidesUpgradeAndBannerForPro() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // Sizes are fractions of the shorter screen side using integer division: on a 480 by 800
        // screen the big button is 160 wide and the mail button 68 high.
        int shortSide = Math.min(app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels);
        // A screenBrightness of 1f is full window brightness.
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(shortSide / 3, a.findViewById(R.id.id_fliplight).getLayoutParams().width);
        assertEquals(shortSide / 7, a.findViewById(R.id.id_mail).getLayoutParams().height);
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_upgrade).getVisibility());
        LinearLayout ads = (LinearLayout) a.findViewById(R.id.id_ly_ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getVisibility());

        // Bought while another screen was in front.
        controller.pause();
        setPro(true);
        // Resuming alone hides the upgrade button and empties and hides the banner, so the pro
        // flag is read at resume.
        controller.resume();
        assertEquals(View.GONE, a.findViewById(R.id.id_upgrade).getVisibility());
        assertEquals(0, ads.getChildCount());
        assertEquals(View.GONE, ads.getVisibility());

        // A screen created as pro never shows the upgrade button or adds a banner.
        MainActivity pro = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, pro.findViewById(R.id.id_upgrade).getVisibility());
        assertEquals(0, ((LinearLayout) pro.findViewById(R.id.id_ly_ads)).getChildCount());
    }

    @Test
    public void destroyEmptiesAndHidesTheBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout ads = (LinearLayout) controller.get().findViewById(R.id.id_ly_ads);
        // Running through destroy removes the banner view and hides its area.
        controller.pause().stop().destroy();
        assertEquals(0, ads.getChildCount());
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void flipToggleIsOnWhenNeverStoredAndIsStored() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ToggleButton flip = (ToggleButton) a.findViewById(R.id.id_tgl_enable_flip);
        String key = app.getString(R.string.PRF_IS_FLIP);
        // The toggle starts checked with nothing stored; only a click writes the value.
        assertTrue(flip.isChecked());
        assertFalse(prefs.contains(key));
        flip.performClick();
        assertFalse(prefs.getBoolean(key, true));
        flip.performClick();
        assertTrue(prefs.getBoolean(key, false));
    }

    @Test
    public void shakeToggleIsRevertedForNonProAndStoredForPro() {
        String key = app.getString(R.string.PRF_IS_SHAKE);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ToggleButton shake = (ToggleButton) a.findViewById(R.id.id_tgl_enable_shake);
        assertFalse(shake.isChecked());
        // Without pro the click is undone, nothing is stored and the upgrade screen opens instead.
        shake.performClick();
        assertFalse(shake.isChecked());
        assertFalse(prefs.contains(key));
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());

        setPro(true);
        shake = (ToggleButton) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.id_tgl_enable_shake);
        // With pro the click is stored and no screen is started.
        shake.performClick();
        assertTrue(prefs.getBoolean(key, false));
        assertNull(nextStarted());
    }

    @Test
    public void shareWebsiteAndMailStartTheirIntents() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        a.findViewById(R.id.id_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.SHARE_CAPTION), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text puts two line breaks before the body and two more before the install
        // path.
        assertEquals("\n\n" + app.getString(R.string.SHARE_BODY) + "\n\n" + app.getString(R.string.google_play_install_path),
                share.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.id_website).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(app.getString(R.string.elnoro_website)), web.getData());

        a.findViewById(R.id.id_mail).performClick();
        Intent mail = nextStarted();
        // Mail uses a mailto: URI built from the address resource, with a fixed subject.
        assertEquals("mailto:" + app.getString(R.string.elnoro_mail), mail.getDataString());
        assertEquals("FlipLight Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Closes one main screen after a flashlight session and returns what it opened. */
    private Intent closeAfterFlashlight() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A canceled result under ACTIVITY_CODE_SHAKE records that the flashlight ran without
        // closing this screen, which the exit counter needs; RESULT_OK would finish the main
        // screen instead.
        controller.get().onActivityResult(MainActivity.ACTIVITY_CODE_SHAKE, Activity.RESULT_CANCELED, null);
        controller.pause().stop().destroy();
        return nextStarted();
    }

    @Test
    public void exitCounterOpensAdsAt3And9And12AndShakeAt5() {
        String key = app.getString(R.string.PRF_SHOW_SHAKE_COUNT);
        // Close n finds n stored (nothing on the first close) and stores n+1. Closes 3, 9 and 12
        // open the ad screen, close 5 opens the shake screen and the rest open nothing.
        for (int count = 1; count <= 12; count++) {
            Intent opened = closeAfterFlashlight();
            String expected = count == 3 || count == 9 || count == 12 ? ADSActivity.class.getName()
                    : count == 5 ? ShakeActivity.class.getName() : null;
            assertEquals("count " + count, expected, opened == null ? null : opened.getComponent().getClassName());
            assertEquals(count + 1, prefs.getInt(key, 0));
        }
    }

    @Test
    public void exitCounterSkipsWithoutFlashlightOrForPro() {
        String key = app.getString(R.string.PRF_SHOW_SHAKE_COUNT);
        // Without a flashlight session the destroy opens nothing and never creates the counter.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertNull(nextStarted());
        assertFalse(prefs.contains(key));

        prefs.edit().putInt(key, 3).commit();
        setPro(true);
        // For pro, even a stored 3, which would otherwise open the ad screen, opens nothing and
        // leaves the counter unchanged.
        assertNull(closeAfterFlashlight());
        assertEquals(3, prefs.getInt(key, 0));
    }
}
