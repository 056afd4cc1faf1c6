/*
 * Detects repeated shakes from the accelerometer, then reads the device log off the main thread
 * and offers it through an email chooser. init must run first: it stores the Context and
 * SensorManager and joins the owner's lifecycle. After that the listener is registered on each
 * resume and removed on each pause, and on destroy the Context is dropped and pending log reads
 * are disposed. sendLogInProgress keeps a second send from starting while one is pending.
 */
package com.pelrorex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ShakeToSendLogHandler implements SensorEventListener, LifecycleObserver {

    private final static String TAG = "ShakeToSendLogHandler";
    private final static String SUPPORT_EMAIL = "support@app.example";
    private final static String SUBJECT_EMAIL = "Device Log";
    private final static String BODY_EMAIL = "Please find the attached device log \n\n";
    private final static String MAIL_TO = "mailto";
    private final static String INTENT_CHOOSER_MESSAGE = "Send email...";
    final private static int THRESHOLD = 12;
    final private static int NUMBER_OF_SHAKE = 4;
    private Context context;
    private SensorManager sensorManager;
    private float acceleration;
    private float accelerationCurrent;
    private float accelerationLast;
    private int shakeCount;
    private boolean sendLogInProgress;
    @NonNull
    private CompositeDisposable disposables = new CompositeDisposable();

    public void init(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        accelerationLast = accelerationCurrent;
        // At rest the magnitude stays near 9.8, so change is near 0 and acceleration decays by 0.9
        // each event. A jump from 9.8 to 25 adds 15.2 and passes the threshold of 12. The first
        // event rises from 0 to about 9.8, which stays below 12.
        accelerationCurrent = (float) Math.sqrt(x * x + y * y + z * z);
        float change = accelerationCurrent - accelerationLast;
        acceleration = acceleration * 0.9f + change;
        if (acceleration > THRESHOLD && !sendLogInProgress) {
            // Each event above the threshold counts once, so four such events, even within one
            // shake, trigger a send and reset the count.
            shakeCount++;
            if (shakeCount >= NUMBER_OF_SHAKE) {
                shakeCount = 0;
                sendLog();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do Nothing
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void registerListener() {
        // Resuming clears the in-progress flag; after a successful send, this is the only place it
        // is cleared.
        sendLogInProgress = false;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void unregisterListener() {
        sensorManager.unregisterListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        // Clearing the disposables stops a pending log read from delivering, and sendLogViaEmail
        // skips the chooser while the Context is null.
        context = null;
        disposables.clear();
    }

    private void sendLog() {
        sendLogInProgress = true;
        // The log is read on the io scheduler and handled on the main thread, where the chooser is
        // started; on failure the flag is reset so a later shake can retry.
        disposables.add(fetchLogFromAdb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringBuilder -> sendLogViaEmail(stringBuilder.toString()), throwable -> {
                    sendLogInProgress = false;
                    SendFailureConsumer.instance.accept(throwable);
                }));
    }

    private Single<StringBuilder> fetchLogFromAdb() {
        return Single.create(LogcatReader.instance);
    }

    private void sendLogViaEmail(String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(MAIL_TO, SUPPORT_EMAIL, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT_EMAIL);
        intent.putExtra(Intent.EXTRA_TEXT, BODY_EMAIL + body);
        try {
            if (context != null) {
                context.startActivity(Intent.createChooser(intent, INTENT_CHOOSER_MESSAGE));
            }
        } catch (ActivityNotFoundException ex) {
            AppLogger.logWarning(TAG, "No Intent matcher found");
        }
    }
}
