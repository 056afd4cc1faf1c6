package com.pelrorex.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import com.pelrorex.TestHost;
import com.pelrorex.ui.activities.WelcomeActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ShakeToSendLogHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    // Four strong shakes: the filtered acceleration passes 12 on each 30 after a rest.
    private void shake(ShadowSensorManager sm) {
        // Even i sends 30 and odd i sends 0, so i from 0 to 7 gives four peaks, at 0, 2, 4 and 6,
        // each following a rest.
        for (int i = 0; i < 8; i++) {
            float a = i % 2 == 0 ? 30 : 0;
            sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {a, 0, 0}).build());
        }
    }

    @Test
    public void fourShakesMailTheLogOnlyWhileResumed() throws Exception {
        ShadowSensorManager sm = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sm.addSensor(sensor);
        TestHost.startServer();
        TestHost.startProviders();
        AppPreferences.getInstance().setFirstTimeLaunch(true);
        // Going through resume and then pause leaves the activity paused, and the next assert
        // requires that no sensor listener is registered at that point.
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).create().start().resume().pause();
        assertTrue(sm.getListeners().isEmpty());
        // No listener is registered, so these sensor events reach no one.
        shake(sm);
        c.resume();
        assertFalse(sm.getListeners().isEmpty());
        shake(sm);
        Intent chooser = null;
        // Polls up to 250 times, each round idling the main looper and sleeping 20 ms, which
        // allows roughly 5 s for the chooser to be started; chooser stays null if nothing was
        // started in that time.
        for (int i = 0; i < 250 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            chooser = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The stub log file is read relative to the working directory, and each of its lines, used
        // as the failure message, must appear in the mail body.
        for (String line : Files.readAllLines(Paths.get("stubs/device.log"))) assertTrue(line, body.contains(line));
        c.pause().stop().destroy();
    }
}
