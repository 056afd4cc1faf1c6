package com.pelrorex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

public class SportsRequestManager extends k {
    public SportsRequestManager(@NonNull e_2 _Glide, @NonNull h lifecycle, @NonNull m requestTracker, @NonNull Context context) {
        super(_Glide, lifecycle, requestTracker, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> SportsRequestBuilder<ResourceType> createAs(@NonNull Class<ResourceType> resourceType) {
        return new SportsRequestBuilder<>(a, this, resourceType, b);
    }

    @Override
    @NonNull
    @CheckResult
    public j a(@NonNull Class cls) {
        // Routes every class-based builder request through createAs, which creates a
        // SportsRequestBuilder.
        return createAs(cls);
    }

    @Override
    @NonNull
    @CheckResult
    public j f() {
        return asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public j g() {
        return asDrawable();
    }

    /**
     * The cast throws ClassCastException unless the inherited call returns a SportsRequestBuilder.
     * The same holds for asDrawable and loadFromString.
     */
    @NonNull
    @CheckResult
    public SportsRequestBuilder<Bitmap> asBitmap() {
        return (SportsRequestBuilder) super.f();
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<Drawable> asDrawable() {
        return (SportsRequestBuilder) super.g();
    }

    @Override
    @NonNull
    @CheckResult
    public j a(@Nullable String string) {
        return loadFromString(string);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<Drawable> loadFromString(@Nullable String string) {
        return (SportsRequestBuilder) super.a(string);
    }


    @Override
    protected void a(@NonNull e options) {
        // Both branches pass a SportsRequestOptions to the superclass. Options of another class
        // are copied into a new instance with withOptions, and options already of this class are
        // passed as they are.
        if (options instanceof SportsRequestOptions) {
            super.a(options);
        } else {
            super.a(new SportsRequestOptions().withOptions(options));
        }
    }
}
