/*
 * Drives ShakeEventListener directly with built accelerometer events and records each callback as
 * a string, so every test compares the whole sequence of flips and shakes. Flip cases vary z with
 * x at 0. Shake cases alternate x between 15 and -15 with z at 0, advancing the main looper's
 * clock between movements.
 */
package com.elnoro.classes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the listener's System.currentTimeMillis() follows the test's clock.
@Config(instrumentedPackages = "com.elnoro.classes")
public class ShakeEventListenerTest {
    private final List<String> gestures = new ArrayList<String>();
    /**
     * Built with true, the argument CameraActivity fills from the flip setting, so flips are
     * reported.
     */
    private final ShakeEventListener listener = new ShakeEventListener(true);

    {
        listener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
            public void onShake() {
                gestures.add("shake");
            }

            public void onShake(Boolean isUp) {
                gestures.add(isUp ? "up" : "down");
            }
        });
    }

    private void send(int times, float x, float z) {
        for (int i = 0; i < times; i++) {
            // Every event carries timestamp 0, yet the shake test depends on time, so the
            // listener's timing comes from the clock and not from the event.
            listener.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {x, 0, z}).setTimestamp(0).build());
        }
    }

    @Test
    public void flipNeedsFiveConsecutiveOppositeSignEvents() {
        send(1, 0, 9.8f);
        send(4, 0, -9.8f);
        // A positive event breaks the run of four negative ones.
        send(1, 0, 9.8f);
        send(4, 0, -9.8f);
        assertEquals(0, gestures.size());
        // This fifth negative event in a row produces the only report, a down.
        send(1, 0, -9.8f);
        assertEquals("[down]", gestures.toString());
    }

    @Test
    public void flipReportsUpFromMinusFour() {
        send(1, 0, 9.8f);
        send(5, 0, -4f);
        send(1, 0, 9.8f);
        send(5, 0, 9.8f);
        // The expected list ties the run at -4 to an up report and the run at -4.1 to a down
        // report, so the boundary lies between those values.
        send(5, 0, -4.1f);
        assertEquals("[up, up, down]", gestures.toString());
    }

    /** Six counted movements, the given time apart. */
    private void shake(long gapMillis) {
        for (int i = 0; i < 6; i++) {
            // Even steps set x to 15 and odd steps to -15, so each event reverses direction.
            send(1, i % 2 == 0 ? 15 : -15, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gapMillis));
        }
    }

    @Test
    public void shakeNeedsSixMovementsWithinOneSecond() {
        // Six movements 250 ms apart span 1250 ms from first to last, more than a second, so
        // nothing is reported.
        shake(250);
        assertEquals(0, gestures.size());
        // Six movements 400 ms apart span 2000 ms and report nothing; the next six at 150 ms span
        // 750 ms and give the one shake.
        shake(400);
        shake(150);
        assertEquals("[shake]", gestures.toString());
    }
}
