/*
 * Request builder whose apply, clone and load overrides forward to wrappers that call the
 * superclass and cast the result back, so chained calls keep the SportsRequestBuilder type. The
 * constructor is package-private, and SportsRequestManager.createAs is the shown caller that makes
 * instances.
 */
package com.pelrorex.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class SportsRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Calls through a plain RequestBuilder reference still reach withOptions by dynamic
        // dispatch, so the subclass type survives either way.
        return withOptions(options);
    }

    /**
     * clone returns copyBuilder, so copies keep this subclass type.
     */
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> clone() {
        return copyBuilder();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<TranscodeType> load(@Nullable String string) {
        // A null model is passed on to the superclass load unchanged; loadString only narrows the
        // return type.
        return loadString(string);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<TranscodeType> load(@Nullable Object object) {
        return loadObject(object);
    }

    SportsRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<TranscodeType> withOptions(@NonNull BaseRequestOptions<?> options) {
        // The cast relies on the superclass returning this builder or a clone of it, and clones
        // are routed through copyBuilder.
        return (SportsRequestBuilder) super.apply(options);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<TranscodeType> loadObject(@Nullable Object object) {
        return (SportsRequestBuilder) super.load(object);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (SportsRequestBuilder) super.load(string);
    }

    @CheckResult
    public SportsRequestBuilder<TranscodeType> copyBuilder() {
        // The superclass clone copies through Object.clone, so the runtime class stays
        // SportsRequestBuilder and the cast succeeds.
        return (SportsRequestBuilder) super.clone();
    }
}
