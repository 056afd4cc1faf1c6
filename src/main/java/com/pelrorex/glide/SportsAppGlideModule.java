/*
 * Configures Glide for the whole app when Glide initializes. applyOptions installs the default
 * request options built by createRequestOptions and turns on debug-level logging.
 * registerComponents sends URL network loads through an OkHttp client with fixed timeouts. The
 * class keeps no state of its own.
 */
package com.pelrorex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SportsAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(createRequestOptions());
        builder.setLogLevel(Log.DEBUG);
    }

    /**
     * Builds the defaults that every request starts from. The signature is the count of whole days
     * since the epoch; for example, 172,800,000 ms / 86,400,000 = day 2. Images keep their source
     * size, decode as RGB_565 where possible, are disk-cached both as fetched data and as decoded
     * resources, and are encoded as PNG at quality 100.
     */
    private static RequestOptions createRequestOptions() {
        return new RequestOptions()
                // The signature changes once a day, so cached images are reloaded daily
                .signature(new ObjectKey(System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.PREFER_RGB_565)
                .encodeQuality(100)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .useAnimationPool(false);
    }

    //Register OkHttp so that Glide uses it for network loads
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int timeout = 15;  //Network timeout in seconds

        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);

        // replace removes Glide's built-in loaders for GlideUrl to InputStream, so these network
        // fetches use this client with 15-second connect, read and write timeouts.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
