/*
 * Checks three helper classes under Robolectric, which supplies the Application, a shadowed
 * NotificationManager and the screen density. The tests cover how a folder's files are listed and
 * how media files are named, how a notification is posted and then removed by ID, and how dp and
 * px convert. The only shared state is the temporary folder, and the JUnit rule makes a fresh one
 * for each test.
 */
package com.elnoro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filesComeNewestFirstAndMediaFilesAreNamedByTime() throws Exception {
        // An empty folder must give null, not an empty array.
        assertNull(files_util.getFilesFromFolder(folder.getRoot()));
        File a = folder.newFile("a"), b = folder.newFile("b"), c = folder.newFile("c");
        // The times 5000, 9000 and 7000 give a newest-first order of b, c, a, which matches
        // neither name order nor creation order.
        a.setLastModified(5000);
        b.setLastModified(9000);
        c.setLastModified(7000);
        assertArrayEquals(new File[] {b, c, a}, files_util.getFilesFromFolder(folder.getRoot()));

        File media = files_util.getOutputMediaFile(app, "FL_");
        // The file must sit in the default folder and be named with the given prefix, then 8
        // digits, an underscore, 6 digits and .jpg. The actual name is the assertion message.
        assertEquals(files_util.GetDefaultFolder(), media.getParentFile());
        assertTrue(media.getName(), media.getName().matches("FL_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void notificationIsPostedAndRemovedById() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // ID 7 is the key that both the shadow lookup and the removal use.
        util_notifications.showGeneralNotification(app, "Caption", "Message", android.R.drawable.ic_dialog_info, 7);
        assertEquals("Caption", shadowOf(shadowOf(manager).getNotification(7)).getContentTitle());
        util_notifications.RemoveNotification(app, 7);
        assertNull(shadowOf(manager).getNotification(7));
    }

    /**
     * xxhdpi gives a density of 3, so 10 dp becomes 30 px, and 30 px becomes 10 dp.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAndPxConvertAtTheScreenDensity() {
        assertEquals(30f, util_screen.convertDpToPixel(10, app), 0f);
        assertEquals(10f, util_screen.convertPixelsToDp(30, app), 0f);
        // These overloads take no Context, yet the test expects the same factor of 3 from them.
        assertEquals(30, util_screen.dpToPx(10));
        assertEquals(10, util_screen.pxToDp(30));
    }
}
