/*
 * Request manager that hands out SportsRequestBuilder instances. as(Class) is routed to createAs,
 * so builders that the superclass creates through as, such as those from asBitmap, asDrawable and
 * load(String), can be cast to the subclass. setRequestOptions wraps any plain RequestOptions in
 * SportsRequestOptions before storing it, so options held by this manager keep that type.
 */
package com.pelrorex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class SportsRequestManager extends RequestManager {
    public SportsRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> SportsRequestBuilder<ResourceType> createAs(@NonNull Class<ResourceType> resourceType) {
        // Binds the new builder to this manager, its glide and its context for the requested
        // resource class, for example Bitmap.class.
        return new SportsRequestBuilder<>(glide, this, resourceType, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> cls) {
        return createAs(cls);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<Bitmap> asBitmap() {
        // This cast holds only because the superclass builds the Bitmap request through the
        // overridden as(Class).
        return (SportsRequestBuilder) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<Drawable> asDrawable() {
        return (SportsRequestBuilder) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<Drawable> load(@Nullable String string) {
        return loadFromString(string);
    }

    @NonNull
    @CheckResult
    public SportsRequestBuilder<Drawable> loadFromString(@Nullable String string) {
        return (SportsRequestBuilder) super.load(string);
    }


    /**
     * Plain RequestOptions, such as the app defaults, are copied onto a fresh SportsRequestOptions
     * through withOptions. An instance that is already a SportsRequestOptions is stored as given,
     * without wrapping it again.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof SportsRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new SportsRequestOptions().withOptions(options));
        }
    }
}
