/*
 * Callback interface that receives a Drawable once it is ready for use.
 */
package com.pelrorex.ui.listeners;

import android.graphics.drawable.Drawable;

public interface DrawableListener
{
    void onDrawableReady(Drawable drawable);
}
