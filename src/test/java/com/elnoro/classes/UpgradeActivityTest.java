/*
 * Tests UpgradeActivity's purchase flow. IabHelper.setTestPurchase sets the purchase handed back
 * both to the query at start and to a purchase attempt. Each test reads the dialog message, the
 * stored PRF_IS_PRO flag and the next started screen. The offer dialog opens at start; pressing
 * its positive button runs the purchase, and the result replaces the offer with a thanks or error
 * alert.
 */
package com.elnoro.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elnoro.fliplight.R;
import com.elnoro.util.IabHelper;
import com.elnoro.util.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void clearPurchase() {
        // The test purchase is static, so it is cleared after each test to keep it from reaching
        // the next one.
        IabHelper.setTestPurchase(null);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private boolean isPro() {
        return prefs.getBoolean(app.getString(R.string.PRF_IS_PRO), false);
    }

    private String nextStarted() {
        android.content.Intent i = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started; otherwise the class name of the started screen.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Presses the latest dialog's button: BTN_UPGRADE on the offer, BTN_OK on an alert. */
    private void pressPositive() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the next dialog is showing when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidUpgradeShowsTheErrorAndOkCloses() {
        UpgradeActivity upgrade = Robolectric.setupActivity(UpgradeActivity.class);
        assertEquals(app.getString(R.string.UPGRADE_DESC), message());
        pressPositive();
        // With no test purchase the purchase fails: the alert begins with the error prefix and the
        // pro flag stays unset.
        assertTrue(message().startsWith("Error purchasing: "));
        assertFalse(isPro());
        // This press hits the alert's OK, which finishes the screen.
        pressPositive();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void aVerifiedPurchaseIsStoredAndOpensRank() {
        Robolectric.setupActivity(UpgradeActivity.class);
        // Set after setup, so the query at start found nothing and the offer was shown; the
        // purchase step now returns this purchase.
        IabHelper.setTestPurchase(new Purchase(UpgradeActivity.SKU_PRO, UpgradeActivity.PAYLOAD, 0));
        pressPositive();
        assertTrue(isPro());
        assertEquals(RankActivity.class.getName(), nextStarted());
        assertEquals(app.getString(R.string.UPGRADE_THANKS), message());
    }

    @Test
    public void anOwnedPurchaseFoundAtTheQueryIsStoredAndOpensRank() {
        // Set before setup, so the query at start already finds the purchase and the offer message
        // is never shown.
        IabHelper.setTestPurchase(new Purchase(UpgradeActivity.SKU_PRO, UpgradeActivity.PAYLOAD, 0));
        Robolectric.setupActivity(UpgradeActivity.class);
        assertEquals(app.getString(R.string.UPGRADE_AGAIN), message());
        assertTrue(isPro());
        assertEquals(RankActivity.class.getName(), nextStarted());
    }

    @Test
    public void aWrongPayloadOrARefundStaysNonPro() {
        // A payload different from UpgradeActivity.PAYLOAD is not accepted at start, and the later
        // purchase fails authenticity verification.
        IabHelper.setTestPurchase(new Purchase(UpgradeActivity.SKU_PRO, "another payload", 0));
        Robolectric.setupActivity(UpgradeActivity.class);
        assertEquals(app.getString(R.string.UPGRADE_DESC), message());
        pressPositive();
        assertEquals("Error purchasing. Authenticity verification failed.", message());

        // The SKU and payload match, but with 2 instead of 0 as the third argument the start shows
        // the refund toast and the offer, and nothing is stored or started.
        IabHelper.setTestPurchase(new Purchase(UpgradeActivity.SKU_PRO, UpgradeActivity.PAYLOAD, 2));
        Robolectric.setupActivity(UpgradeActivity.class);
        assertEquals("Your purchase refunded", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.UPGRADE_DESC), message());
        assertFalse(isPro());
        assertNull(nextStarted());
    }
}
