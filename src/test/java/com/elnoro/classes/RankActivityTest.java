/*
 * Tests RankActivity under Robolectric. rankWith builds the screen and checks a radio button. Each
 * test then presses Rank or Later and inspects the intent started, the latest toast and whether
 * the screen is finishing.
 */
package com.elnoro.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RadioGroup;

import com.elnoro.fliplight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    /**
     * A radioId of 0 leaves the group with nothing checked; this is how the no-choice case is
     * built.
     */
    private RankActivity rankWith(int radioId) {
        RankActivity rank = Robolectric.setupActivity(RankActivity.class);
        if (radioId != 0) {
            ((RadioGroup) rank.findViewById(R.id.RankGroup)).check(radioId);
        }
        return rank;
    }

    @Test
    public void eitherChoiceOpensTheRankPath() {
        // radio0 and radio1 must lead to the same outcome: a view intent for the rank path, then
        // finish.
        for (int radioId : new int[] {R.id.radio0, R.id.radio1}) {
            RankActivity rank = rankWith(radioId);
            rank.findViewById(R.id.Rank).performClick();
            Intent view = shadowOf(rank).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(rank.getString(R.string.google_play_rank_path)), view.getData());
            assertTrue(rank.isFinishing());
        }
    }

    @Test
    public void withoutAStoreAppFallsBackToTheInstallPathThenToTheErrorToast() {
        RankActivity rank = rankWith(R.id.radio0);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for a started
        // intent that nothing resolves. Here neither the rank path nor the install path resolves,
        // so the screen ends with the error toast.
        shadowOf(rank.getApplication()).checkActivities(true);
        rank.findViewById(R.id.Rank).performClick();
        assertEquals(rank.getString(R.string.RANK_ERROR), ShadowToast.getTextOfLatestToast());

        Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse(rank.getString(R.string.google_play_install_path)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the install path gets a handler, registered before the next screen is set up. The
        // second screen still sees it, so the rank path fails and the install path is the one
        // started.
        shadowOf(rank.getPackageManager()).addResolveInfoForIntent(install, browser);
        rank = rankWith(R.id.radio1);
        shadowOf(rank.getApplication()).checkActivities(true);
        rank.findViewById(R.id.Rank).performClick();
        assertEquals(install.getData(), shadowOf(rank).getNextStartedActivity().getData());
    }

    @Test
    public void noChoiceOrNoThanksOnlyThanks_andLaterCloses() {
        // With no radio checked, and with radio2, pressing Rank only shows the thanks toast;
        // getNextStartedActivity returns null because nothing was started.
        for (int radioId : new int[] {0, R.id.radio2}) {
            RankActivity rank = rankWith(radioId);
            rank.findViewById(R.id.Rank).performClick();
            assertEquals(rank.getString(R.string.RANK_THANKS), ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(rank).getNextStartedActivity());
        }
        RankActivity rank = rankWith(0);
        // Later finishes the screen even when nothing is checked.
        rank.findViewById(R.id.Later).performClick();
        assertTrue(rank.isFinishing());
    }
}
