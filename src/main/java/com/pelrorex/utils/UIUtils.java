/*
 * Gathers small screen helpers: dp to pixel conversion, whole-display width and height, an aspect
 * ratio string reduced by the greatest common divisor, and an image load through Glide that hands
 * the finished Drawable to a listener.
 */
package com.pelrorex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pelrorex.ui.listeners.DrawableListener;

public class UIUtils {
    private static String tag = "UIUtils";

    public static int dpToPx(float dp, Context context) {
        // The float result of applyDimension is cast to int, which drops the fraction, e.g. 10 dp
        // at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        // System resources are used, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getAspectRatio(int width, int height) {

        // The smaller side always comes first, so 1920x1080 and 1080x1920 both reduce by a divisor
        // of 120 to 9:16.
        int gcd = gcd(width, height);

        if (width > height) {
            return (height / gcd) + ":" + (width / gcd);
        } else {
            return (width / gcd) + ":" + (height / gcd);
        }
    }

    // Recursive function to return gcd of a and b
    public static int gcd(int a, int b) {
        // Euclid's method: gcd(1920, 1080) goes to (1080, 840), (840, 240), (240, 120), (120, 0)
        // and returns 120.
        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }

    public static void loadImageInto(Context context, String model, DrawableListener listener) {
        // The RESOURCE disk cache strategy stores the decoded image on disk rather than the
        // original download.
        Glide.with(context)
                .load(model).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new Target<Drawable>() {
                    // Glide stores its request through setRequest and reads it back with
                    // getRequest, so the target must keep it to let Glide clear or reuse the load.
                    private Request request;

                    // Only a ready image reaches the listener, and a null listener just drops it.
                    // Load failures and clears are ignored, so callers get no signal on failure.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (listener != null) {
                            listener.onDrawableReady(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        // The request only starts once the target reports a size
                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                    }

                    @Override
                    public void setRequest(@Nullable Request request) {
                        this.request = request;
                    }

                    @Override
                    @Nullable
                    public Request getRequest() {
                        return request;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onDestroy() {
                    }
                });
    }
}
