package com.pelrorex.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.i;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SportsAppGlideModule extends com.bumptech.glide.d.a {
    @Override
    public void a(Context context, f_2 builder) {
        builder.a(createRequestOptions());
        builder.a(3);
    }

    /**
     * The signature is the number of whole days since the epoch in UTC, so it changes at UTC
     * midnight, not local midnight. For example, 1,700,000,000,000 ms / 86,400,000 = 19675. The
     * value is taken when this method runs and stays fixed in the returned object.
     */
    private static e createRequestOptions() {
        return new e()
                // The signature changes once a day, so cached images are reloaded daily
                .b(new com.bumptech.glide.g.b(Long.valueOf(System.currentTimeMillis() / (1000 * 60 * 60 * 24))))
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .a(Bitmap.CompressFormat.PNG)
                .a(b_2.PREFER_RGB_565)
                .a(100)
                .b(i.a)
                .b(false);
    }

    //Register OkHttp so that Glide uses it for network loads
    @Override
    public void a(@NonNull Context context, @NonNull e_2 glide, @NonNull Registry registry) {
        // A new client is built here for image loads only.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The same value is applied separately to the read, write and connect limits.
        int timeout = 15;  //Network timeout in seconds

        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);

        registry.a(com.bumptech.glide.load.b.g.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c.a(builder.build()));
    }
}
