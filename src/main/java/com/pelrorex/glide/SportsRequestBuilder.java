package com.pelrorex.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

/**
 * Overrides forward to typed wrappers that call super and cast, so chained calls keep this
 * subclass type. Calling the unqualified method from a wrapper would recurse.
 */
public class SportsRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public j a(@NonNull e options) {
        return withOptions(options);
    }

    /**
     * Both clone and b return copyBuilder, so copies keep this subclass type.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copyBuilder();
    }

    @Override
    @NonNull
    @CheckResult
    public j a(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @NonNull
    @CheckResult
    public j a(@Nullable Object object) {
        return loadObject(object);
    }

    @Override
    @CheckResult
    public j b() {
        return copyBuilder();
    }

    /**
     * Package-private, so only classes in this package can create a builder.
     * SportsRequestManager.createAs does.
     */
    SportsRequestBuilder(@NonNull e_2 _Glide, @NonNull k requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(_Glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<TranscodeType> withOptions(@NonNull e options) {
        return (SportsRequestBuilder) super.a(options);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<TranscodeType> loadObject(@Nullable Object object) {
        return (SportsRequestBuilder) super.a(object);
    }

    /**
     * A null string is accepted and passed through unchanged.
     */
    @NonNull
    @CheckResult
    public SportsRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (SportsRequestBuilder) super.a(string);
    }

    @CheckResult
    public SportsRequestBuilder<TranscodeType> copyBuilder() {
        return (SportsRequestBuilder) super.b();
    }
}
