/*
 * Produces a device log for an RxJava Single by running logcat -d, which dumps the current log and
 * exits. It puts a header line naming the device maker, model, Android release and version code
 * name before the output. The shared instance keeps no state, so one object serves every
 * subscription.
 */
package com.pelrorex.utils;

import android.os.Build;
import android.text.TextUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

class LogcatReader implements SingleOnSubscribe<StringBuilder> {

    public static final LogcatReader instance = new LogcatReader();

    @Override
    public void subscribe(SingleEmitter<StringBuilder> emitter) throws IOException {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            StringBuilder log = new StringBuilder();
            String versionName = "";
            for (Field field : Build.VERSION_CODES.class.getFields()) {
                // The version code name is found by reflection, keeping the name of the last
                // static field whose value equals the running SDK level.
                if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == Build.VERSION.SDK_INT) versionName = field.getName();
            }
            log.append(Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + versionName);
            log.append("\n\n");
            // readLine returns null at the end of output, which TextUtils.isEmpty treats as empty,
            // so reading stops there or at the first blank line.
            while (!TextUtils.isEmpty(line)) {
                log.append(line + "\n");
                line = bufferedReader.readLine();
            }
            emitter.onSuccess(log);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        } finally {
            if (bufferedReader != null) bufferedReader.close();
        }
    }
}
