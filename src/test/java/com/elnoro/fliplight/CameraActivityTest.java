/*
 * Tests the torch by reaching CameraActivity from the main screen or by building it directly. Each
 * test feeds accelerometer events through the shadow sensor manager and reads the flash mode after
 * each step. flip and shake build gestures in the shapes ShakeEventListener reports. store writes
 * a setting either before or after the screen is built, to show when each setting is read.
 */
package com.elnoro.fliplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private Sensor accelerometer;

    @Before
    public void addAccelerometer() {
        // Added before each test because CameraActivity asks getDefaultSensor for the
        // accelerometer in onResume.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    private void store(int key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(key), value).commit();
    }

    private String flashMode() {
        // Opens camera 0 again only to read its flash mode; the assertions rely on this showing
        // the mode the activity last set, even after release.
        return Camera.open(0).getParameters().getFlashMode();
    }

    private void send(int times, float x, float z) {
        for (int i = 0; i < times; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {x, 0, z})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
    }

    private void flip(float z) {
        // One event on the other side, then five in a row at z, the run that triggers a flip
        // report. A negative z means face down and turns the torch off.
        send(1, 0, -z);
        send(5, 0, z);
    }

    /** Six strong movements in quick succession. */
    private void shake() {
        // Three pairs of x at 15 and -15 give six reversals with no clock advance, all within one
        // second; z stays at 9.8, so the flip state does not change.
        for (int i = 0; i < 3; i++) {
            send(1, 15, 9.8f);
            send(1, -15, 9.8f);
        }
    }

    @Test
    public void bigButtonOpensTheTorchWhichFollowsTheFlipAndTheTapClosesBothScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.id_fliplight).performClick();
        // The main screen starts the flashlight for a result under ACTIVITY_CODE_SHAKE.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(MainActivity.ACTIVITY_CODE_SHAKE, started.requestCode);

        // Built from the started intent; onResume has already turned the torch on.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
        flip(-9.8f);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        flip(9.8f);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());

        // The tap sets RESULT_OK and finishes; feeding that result back to the main screen makes
        // it finish too.
        camera.findViewById(R.id.id_light_off).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void flipChangesNothingWhenTurnedOff() {
        // Stored before setup because the flip setting is only read in onCreate. With it false, a
        // face-down flip leaves the torch on.
        store(R.string.PRF_IS_FLIP, false);
        Robolectric.buildActivity(CameraActivity.class).setup();
        flip(-9.8f);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
    }

    @Test
    public void shakeTogglesOnlyWhenTurnedOn() {
        Robolectric.buildActivity(CameraActivity.class).setup();
        // The shake setting defaults to false, so this shake changes nothing.
        shake();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());

        // Stored after setup and still effective, since the setting is read on each shake; every
        // shake now toggles the torch.
        store(R.string.PRF_IS_SHAKE, true);
        shake();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        shake();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
    }

    @Test
    public void pauseUnregistersTheListenerAndReleasesTheCamera() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        // The private fields are read by reflection to get the exact listener and camera the
        // activity holds.
        SensorEventListener listener = ReflectionHelpers.getField(controller.get(), "mSensorListener");
        Camera camera = ReflectionHelpers.getField(controller.get(), "mCamera");
        assertTrue(shadowOf(sensorManager).hasListener(listener));
        controller.pause();
        assertFalse(shadowOf(sensorManager).hasListener(listener));
        // onPause unregisters the listener, turns the torch off and releases the camera.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
    }
}
