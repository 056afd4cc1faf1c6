package com.pelrorex.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.f.e;
import com.bumptech.glide.i;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.k;

/**
 * Each inherited single-letter method is overridden to forward to a named wrapper. The wrapper
 * calls the superclass version and casts the result, so chained calls keep this subclass type.
 */
public final class SportsRequestOptions extends e implements Cloneable {
    @Override
    @NonNull
    public e b() {
        return lock();
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(boolean skipMemoryCache) {
        return withSkipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public e b(boolean dontAnimate) {
        return withDontAnimate(dontAnimate);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(int width, int height) {
        return withOverrideSize(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@NonNull i priority) {
        return withPriority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public e b(@NonNull f signature) {
        return withSignature(signature);
    }

    /**
     * Routes to copy(), so the copy comes back typed as this subclass.
     */
    @Override
    @CheckResult
    public e a() {
        return copy();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> e a(@NonNull g<T> option, @NonNull T value) {
        return withOption(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public e b(@NonNull Class<?> resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@IntRange(from = 0L, to = 100L) int quality) {
        return withEncodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@NonNull b_2 decodeFormat) {
        return withDecodeFormat(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@NonNull k<Bitmap> transformation) {
        return withTransformation(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public e a(@NonNull e options) {
        return withOptions(options);
    }

    @Override
    @NonNull
    @CheckResult
    public e b(@NonNull com.bumptech.glide.load.engine.i strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public e c() {
        return autoClone();
    }

    /**
     * Returns copy() rather than Object.clone, so the superclass copy logic decides which fields
     * are duplicated.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Wrappers must call super. Calling the unqualified method would dispatch back to the override
     * above and recurse until the stack overflows.
     */
    @NonNull
    @CheckResult
    public final SportsRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The cast throws ClassCastException if the inherited call returns an object that is not a
        // SportsRequestOptions.
        return (SportsRequestOptions) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return (SportsRequestOptions) super.a(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.i strategy) {
        return (SportsRequestOptions) super.b(strategy);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withPriority(@NonNull i priority) {
        return (SportsRequestOptions) super.a(priority);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withDontAnimate(boolean dontAnimate) {
        return (SportsRequestOptions) super.b(dontAnimate);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withOverrideSize(int width, int height) {
        return (SportsRequestOptions) super.a(width, height);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withSignature(@NonNull f signature) {
        return (SportsRequestOptions) super.b(signature);
    }

    @CheckResult
    public final SportsRequestOptions copy() {
        return (SportsRequestOptions) super.a();
    }

    @NonNull
    @CheckResult
    public final <T> SportsRequestOptions withOption(@NonNull g<T> key, @NonNull T value) {
        return (SportsRequestOptions) super.a(key, value);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return (SportsRequestOptions) super.b(resourceClass);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (SportsRequestOptions) super.a(format);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 range is only a lint hint and is not checked here.
        return (SportsRequestOptions) super.a(quality);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withDecodeFormat(@NonNull b_2 decodeFormat) {
        return (SportsRequestOptions) super.a(decodeFormat);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withTransformation(@NonNull k<Bitmap> transformation) {
        return (SportsRequestOptions) super.a(transformation);
    }

    /**
     * SportsRequestManager uses this to wrap options of another class in a SportsRequestOptions.
     */
    @NonNull
    @CheckResult
    public final SportsRequestOptions withOptions(@NonNull e other) {
        return (SportsRequestOptions) super.a(other);
    }

    @NonNull
    public final SportsRequestOptions lock() {
        return (SportsRequestOptions) super.b();
    }

    @NonNull
    public final SportsRequestOptions autoClone() {
        return (SportsRequestOptions) super.c();
    }
}
