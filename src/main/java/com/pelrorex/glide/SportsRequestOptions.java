/*
 * Option set whose chainable setters keep returning SportsRequestOptions, which
 * SportsRequestManager relies on when it wraps and stores options. The class declares no fields,
 * so every value set here lives in the inherited RequestOptions state, and copy, lock and
 * autoClone act on that state. Callers holding only a RequestOptions reference still reach the
 * wrappers by dynamic dispatch.
 */
package com.pelrorex.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Inherited option methods are overridden to forward to a named wrapper. The wrapper
 * calls the superclass version and casts the result, so chained calls keep this subclass type.
 */
public final class SportsRequestOptions extends RequestOptions implements Cloneable {
    /**
     * The multiplier is a fraction of the target size, from 0 to 1 per the annotation; for
     * example, 0.5 asks for a load at half size.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    /**
     * true keeps results out of the in-memory cache, while disk caching is set separately through
     * diskCacheStrategy.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return withSkipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions useAnimationPool(boolean useAnimationPool) {
        return withUseAnimationPool(useAnimationPool);
    }

    /**
     * Width and height are in pixels; SportsAppGlideModule passes Target.SIZE_ORIGINAL for both to
     * keep the source dimensions.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestOptions override(int width, int height) {
        return withOverrideSize(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    /**
     * The signature becomes part of the cache key, so a new key, such as the daily one from
     * SportsAppGlideModule, makes entries cached under the old key miss.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestOptions signature(@NonNull Key signature) {
        return withSignature(signature);
    }

    /**
     * T ties the value's type to the Option's type, so a mismatched value fails at compile time.
     */
    @Override
    @NonNull
    @CheckResult
    public <T> RequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return withOption(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions decode(@NonNull Class<?> resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    /**
     * Quality runs from 0 to 100 per the annotation, and Android's PNG encoding is lossless, so
     * quality does not change PNG output.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return withEncodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return withDecodeFormat(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return withTransformation(transformation);
    }

    /**
     * apply copies the values that the other option set has explicitly set onto this one; this is
     * the path SportsRequestManager uses to convert plain options.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return withOptions(options);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    /**
     * Routes to copy(), so the copy comes back typed as this subclass.
     * Returns copy() rather than Object.clone, so the superclass copy logic decides which fields
     * are duplicated.
     */
    @Override
    @CheckResult
    public RequestOptions clone() {
        // The copy keeps this runtime class because copy calls the superclass clone, which is
        // built on Object.clone.
        return copy();
    }

    /**
     * Each wrapper below casts the superclass result. The cast holds because the superclass
     * returns either this instance or, when auto-cloning is on, a clone made through the
     * overridden clone, which keeps this class.
     */
    @NonNull
    @CheckResult
    public final SportsRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (SportsRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return (SportsRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (SportsRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withPriority(@NonNull Priority priority) {
        return (SportsRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withUseAnimationPool(boolean useAnimationPool) {
        return (SportsRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withOverrideSize(int width, int height) {
        return (SportsRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withSignature(@NonNull Key signature) {
        return (SportsRequestOptions) super.signature(signature);
    }

    @CheckResult
    public final SportsRequestOptions copy() {
        return (SportsRequestOptions) super.clone();
    }

    /**
     * Uses the same cast pattern, here for the generic option setter; the key and the value must
     * share type T.
     */
    @NonNull
    @CheckResult
    public final <T> SportsRequestOptions withOption(@NonNull Option<T> key, @NonNull T value) {
        return (SportsRequestOptions) super.set(key, value);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return (SportsRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (SportsRequestOptions) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (SportsRequestOptions) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return (SportsRequestOptions) super.format(decodeFormat);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (SportsRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public final SportsRequestOptions withOptions(@NonNull BaseRequestOptions<?> other) {
        return (SportsRequestOptions) super.apply(other);
    }

    /**
     * lock and autoClone only narrow the return type. After lock, the superclass refuses further
     * changes unless auto-cloning is on, in which case each change is made on a fresh copy
     * instead.
     */
    @NonNull
    public final SportsRequestOptions lock() {
        return (SportsRequestOptions) super.lock();
    }

    @NonNull
    public final SportsRequestOptions autoClone() {
        return (SportsRequestOptions) super.autoClone();
    }
}
