/*
 * Checks the ad screen and ShakeActivity. The first test inspects the banner and close button
 * after setup. The second feeds accelerometer events through the shadow sensor manager and follows
 * the screens and intents ShakeActivity starts.
 */
package com.elnoro.fliplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.elnoro.classes.RankActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AdsAndShakeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adScreenLoadsItsBannerAndTheCloseButtonFinishes() {
        // setupActivity runs through resume, so CreateAds has already run before the checks.
        ADSActivity ads = Robolectric.setupActivity(ADSActivity.class);
        LinearLayout area = (LinearLayout) ads.findViewById(R.id.id_ly_ads);
        View close = ads.findViewById(R.id.id_btn_close_ad);
        assertTrue(area.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void shakeScreenOpensRankAndAShakeOpensTheDeveloperPage() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow manager offers no accelerometer until one is added, so the sensor is added
        // before the screen registers for it at resume.
        shadowOf(sensorManager).addSensor(accelerometer);
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class).setup();
        ShakeActivity shake = controller.get();
        // Setting up ShakeActivity starts RankActivity straight away.
        assertEquals(RankActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The registered listener is kept so the pause check can look for it after the screen has
        // unregistered it.
        SensorEventListener listener = shadowOf(sensorManager).getListeners().get(0);
        for (int i = 0; i < 6; i++) {
            // x alternates between 15 and -15 in six events sent back to back, so all fall within
            // one second; z stays at 9.8, so no flip is involved.
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {i % 2 == 0 ? 15 : -15, 0, 9.8f})
                    .setTimestamp(i).build());
        }
        // The shake opens the developer page as a view intent and finishes the screen.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(app.getString(R.string.google_play_developer)), view.getData());
        assertTrue(shake.isFinishing());

        // Pausing removes the listener from the sensor manager.
        controller.pause();
        assertFalse(shadowOf(sensorManager).hasListener(listener));
    }
}
