package com.pelrorex.extensions;

import android.app.Activity;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\0\n\u0002\u0010\t\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u0002" +
        "2\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {
        "integerRes",
        "",
        "Landroid/app/Activity;",
        "resID",
        "",
        "app_release"
})
public final class ActivityExtensionsKt {
    public static final long integerRes(Activity activity, int resID) {
        return activity.getResources().getInteger(resID);
    }
}
