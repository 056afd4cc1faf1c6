/*
 * Tap, long-press and release callbacks; WelcomeActivity forwards each one to AppNavPresenter.
 */
package com.pelrorex.ui.listeners;

import android.view.View;

public interface TouchEventListener {
    void onClick(View view);

    void onLongClick();

    void onLongClickRelease();
}
