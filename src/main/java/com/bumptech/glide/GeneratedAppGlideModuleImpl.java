// Stands in for the class Glide's annotation processor generates for SportsAppGlideModule.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.pelrorex.glide.SportsAppGlideModule;
import com.pelrorex.glide.SportsRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Forwards Glide's option and component setup to one SportsAppGlideModule instance, which is
 * created with this object and kept for its lifetime.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SportsAppGlideModule appGlideModule = new SportsAppGlideModule();

    // Glide.getAnnotationGeneratedGlideModules calls this constructor by reflection.
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False keeps Glide from reading GlideModule entries from the manifest, so only the
        // delegate configures Glide.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No discovered module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager that Glide's retriever creates is a SportsRequestManager built from
        // the same four arguments.
        return (glide, lifecycle, treeNode, context) -> new SportsRequestManager(glide, lifecycle, treeNode, context);
    }
}
